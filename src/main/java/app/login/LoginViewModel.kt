package app.login

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import network.ApiClient
import com.normedor.jcs.model.SessionManager

/**
 * Fields are Compose state, so the screen recomposes when they change.
 */
class LoginViewModel : ViewModel() {

    val phone = mutableStateOf("")
    val password = mutableStateOf("")
    val smsCode = mutableStateOf("")
    val rememberMe = mutableStateOf(false)
    val isPasswordMode = mutableStateOf(true)
    val agreed = mutableStateOf(false)
    val loading = mutableStateOf(false)
    /** The sign-in button's name for [loading] (DispatchLambda2 kind 5). */
    val isLoggingIn get() = loading
    val tabIndex = mutableIntStateOf(0)
    val errorMessage = mutableStateOf<String?>(null)
    val networkError = mutableStateOf(false)
    /** Seconds left before another SMS code may be requested; 0 when one may be. */
    val countdownSeconds = mutableIntStateOf(0)

    fun getPhone(): String = phone.value

    fun setErrorMessage(msg: String?) {
        errorMessage.value = msg
    }

    /** Resets the finished-login flag once the screen has acted on it. */
    fun handleNetworkError() {
        networkError.value = false
    }

    /**
     * Stores the profile only for a successful reply with data; otherwise nothing is saved and
     * login still completes.
     */
    suspend fun loadUserProfile() {
        try {
            val profileResult = ApiClient.apiService().getUserProfile()
            val profileData = profileResult.data
            if (profileResult.isSuccess && profileData != null) {
                SessionManager.setUserProfile(profileData)
            }
        } catch (e: Exception) {
            // Loading the profile is best effort; failures are ignored
        }
    }
}
