/*
 * Performs one login attempt with the form state in viewModel, by password or by SMS code
 * depending on mode. A successful response with data saves the tokens through SessionManager,
 * loads the profile and then raises networkError. An unsuccessful response shows the server
 * message or a fallback, and a thrown Exception shows a network error text. loading is cleared
 * after each of these paths.
 */
package app.login

import network.ApiClient
import com.normedor.jcs.model.LoginRequest
import com.normedor.jcs.model.SessionManager
import com.normedor.jcs.model.SmsLoginRequest
import kotlin.coroutines.Continuation

/** Runs a login request; [mode] 0 logs in with the password, any other value with the SMS code. */
class LoginCoroutine(
    val viewModel: LoginViewModel,
    val dependency: Continuation<*>?,
    val mode: Int,
) {

    suspend fun run() {
        val failMsg = "登录失败"
        val errMsg = "网络异常，请稍后重试"
        try {
            val api = ApiClient.apiService()
            val result = if (mode == 0) {
                api.loginByPassword(
                    LoginRequest(
                        viewModel.getPhone(),
                        viewModel.password.value,
                    )
                )
            } else {
                api.loginBySms(
                    SmsLoginRequest(
                        viewModel.getPhone(),
                        viewModel.smsCode.value,
                    )
                )
            }
            val data = result.data
            if (result.isSuccess && data != null) {
                // A null access token is stored as an empty string, while the refresh token and
                // user id are passed on as nullable values.
                SessionManager.saveLoginInfo(
                    data.accessToken ?: "",
                    data.refreshToken,
                    data.userId?.toString(),
                )
                // This call is awaited before the flag is set, so a profile that loads is saved
                // before the screen reacts.
                viewModel.loadUserProfile()
                // Flags the finished login for the screen
                viewModel.networkError.value = true
            } else {
                viewModel.setErrorMessage(result.msg ?: failMsg)
            }
        } catch (e: Exception) {
            viewModel.setErrorMessage(errMsg)
        }
        // This line is reached after success, failure or a caught exception, so loading never
        // stays true after any of them.
        viewModel.loading.value = false
    }
}
