/*
 * Callback that writes one edited value into the login form field picked by fieldIndex, and clears
 * any shown error when a text field changes.
 */
package app.login

/** Writes an edited login form value into [viewModel]; [fieldIndex] selects the field. */
class LoginFieldUpdater(
    val viewModel: LoginViewModel,
    val fieldIndex: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (fieldIndex) {
            // The cast throws unless value is a non-null Boolean; the String casts below behave
            // the same way.
            0 -> viewModel.agreed.value = value as Boolean
            1 -> {
                viewModel.phone.value = value as String
                viewModel.setErrorMessage(null)
            }
            2 -> {
                viewModel.password.value = value as String
                viewModel.setErrorMessage(null)
            }
            else -> {
                viewModel.smsCode.value = value as String
                viewModel.setErrorMessage(null)
            }
        }
    }
}
