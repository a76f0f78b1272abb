/*
 * Holds the change-password screen's state as Compose state objects, so composables that read them
 * recompose when they change. Field edits go through FieldChangeHandler, and the two buttons go
 * through ChangePasswordAction, which validates and launches requests in this view model's scope.
 * Nothing here raises countdown above zero.
 */
package changepassword

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.normedor.jcs.model.SessionManager

class ChangePasswordViewModel : ViewModel() {
    // Keeps the first three and last four digits, hiding the rest
    val maskedMobile: String = (SessionManager.userProfile?.mobile ?: "").let { mobile ->
        if (mobile.length >= 7) {
            // For example, "12345678901" becomes "123****8901". Numbers shorter than seven
            // characters, including the empty fallback, are shown unmasked.
            mobile.substring(0, 3) + "****" + mobile.substring(mobile.length - 4)
        } else {
            mobile
        }
    }

    val code: MutableState<String> = mutableStateOf("")

    val newPassword: MutableState<String> = mutableStateOf("")

    val confirmPassword: MutableState<String> = mutableStateOf("")

    val countdown: MutableIntState = mutableIntStateOf(0)

    val loading: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Null means there is no error. The form checks set it, and every field edit clears it.
     */
    val errorMessage: MutableState<String?> = mutableStateOf(null)

    /**
     * Null means there is nothing to show. This class only ever clears it.
     */
    val resultMessage: MutableState<String?> = mutableStateOf(null)

    fun newPasswordText(): String = newPassword.value

    fun setError(message: String?) {
        errorMessage.value = message
    }

    /**
     * Each update builds a new FieldChangeHandler whose id picks the field: 0 is the code, 1 the
     * new password and 2 the confirmation.
     */
    fun updateCode(value: String) = FieldChangeHandler(this, 0).invoke(value)

    fun updateNewPassword(value: String) = FieldChangeHandler(this, 1).invoke(value)

    fun updateConfirmPassword(value: String) = FieldChangeHandler(this, 2).invoke(value)

    /**
     * Id 1 takes ChangePasswordAction's request-code branch, and id 0 takes its
     * validate-and-submit branch.
     */
    fun sendCode() = ChangePasswordAction(this, 1).invoke()

    fun changePassword() = ChangePasswordAction(this, 0).invoke()

    /** One second of the resend countdown. */
    fun tickCountdown() {
        // The guard keeps the counter from going below zero: 1 becomes 0, and 0 stays 0.
        if (countdown.intValue > 0) countdown.intValue -= 1
    }

    fun clearResultMessage() {
        resultMessage.value = null
    }
}
