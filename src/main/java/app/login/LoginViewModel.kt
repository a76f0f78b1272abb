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
    val tabIndex = mutableIntStateOf(0)
    val errorMessage = mutableStateOf<String?>(null)
    val networkError = mutableStateOf(false)

    fun getPhone(): String = phone.value

    fun setErrorMessage(msg: String?) {
        errorMessage.value = msg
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
