package app.webview

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * The photo-or-video dialog's 取消: closes the dialog of request [code] and answers the page's
 * chooser with nothing (CameraSize kind [kind]).
 */
class ErrorDialogDismissButton(
    private val handler: FileChooserState,
    private val code: Int,
    private val pending: MutableState<Int?>,
    private val kind: Int
) {
    @Composable
    operator fun invoke() {
        TextButton(onClick = remember(handler, code) { CameraSize(code, pending, handler, kind) }::invoke) { Text("取消") }
    }
}
