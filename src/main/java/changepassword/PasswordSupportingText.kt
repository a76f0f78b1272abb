/*
 * Draws the inner content for the change-password screen's text fields and submit button, choosing
 * which by the integer id. It reads ChangePasswordViewModel state, so it redraws when that state
 * changes. For field ids, the argument is the field's own inner content, drawn over a placeholder
 * that shows only while the matching value is empty. Id 1 ignores its argument and shows either a
 * spinner or the button label.
 */
package changepassword

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors

/** The hints' colour, the same as the change-password screen's placeholders. */
private val textColor = AppColors.secondaryText

class PasswordSupportingText(
    private val viewModel: ChangePasswordViewModel,
    private val id: Int,
) {
    // Id 1 draws the submit button's content; every other id decorates a text field
    // and receives the field's inner content.
    @Composable
    operator fun invoke(input: Any?) {
        when (id) {
            0 -> {
                // The cast expects a composable lambda for this id; any other argument throws a
                // ClassCastException here.
                @Suppress("UNCHECKED_CAST")
                val inner = input as @Composable () -> Unit
                // The placeholder and the inner content share a top-start Box, so the hint sits
                // where typed text begins and disappears once the value is non-empty.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 10.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Id 0 depends on the confirmation value, id 2 on the code, and every other
                    // field id on the new password.
                    if (viewModel.confirmPassword.value.isEmpty()) {
                        Text(text = "请确认新密码", color = textColor, fontSize = 13.sp)
                    }
                    inner()
                }
            }

            1 -> {
                // Reads loading, which ChangePasswordAction sets to true on a valid submit, so the
                // label becomes a 20dp progress indicator.
                if (viewModel.loading.value) {
                    CircularProgressIndicator(modifier = Modifier.size(20.dp), color = AppColors.buttonContent, strokeWidth = 2.dp)
                } else {
                    Text(text = "确认修改", color = AppColors.buttonContent, fontSize = 13.sp)
                }
            }

            2 -> {
                @Suppress("UNCHECKED_CAST")
                val inner = input as @Composable () -> Unit
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 10.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    if (viewModel.code.value.isEmpty()) {
                        Text(text = "验证码", color = textColor, fontSize = 13.sp)
                    }
                    inner()
                }
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val inner = input as @Composable () -> Unit
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 10.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    if (viewModel.newPasswordText().isEmpty()) {
                        // maxLines = 1 stops this longer hint from wrapping onto more lines inside
                        // the field.
                        Text(text = "请设置6-14位密码，建议数字、字母、符号组成", color = textColor, fontSize = 13.sp, maxLines = 1)
                    }
                    inner()
                }
            }
        }
    }
}
