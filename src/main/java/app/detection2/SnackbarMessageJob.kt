/*
 * Shows the pending message (kind 0) or error (any other kind) in the snackbar. Nothing is shown
 * when the value is null.
 */
package app.detection2

import androidx.compose.material3.SnackbarHostState

/** 消息 / 错误 Snackbar */
internal class SnackbarMessageJob(
    private val viewModel: DetectionListViewModel,
    private val snackbarHostState: SnackbarHostState,
    private val kind: Int,
) {
    suspend fun run() {
        when (kind) {
            0 -> {
                val text = viewModel.message.value ?: return
                // showSnackbar suspends until the snackbar is gone, so the value is cleared only
                // afterwards. If the coroutine is cancelled first, the clearing line never runs.
                snackbarHostState.showSnackbar(text)
                viewModel.setMessage(null)
            }
            else -> {
                val text = viewModel.errorMessage.value ?: return
                snackbarHostState.showSnackbar(text)
                viewModel.errorMessage.value = null
            }
        }
    }
}
