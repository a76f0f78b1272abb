package app.editor

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
internal fun PromptDialog(
    title: String?,
    message: String?,
    inputValue: String?,
    reasonRequired: Boolean = false,
    hint: String?,
    confirmText: String?,
    cancelText: String? = "取消",
    onValueChange: ((String) -> Unit)?,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The reason input is shown only when no message is passed; any non-null message hides it.
    val showReason = message == null
    // Turning off the platform default width lets the dialog content choose its own width.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        PromptDialogContent(
            showReason = showReason,
            title = title,
            message = message,
            reasonRequired = reasonRequired,
            inputValue = inputValue,
            onValueChange = onValueChange,
            hint = hint,
            onDismiss = onDismiss,
            onConfirm = onConfirm,
            confirmText = confirmText,
        )
    }
}
