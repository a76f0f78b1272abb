package app.webview

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The fixed slots of the H5 screen's photo-or-video dialog. */
object H5DialogSlots {
    val confirmButton: @Composable () -> Unit = {}
    val title: @Composable () -> Unit = { Text("请选择") }
}
