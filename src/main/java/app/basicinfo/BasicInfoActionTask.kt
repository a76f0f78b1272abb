/*
 * Runs one of two actions chosen by kind when called as a no-argument callback. Kind 0 reads the
 * view model's suspend reason and launches a SuspendTask in the view model's scope. Any other kind
 * shows the exit dialog if there are unsaved changes, and otherwise pops the back stack.
 */
package app.basicinfo

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.webview.NavigateAction
import app.webview.SuspendTask
import kotlinx.coroutines.launch

internal class BasicInfoActionTask(
    private val kind: Int,
    private val viewModel: BasicInfoViewModel,
    private val onDone: NavController
) : () -> Unit {

    override operator fun invoke() {
        when (kind) {
            0 -> {
                val reason = viewModel.suspendReason.value
                val nav = NavigateAction(onDone, 11)
                // Whitespace-only text counts as blank, so such a reason is rejected with a
                // message and no task is launched.
                if (reason.isBlank()) {
                    viewModel.showMessage("请输入挂起原因")
                    return
                }
                viewModel.viewModelScope.launch(block = SuspendTask(viewModel, reason, nav, null, 15))
                return
            }

            1 -> {
                if (viewModel.hasUnsavedChanges) {
                    viewModel.showExitDialog.value = true
                } else {
                    onDone.popBackStack()
                }
                return
            }

            else -> {
                if (viewModel.hasUnsavedChanges) {
                    viewModel.showExitDialog.value = true
                } else {
                    onDone.popBackStack()
                }
                return
            }
        }
    }

}
