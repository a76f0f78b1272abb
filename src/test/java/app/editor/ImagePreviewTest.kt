package app.editor

import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.normedor.jcs.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The image preview dialog: a blank address shows the failure and offers no save. */
@RunWith(RobolectricTestRunner::class)
class ImagePreviewTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun blankAddressFailsWithoutSave() {
        rule.activityRule.scenario.onActivity { it.setContent { ImagePreviewDialog("", "铭牌图片", "铭牌图片", {}) } }
        rule.onNodeWithText("铭牌图片").assertExists()
        rule.onNodeWithText("图片加载失败").assertExists()
        rule.onNodeWithText("保存图片").assertIsNotEnabled()
    }
}
