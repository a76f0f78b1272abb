/*
 * Writes a typed value into the view model field chosen by id (0 the code, 1 the new password, any
 * other the confirmation), then clears the error so a stale message disappears as the user edits.
 */
package changepassword

class FieldChangeHandler(
    private val viewModel: ChangePasswordViewModel,
    private val id: Int,
) : (String) -> Unit {
    override fun invoke(value: String) {
        when (id) {
            0 -> {
                viewModel.code.value = value
                viewModel.setError(null)
            }

            1 -> {
                viewModel.newPassword.value = value
                viewModel.setError(null)
            }

            else -> {
                viewModel.confirmPassword.value = value
                viewModel.setError(null)
            }
        }
    }
}
