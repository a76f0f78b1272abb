package app.webview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/** The report viewer's share button label 分享 (ComposableLambdaSwitch 4), for ScreenContentLambda kind 1. */
object ReportViewerSingletons {
    val actionText: @Composable RowScope.() -> Unit = { ComposableLambdaSwitch(4)(this, currentComposer, 0) }
}
