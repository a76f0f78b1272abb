/*
 * Draws a prompt dialog that either collects typed text or shows a read-only message, with a
 * title, an optional red notice and a cancel/confirm row. All inputs are fixed by the constructor,
 * and Content reads them without keeping state of its own. The text field is driven by the caller:
 * each keystroke goes to onValueChange, and the field shows new text only when the caller supplies
 * a new inputValue. Content calls itself once: variant 0 draws a white surface and fills it with a
 * copy set to variant 1, which lays out the column.
 */
package app.editor

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.ClipUtil

class PromptDialogContent {
    /**
     * Decides whether the body is an editable field or the message text, and also picks the
     * spacing: title top 17 dp versus 26 dp, button row top 28 dp versus 44 dp.
     */
    private val inputMode: Boolean
    private val title: String
    private val message: String?
    private val reasonRequired: Boolean
    /**
     * Shown as the field's text; typing does not change it here, only a new value passed in by the
     * caller does.
     */
    private val inputValue: String
    private val onValueChange: (String) -> Unit
    private val hint: String
    private val onCancel: () -> Unit
    private val onConfirm: () -> Unit
    private val confirmText: String
    /**
     * Only 0 is handled specially; every other value, such as 1, draws the bare column without the
     * surface.
     */
    private val variant: Int

    /**
     * Copies each argument into its field without checks; message may be null and is handled when
     * drawn.
     */
    constructor(
        inputMode: Boolean,
        title: String,
        message: String?,
        reasonRequired: Boolean,
        inputValue: String,
        onValueChange: (String) -> Unit,
        hint: String,
        onCancel: () -> Unit,
        onConfirm: () -> Unit,
        confirmText: String,
        variant: Int
    ) {
        this.inputMode = inputMode
        this.title = title
        this.message = message
        this.reasonRequired = reasonRequired
        this.inputValue = inputValue
        this.onValueChange = onValueChange
        this.hint = hint
        this.onCancel = onCancel
        this.onConfirm = onConfirm
        this.confirmText = confirmText
        this.variant = variant
    }

    // Variant 0 draws the dialog surface, any other variant draws its content.
    @Composable
    fun Content() {
        when (variant) {
            0 -> {
                // The surface takes 64% of the width its parent allows and rounds its corners by 5
                // dp.
                Surface(
                    modifier = Modifier.fillMaxWidth(0.640f),
                    shape = RoundedCornerShape(5.dp),
                    color = Color.White
                ) {
                    // Passes every field on unchanged except variant 1, so the nested call takes
                    // the else branch and recursion stops after one level; passing 0 here would
                    // nest without end.
                    PromptDialogContent(
                        inputMode,
                        title,
                        message,
                        reasonRequired,
                        inputValue,
                        onValueChange,
                        hint,
                        onCancel,
                        onConfirm,
                        confirmText,
                        variant = 1
                    ).Content()
                }
            }

            else -> {

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The title shows in both modes; only its top padding follows inputMode.
                    Text(
                        text = title,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        color = Color(0xFF050505),
                        modifier = Modifier.padding(top = if (inputMode) 17.dp else 26.dp)
                    )

                    if (inputMode) {
                        // Modifier order matters: the 13 dp top padding comes before the
                        // background, so it stays outside the tinted box, while the 10 dp and 14
                        // dp padding after the background insets the text inside it. The box is
                        // 91.6% of the column's width and a fixed 88 dp tall.
                        Box(
                            modifier = Modifier
                                .padding(top = 13.dp)
                                .fillMaxWidth(0.916f)
                                .height(88.dp)
                                .then(ClipUtil.clip(Modifier, 5))
                                .background(Color(0xFFF6F8FC))
                                .padding(horizontal = 10.dp, vertical = 14.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // Fills the padded inner area of the box; the decoration box builds a
                            // decorator from the current value and hint and applies it to the
                            // inner field.
                            BasicTextField(
                                value = inputValue,
                                onValueChange = onValueChange,
                                modifier = Modifier.fillMaxSize(),
                                textStyle = TextStyle(
                                    fontSize = 9.sp,
                                    color = Color(0xFF050505)
                                ),
                                decorationBox = { inner ->
                                    PlaceholderDecorator(
                                        variant = 0,
                                        value = inputValue,
                                        placeholder = hint
                                    )(inner)
                                }
                            )
                        }
                    } else {
                        // A null message becomes an empty string, so the Text still takes up its
                        // 22 dp top padding.
                        Text(
                            text = message ?: "",
                            fontSize = 11.sp,
                            color = Color(0xFF6F6F6F),
                            modifier = Modifier.padding(top = 22.dp)
                        )
                    }
                    // The red notice shows in either mode whenever the flag is set; nothing here
                    // ties it to inputValue, so the caller decides when it appears.
                    if (reasonRequired) {
                        Text(
                            text = "请输入原因",
                            fontSize = 9.sp,
                            color = Color.Red,
                            modifier = Modifier.padding(top = 4.dp)
                        )
                    }

                    // The row spans 60.7% of the width, and SpaceBetween pushes cancel to its left
                    // edge and confirm to its right.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(0.607f)
                            .padding(top = if (inputMode) 28.dp else 44.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        // clickable comes after the padding, so the 15 dp below the label is not
                        // part of the tap area.
                        Text(
                            text = "取消",
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Bold,
                            color = Color(0xFF050505),
                            modifier = Modifier
                                .padding(bottom = 15.dp)
                                .clickable(onClick = onCancel)
                        )
                        // onConfirm takes no argument, so the caller must read the entered text
                        // from its own state.
                        Text(
                            text = confirmText,
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Bold,
                            color = Color(0xFF596891),
                            modifier = Modifier
                                .padding(bottom = 15.dp)
                                .clickable(onClick = onConfirm)
                        )
                    }

                    // Closes the column with a thin divider below the buttons.
                    HorizontalDivider(
                        thickness = 0.5.dp,
                        color = Color(0xFFEAEAEA)
                    )
                }

            }
        }
    }
}
