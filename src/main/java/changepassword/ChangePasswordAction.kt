/*
 * Runs the change-password screen's two button actions against a ChangePasswordViewModel, with the
 * integer id given at construction choosing the behaviour: 0 submits and any other id requests a
 * code. Both read the mobile number from SessionManager's profile. Both hand the work to a
 * coroutine launched in the view model's viewModelScope, so the work is cancelled when that view
 * model is cleared.
 */
package changepassword

import androidx.lifecycle.viewModelScope
import app.order.CoroutineTask2
import app.webview.SuspendTask
import com.normedor.jcs.model.SessionManager
import kotlinx.coroutines.launch
import request.RequestCallback

class ChangePasswordAction(
    private val viewModel: ChangePasswordViewModel,
    private val id: Int,
) : () -> Unit {
    override fun invoke() {
        when (id) {
            // Validates the form and submits the password change
            0 -> {
                val callback = RequestCallback(8)
                // The checks run in order and only the first failure's message is set. For
                // example, with code "12" and new password "abc", the first two checks pass and it
                // stops at the length check because 3 < 4.
                if (viewModel.code.value.isBlank()) {
                    viewModel.setError("请输入验证码")
                } else if (viewModel.newPasswordText().isBlank()) {
                    viewModel.setError("请输入新密码")
                } else if (viewModel.newPasswordText().length < 4) {
                    viewModel.setError("新密码至少4位")
                } else if (viewModel.newPasswordText() != viewModel.confirmPassword.value) {
                    viewModel.setError("两次密码不一致")
                } else {
                    // This is set before launching so the submit button's content switches to a
                    // progress indicator while the request runs.
                    viewModel.loading.value = true
                    // With no signed-in profile the mobile number falls back to an empty string,
                    // and the request is still launched.
                    val mobile = SessionManager.userProfile?.mobile ?: ""
                    viewModel.viewModelScope.launch(block = SuspendTask(mobile, viewModel, callback, null, 9))
                }
            }

            // Requests a verification code for the signed-in mobile number
            else -> {
                // Unlike submission, this request has no validation step and does not set the
                // loading flag first.
                val mobile = SessionManager.userProfile?.mobile ?: ""
                viewModel.viewModelScope.launch(block = CoroutineTask2(mobile, viewModel, null, 14))
            }
        }
    }
}
