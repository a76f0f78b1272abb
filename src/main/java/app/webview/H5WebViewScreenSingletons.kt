package app.webview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The H5 screen's fixed button contents: the photo-or-video dialog's 取消 (ComposeLambda kind 0). */
object H5WebViewScreenSingletons {
    @JvmField val textButtonContent: @Composable RowScope.() -> Unit = { Text("取消") }
}
