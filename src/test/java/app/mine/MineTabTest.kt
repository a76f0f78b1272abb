/*
 * Composes MineScreen alone in a NavHost whose other destinations are text stubs. Each tap is then
 * checked by the route it lands on or the title argument it carries. signIn writes a token and a
 * one-role UserProfile straight into SessionManager before open composes, so header and menu
 * follow that role without any server. The service dialog is a platform AlertDialog, so it is
 * reached through ShadowAlertDialog rather than compose nodes.
 */
package app.mine

import android.app.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.login.show
import com.normedor.jcs.MainActivity
import com.normedor.jcs.model.RoleSimple
import com.normedor.jcs.model.SessionManager
import com.normedor.jcs.model.UserProfile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/** The Mine tab: its header by sign-in state and its menu by role. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class MineTabTest {

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private lateinit var nav: NavHostController

    /**
     * open must run after the session is set, since MineScreen reads it when it first composes.
     */
    private fun open() {
        rule.show {
            nav = rememberNavController()
            NavHost(nav, "mine") {
                composable("mine") { MineScreen(nav) }
                composable("login") { Text("login") }
                composable("privacy_policy") { Text("privacy_policy") }
                // The stub shows the title argument; the web-page menu items are checked by this
                // argument rather than by the page.
                composable("h5_webview/{url}/{title}") { Text(it.arguments?.getString("title").orEmpty()) }
            }
        }
    }

    /**
     * Profiles differ only in nickname and role; the role name is what the header shows under the
     * nickname.
     */
    private fun signIn(nickname: String, roleCode: String, roleName: String) {
        // Token and user id are saved with no refresh token, and the profile is set next, so the
        // screen sees both when it composes.
        SessionManager.saveLoginInfo("token", null, "4")
        SessionManager.setUserProfile(
            UserProfile(4, "13800000004", nickname, "", "13800000004", 2, "", null, null, null, listOf(RoleSimple(13, roleCode, roleName)))
        )
    }

    @Test
    fun signedOutHeaderOpensLogin() {
        // With no session the header shows the signed-out label and the role-gated item is absent.
        SessionManager.clear()
        open()
        rule.onNodeWithText("报告复核").assertDoesNotExist()
        rule.onNodeWithText("未登录").performClick()
        rule.waitForIdle()
        assertEquals("login", nav.currentDestination?.route)
    }

    @Test
    fun reviewerSeesHeaderAndEveryMenuItem() {
        signIn("陈静", "report_reviewer", "报告审核员")
        open()
        rule.onNodeWithText("陈静").assertExists()
        rule.onNodeWithText("报告审核员").assertExists()
        rule.onNodeWithText("13800000004").assertExists()
        rule.onNodeWithText("联系客服").performClick()
        // The latest dialog is taken, so it must be the one the tap just opened.
        val service = ShadowAlertDialog.getLatestDialog() as AlertDialog
        assertTrue(service.isShowing)
        // 拨打 hands the service number to the dialer.
        service.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The dial intent is read from the application's shadow, which records it instead of
        // starting the dialer.
        assertEquals(android.content.Intent.ACTION_DIAL, org.robolectric.Shadows.shadowOf(rule.activity.application).nextStartedActivity.action)
        rule.onNodeWithText("报告复核").performClick()
        // runOnIdle lets the navigation finish before the title argument is read.
        rule.runOnIdle { assertEquals("报告复核", nav.currentBackStackEntry?.arguments?.getString("title")) }
        // Each pop returns to mine so the next menu item is on screen again.
        rule.runOnIdle { nav.popBackStack() }
        rule.onNodeWithText("隐私政策").performClick()
        rule.waitForIdle()
        assertEquals("privacy_policy", nav.currentDestination?.route)
        rule.runOnIdle { nav.popBackStack() }
        rule.onNodeWithText("系统设置").performClick()
        rule.runOnIdle { assertEquals("系统设置", nav.currentBackStackEntry?.arguments?.getString("title")) }
    }

    @Test
    fun inspectorHasNoReportReview() {
        // The inspector role hides the report-review item but still shows system settings.
        signIn("李明", "inspector", "验车师")
        open()
        rule.onNodeWithText("验车师").assertExists()
        rule.onNodeWithText("报告复核").assertDoesNotExist()
        rule.onNodeWithText("系统设置").assertExists()
    }
}
