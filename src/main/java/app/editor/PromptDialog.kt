/*
 * Shows a dialog that displays a message or, when no message is given, asks for a text value. Null
 * arguments become empty strings, a missing change handler becomes a no-op, and a missing confirm
 * label becomes the default one before PromptDialogContent draws them. Cancelling and dismissing
 * both call onDismiss.
 */
package app.editor

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
internal fun PromptDialog(
    title: String?,
    message: String?,
    value: String?,
    reasonRequired: Boolean = false,
    placeholder: String?,
    confirmText: String?,
    cancelText: String? = "取消",
    onValueChange: ((String) -> Unit)?,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Input mode depends only on whether a message is given: message = null gives inputMode =
    // true.
    val showReason = message == null
    // usePlatformDefaultWidth = false lets the content set its own width.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        PromptDialogContent(
            inputMode = showReason,
            title = title ?: "",
            message = message,
            reasonRequired = reasonRequired,
            inputValue = value ?: "",
            onValueChange = onValueChange ?: {},
            hint = placeholder ?: "",
            onCancel = onDismiss,
            onConfirm = onConfirm,
            confirmText = confirmText ?: "确定",
            variant = 0,
        ).Content()
    }
}
