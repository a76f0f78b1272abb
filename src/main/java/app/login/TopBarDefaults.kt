package app.login

import androidx.lifecycle.viewModelScope
import app.order.CoroutineTask3
import kotlinx.coroutines.launch

/**
 * The login screen's actions; [kind] 0 signs in (password or SMS code, by the current mode),
 * 1 shows or hides the password, 2 requests an SMS code, any other value switches the mode.
 */
class TopBarDefaults(
    val viewModel: LoginViewModel,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val passwordMode = viewModel.isPasswordMode.value
                // Checks stop at the first failure, so one message shows at a time.
                when {
                    viewModel.getPhone().isBlank() -> viewModel.setErrorMessage("请输入手机号")
                    passwordMode && viewModel.password.value.isBlank() -> viewModel.setErrorMessage("请输入密码")
                    !passwordMode && viewModel.smsCode.value.isBlank() -> viewModel.setErrorMessage("请输入验证码")
                    !viewModel.agreed.value -> viewModel.setErrorMessage("请先阅读并同意《用户使用协议》和《隐私协议》")
                    else -> {
                        viewModel.loading.value = true
                        val mode = if (passwordMode) 0 else 1
                        viewModel.viewModelScope.launch { LoginCoroutine(viewModel, null, mode).run() }
                    }
                }
            }
            1 -> viewModel.rememberMe.value = !viewModel.rememberMe.value
            2 -> {
                viewModel.viewModelScope.launch { CoroutineTask3(viewModel, 18).run() }
            }
            else -> {
                viewModel.isPasswordMode.value = !viewModel.isPasswordMode.value
                viewModel.setErrorMessage(null)
            }
        }
    }
}
