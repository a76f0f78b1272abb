/*
 * Tests the change_password screen for a signed-in user against the server from the class rule.
 * open saves a token and a profile carrying the given mobile, then hosts a NavHost that starts at
 * home. It then navigates to change_password, so that success can be seen as a return to home.
 * field(i) picks the i-th editable node: the code, the new password, then its confirmation.
 * sendCode clicks the code button and waits until the server has recorded a code for that number
 * and the countdown shows. One test runs a full change; the other walks the checks in the order
 * the screen applies them, ending with the server refusing a code that was never sent.
 */
package changepassword

import androidx.compose.material3.Text
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.login.settleUntil
import app.login.show
import com.normedor.jcs.MainActivity
import com.normedor.jcs.model.SessionManager
import com.normedor.jcs.model.UserProfile
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import org.junit.ClassRule
import standin.StandInRule

/** The change_password route for the signed-in user, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class ChangePasswordTest {

    companion object {
        @ClassRule @JvmField val standIn = StandInRule()
        /**
         * A getter, because standIn.server is lateinit and is only assigned in the rule's
         * before().
         */
        val server get() = standIn.server
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private lateinit var nav: NavHostController

    private fun open(mobile: String) {
        SessionManager.saveLoginInfo("token", null, null)
        // The mobile fills two of the profile's fields, so the masked number on screen and the
        // number the code is sent to are the same.
        SessionManager.setUserProfile(UserProfile(3, mobile, "张伟", "", mobile, 1, "", null, null, null))
        rule.show {
            nav = rememberNavController()
            NavHost(nav, "home") {
                composable("home") { Text("home") }
                composable("change_password") { ChangePasswordScreen(nav) }
            }
        }
        // Navigating after the first composition leaves home beneath change_password, so when the
        // screen closes itself it lands on home.
        rule.runOnIdle { nav.navigate("change_password") }
        rule.waitForIdle()
    }

    /**
     * The index follows the order of editable nodes in the tree, so a change to the layout order
     * changes which field is meant.
     */
    private fun field(i: Int) = rule.onAllNodes(hasSetTextAction())[i]

    private fun sendCode(mobile: String): String {
        rule.onNodeWithText("获取验证码").performClick()
        // Both conditions are needed: the server may record the code before the countdown is
        // drawn, or the reverse.
        rule.settleUntil { server.lastSmsCode(mobile) != null && rule.onAllNodesWithText("60s").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("60s").assertExists()
        return server.lastSmsCode(mobile)
    }

    @Test
    fun codeSentToSignedInMobileChangesPasswordAndCloses() {
        open("13800000003")
        // The mask keeps the first three and last four digits: 13800000003 becomes 138****0003.
        rule.onNodeWithText("请验证当前账号关联的手机号：138****0003").assertExists()
        field(0).performTextInput(sendCode("13800000003"))
        field(1).performTextInput("New@789")
        field(2).performTextInput("New@789")
        rule.onNodeWithText("确 认").performClick()
        rule.settleUntil { nav.currentDestination?.route == "home" }
        assertEquals("home", nav.currentDestination?.route)
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast())
        // Reads the stored password from the server state, which proves the change reached the
        // server and not only the toast.
        assertEquals("New@789", server.state().userByMobile("13800000003").get("password").asString)
    }

    @Test
    fun newPasswordRulesAndWrongCodeAreRefused() {
        open("13800000002")
        // Each click shows only the first unmet check, in this order: code, new password, length,
        // match.
        rule.onNodeWithText("确 认").performClick()
        rule.onNodeWithText("请输入验证码").assertExists()
        field(0).performTextInput("000000")
        rule.onNodeWithText("确 认").performClick()
        // The section title and the message
        rule.onAllNodesWithText("请输入新密码").assertCountEquals(2)
        field(1).performTextInput("abc")
        rule.onNodeWithText("确 认").performClick()
        rule.onNodeWithText("新密码至少4位").assertExists()
        // performTextInput appends, so "abc" + "d" becomes "abcd", which meets the four-character
        // minimum.
        field(1).performTextInput("d")
        field(2).performTextInput("abc")
        rule.onNodeWithText("确 认").performClick()
        rule.onNodeWithText("两次密码不一致").assertExists()
        // The confirmation also becomes "abcd", so every client-side check now passes and the
        // request goes to the server.
        field(2).performTextInput("d")
        // All rules met, but no code was sent: the server's message, and the screen stays.
        rule.onNodeWithText("确 认").performClick()
        rule.settleUntil { rule.onAllNodesWithText("验证码不正确或已失效").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("验证码不正确或已失效").assertExists()
        assertEquals("change_password", nav.currentDestination?.route)
    }
}
