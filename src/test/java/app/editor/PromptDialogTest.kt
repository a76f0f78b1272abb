/*
 * Composes PromptDialog as a fully controlled field: its value comes from a test state, and each
 * callback writes a tagged string into result. The test then checks the placeholder, typed input,
 * confirm and cancel in that order.
 */
package app.editor

import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasSetTextAction
import com.normedor.jcs.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The prompt dialog: a reason typed and confirmed, or cancelled. */
@RunWith(RobolectricTestRunner::class)
class PromptDialogTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun reasonIsTypedAndConfirmedOrCancelled() {
        val reason = mutableStateOf("")
        val result = mutableStateOf("")
        rule.activityRule.scenario.onActivity {
            it.setContent {
                // value is read from reason and onValueChange writes back to it, so typed text
                // reaches the field only through recomposition.
                PromptDialog(title = "挂起工单", message = null, value = reason.value, placeholder = "请输入原因", confirmText = "确定",
                    onValueChange = { v -> reason.value = v }, onConfirm = { result.value = "confirm:" + reason.value },
                    onDismiss = { result.value = "cancel" })
            }
        }
        rule.onNodeWithText("请输入原因").assertExists()
        // hasSetTextAction finds the editable field itself; the placeholder can be matched by text
        // only while the value is empty.
        rule.onNode(hasSetTextAction()).performTextInput("车辆未到")
        rule.onNodeWithText("请输入原因").assertDoesNotExist()
        rule.onNodeWithText("确定").performClick()
        // onConfirm reads reason at click time, so the result carries the text typed just before.
        assertEquals("confirm:车辆未到", result.value)
        // The cancel label is not passed in, so the dialog supplies it; clicking it runs
        // onDismiss, which overwrites result.
        rule.onNodeWithText("取消").performClick()
        assertEquals("cancel", result.value)
    }
}
