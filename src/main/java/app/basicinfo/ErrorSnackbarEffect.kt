/*
 * Shows one pending message from BasicInfoViewModel as a snackbar and then clears it, with
 * switchIndex choosing between the error and the warning message.
 */
package app.basicinfo

import androidx.compose.material3.SnackbarHostState

class ErrorSnackbarEffect(
    private val switchIndex: Int,
    private val viewModel: BasicInfoViewModel,
    private val snackbarHostState: SnackbarHostState
) {
    suspend fun invoke() {
        // A value of 0 selects the error message; any other value selects the warning message.
        if (switchIndex == 0) {
            val error = viewModel.errorMessage.value
            if (error != null) {
                snackbarHostState.showSnackbar(
                    message = error,
                    actionLabel = null,
                    withDismissAction = false
                )
                // The message is cleared only after showSnackbar returns, once the snackbar is
                // dismissed, so the same text is not shown again.
                viewModel.updateErrorMessage(null)
            }
        } else {
            val ocrWarning = viewModel.warningMessage.value
            if (ocrWarning != null) {
                snackbarHostState.showSnackbar(
                    message = ocrWarning,
                    actionLabel = null,
                    withDismissAction = false
                )
                viewModel.updateWarningMessage(null)
            }
        }
    }
}
