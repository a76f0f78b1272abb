/*
 * Renders a Material3 AlertDialog whose body is either a fixed message or a bordered reason field.
 * The caller owns the text and error state and receives every edit through onInputChange, so the
 * dialog keeps no state of its own. The confirm and cancel buttons only call back; the dialog
 * itself checks nothing on confirm.
 */
package components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The dialog of an order action: with a [message] it only asks to confirm; without one it asks for
 * a reason, and [isError] marks an empty reason that was confirmed.
 */
@Composable
fun ReasonInputDialog(
    title: String,
    message: String?,
    inputText: String,
    isError: Boolean,
    placeholder: String,
    confirmText: String,
    onInputChange: (String) -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // Tapping outside the dialog or pressing back calls onDismiss, the same path as the 取消 button.
    AlertDialog(
        onDismissRequest = onDismiss,
        shape = RoundedCornerShape(10.dp),
        containerColor = Color.White,
        title = { Text(title, fontSize = 16.sp) },
        text = {
            if (message != null) {
                // A non-null message replaces the input entirely, so inputText and isError have no
                // effect in this mode.
                Text(message, color = Color(0xFF61636F), fontSize = 14.sp)
            } else {
                Column {
                    // BasicTextField draws no label or border of its own; the border and padding
                    // come from the modifier, and the border turns red while isError holds.
                    BasicTextField(
                        value = inputText,
                        onValueChange = onInputChange,
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = 80.dp)
                            .border(1.dp, if (isError) Color.Red else Color(0xFFECEFF4), RoundedCornerShape(4.dp))
                            .padding(8.dp),
                        textStyle = TextStyle(color = Color.Black, fontSize = 13.sp),
                        decorationBox = { innerTextField ->
                            Box {
                                // The placeholder shows only while the text is empty, drawn
                                // beneath the text field in the same Box.
                                if (inputText.isEmpty()) Text(placeholder, color = Color(0xFFBBBBC6), fontSize = 13.sp)
                                innerTextField()
                            }
                        }
                    )
                    // On error the placeholder text is repeated below the field in red as the
                    // hint.
                    if (isError) Text(placeholder, color = Color.Red, fontSize = 11.sp, modifier = Modifier.padding(top = 4.dp))
                }
            }
        },
        confirmButton = {
            TextButton(onClick = onConfirm) { Text(confirmText, color = Color(0xFF0072FF), fontSize = 15.sp) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("取消", color = Color(0xFF61636F), fontSize = 15.sp) }
        }
    )
}
