/*
 * Shows DetectionListScreen for order 1001 on position 右后, in a NavHost whose detail route only
 * prints orderId and itemName. One test then walks a single flow: position tabs, major filters,
 * the must-see dialog, marking a part not equipped from the overflow menu, and opening an item.
 * Each result is read from the screen after the screen has read the server again.
 */
package app.detection2

import androidx.activity.compose.setContent
import app.login.waitForText
import androidx.compose.material3.Text
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.normedor.jcs.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.junit.ClassRule
import standin.StandInRule

/** The detection list of order 1001 opened on the position 右后, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class DetectionListScreenTest {

    companion object {
        @ClassRule @JvmField val standIn = StandInRule()
        val server get() = standIn.server
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun positionsMajorsItemsMustSeeNotEquippedAndOpen() {
        rule.runOnUiThread {
            rule.activity.setContent {
                val nav = rememberNavController()
                // The start route is the pattern itself. The screen gets order and position as
                // direct arguments, not from the route.
                NavHost(nav, "detection_list/{orderId}/{positionName}") {
                    composable("detection_list/{orderId}/{positionName}") { DetectionListScreen("1001", "右后", nav) }
                    // The list navigates with four arguments. This route prints two of them, so
                    // the tap can be checked by text.
                    composable("detection_detail/{orderId}/{itemId}/{itemName}/{traceRequired}") {
                        Text("详情 " + it.arguments?.getString("orderId") + " " + it.arguments?.getString("itemName"))
                    }
                }
            }
        }
        // The route's position is chosen: its items of every major.
        rule.waitForText("右后车门")
        rule.onNodeWithText("左前").assertExists()
        rule.onNodeWithText("右D柱").assertExists()
        // A major narrows the items; another position shows its own.
        rule.waitForText("结构件")
        rule.onNodeWithText("结构件").performClick()
        // The door is not under 结构件, so selecting that major removes it; the wait allows ten
        // seconds.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("右后车门").fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText("右后翼子板").assertExists()
        // The other position shows its own items under the same major.
        rule.onNodeWithText("左前").performClick()
        rule.waitForText("左A柱")
        rule.onNodeWithText("全部").performClick()
        rule.waitForText("左前车门")
        // Must-see notes.
        rule.onNodeWithText("验车必看").performClick()
        // The notes are matched as one exact text, line breaks included.
        rule.waitForText("1. 核对车架号与行驶证一致。\n2. 每个缺陷至少拍摄一张照片。\n3. 结构件检测需留痕拍照。")
        rule.onNodeWithText("我知道了").performClick()
        // Marking items not equipped shows in the next read of the list.
        rule.onNodeWithText("右后").performClick()
        rule.waitForText("右D柱")
        rule.onNodeWithContentDescription("更多选项").performClick()
        // "此车无D柱" is offered in the menu opened by "更多选项" while 右后 is shown.
        rule.onNodeWithText("此车无D柱").performClick()
        rule.waitForText("标记成功")
        // After the success message, the list shows the marked item as "未配备".
        rule.waitForText("未配备")
        // An item opens its detail.
        rule.onNodeWithText("右后车门").performClick()
        rule.waitForText("详情 1001 右后车门")
    }
}
