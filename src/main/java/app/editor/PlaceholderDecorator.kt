/*
 * Supplies a text-field decoration that draws a placeholder hint while the current text is empty,
 * in one of two styles chosen by an integer.
 */
package app.editor

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import app.forms.FormColors

internal class PlaceholderDecorator(
    private val variant: Int,
    private val value: String,
    private val placeholder: String,
) : @Composable (@Composable () -> Unit) -> Unit {

    // Variant 0 is the small dialog prompt style, any other value the form row style.
    @Composable
    override fun invoke(innerTextField: @Composable () -> Unit) {
        when (variant) {
            0 -> Box(contentAlignment = Alignment.TopStart) {
                // The hint is drawn before innerTextField at the same top-start spot, so the
                // field's text and cursor render over it.
                if (value.isEmpty()) {
                    Text(placeholder, color = Color(0xFFB6B9BD), fontSize = 9.sp)
                }
                // innerTextField is called in both branches; without it the field would show no
                // text or cursor.
                innerTextField()
            }
            else -> Box(contentAlignment = Alignment.TopStart) {
                if (value.isEmpty()) {
                    Text(placeholder, color = FormColors.PlaceholderText, fontSize = 12.sp)
                }
                innerTextField()
            }
        }
    }
}
