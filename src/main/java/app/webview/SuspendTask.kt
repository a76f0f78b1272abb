package app.webview

import changepassword.ChangePasswordViewModel
import com.normedor.jcs.model.ResetPasswordRequest
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import network.ApiClient

/**
 * A suspend job launched in a scope; [kind] picks the body: 9 resets the password of mobile
 * [first] with the code and new password of view model [second], then hands the result message
 * to [third].
 */
class SuspendTask(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            9 -> {
                val mobile = first as String
                val viewModel = second as ChangePasswordViewModel
                val onResult = third as (Any?) -> Unit
                try {
                    val response = ApiClient.apiService().resetPassword(
                        ResetPasswordRequest(mobile, viewModel.code.value, viewModel.newPasswordText())
                    )
                    if (response.isSuccess) {
                        viewModel.resultMessage.value = "密码修改成功"
                        onResult(viewModel.resultMessage.value)
                    } else {
                        viewModel.setError(response.msg ?: "修改失败")
                    }
                } catch (e: Exception) {
                    viewModel.setError("网络异常，请稍后重试")
                }
                viewModel.loading.value = false
            }
        }
    }
}
