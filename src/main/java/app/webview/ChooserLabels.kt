package app.webview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/** The two choices of the H5 screen's photo-or-video dialog: 照片 and 视频 (ComposableLambdaSwitch 2 and 3). */
object ChooserLabels {
    val firstOptionLabel: @Composable RowScope.() -> Unit = { ComposableLambdaSwitch(2)(this, currentComposer, 0) }
    val secondOptionLabel: @Composable RowScope.() -> Unit = { ComposableLambdaSwitch(3)(this, currentComposer, 0) }
}
