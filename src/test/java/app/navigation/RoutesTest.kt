/*
 * Drives the order routes through AppNavigation with camera permission granted and a cleared
 * session, signing in on the real login page against the class rule's server first. route reads
 * the current destination after idle, and go navigates by route string. Tests therefore jump
 * straight to a route with a path argument instead of tapping their way there. waitForText matches
 * substrings under settleUntil because the pages fill from network answers. Each test checks a
 * page by text it loads and, where the page closes, by the route it returns to.
 */
package app.navigation

import android.Manifest
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.login.settleUntil
import app.login.show
import com.normedor.jcs.MainActivity
import com.normedor.jcs.model.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import org.junit.ClassRule
import standin.StandInRule

/** The routes that OrderNavGraphBuilder registers, reached through the app's own navigation host. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class RoutesTest {

    companion object {
        @ClassRule @JvmField val standIn = StandInRule()
        val server get() = standIn.server
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private lateinit var nav: NavHostController

    @Before
    fun openTabs() {
        SessionManager.clear()
        // Granted before composing, so the camera page reached later finds the permission already
        // held.
        shadowOf(rule.activity.application).grantPermissions(Manifest.permission.CAMERA)
        rule.show {
            nav = rememberNavController()
            AppNavigation(nav, Modifier)
        }
    }

    /**
     * Returns the route pattern, such as camera_photo/{orderId}/{initialIndex}, not the filled-in
     * path.
     */
    private fun route() = rule.runOnIdle { nav.currentDestination?.route }

    /**
     * navigate runs on idle, after any pending composition has set up the graph.
     */
    private fun go(route: String) = rule.runOnIdle { nav.navigate(route) }

    /**
     * Substring match, since the wanted text may sit inside a longer label, as the prompt with the
     * mobile's last digits does.
     */
    private fun waitForText(text: String) =
        rule.settleUntil { rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    /** Signs in on the login page, which closes back to the main tabs. */
    private fun signIn() {
        // Index 0 is the mobile field and index 1 the password field on the login page.
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("13800000004")
        rule.onAllNodes(hasSetTextAction())[1].performTextInput("Review@123")
        // The round agreement tick: clickable, with neither text nor description.
        rule.onNode(hasClickAction() and !hasText("", substring = true) and !hasContentDescription("", substring = true))
            .performClick()
        rule.onNodeWithText("登录").performClick()
        // settleUntil returns silently on timeout, so a failed sign-in surfaces in the next
        // assertion instead.
        rule.settleUntil { route() == "main_tabs" && SessionManager.userProfile != null }
    }

    @Test
    fun mineTabSignsInThroughTheLoginRouteAndOpensThePrivacyPage() {
        rule.onNodeWithText("我的").performClick()
        // Signed out, the Mine header opens the login route.
        rule.onNodeWithText("未登录").performClick()
        assertEquals("login", route())
        signIn()
        // Back on main_tabs, the Mine header now shows the signed-in account's name and role.
        rule.onNodeWithText("陈静").assertExists()
        rule.onNodeWithText("报告审核员").assertExists()
        rule.onNodeWithText("隐私政策").performClick()
        assertEquals("privacy_policy", route())
    }

    @Test
    fun changePasswordOpensForTheSignedInMobileAndGoesBack() {
        // Login is opened by route; signIn returns to main_tabs before change_password is pushed
        // on top.
        go("login")
        signIn()
        go("change_password")
        waitForText("请验证当前账号关联的手机号")
        // The prompt and the last four digits of the signed-in mobile must be on one node.
        rule.onNode(hasText("请验证当前账号关联的手机号", substring = true) and hasText("0004", substring = true)).assertExists()
        // The activity's back dispatcher is called directly, as a system back would, and must pop
        // to main_tabs.
        rule.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        assertEquals("main_tabs", route())
    }

    @Test
    fun basicInfoLoadsTheOrderOfItsRoute() {
        go("login")
        signIn()
        // 1001 is the order id path argument, and the page must show that order's identifier
        // string once loaded.
        go("basic_info/1001")
        waitForText("LTEST0000A0000001")
        rule.onNodeWithText("LTEST0000A0000001", substring = true).assertExists()
    }

    @Test
    fun standardPhotoRetakeOpensTheCameraOnTheChosenSlot() {
        go("login")
        signIn()
        go("standard_photo/1002")
        waitForText("发动机舱")
        // Picks the slot first, so the retake button acts on that slot.
        rule.onNodeWithText("发动机舱").performClick()
        // Retake ("下一张"): the camera page on that slot, with the list's photos.
        rule.onNodeWithText("下一张").performClick()
        waitForText("发动机舱(3/3)")
        // Checked after the slot title appears, so the camera page has composed on the chosen
        // slot.
        assertEquals("camera_photo/{orderId}/{initialIndex}", route())
    }

    @Test
    fun imageEditorOpensThePhotoOfItsRouteAndSavesBack() {
        // A real 400×300 JPEG in the cache directory gives the editor a file to decode.
        val file = File(rule.activity.cacheDir, "photo_route.jpg")
        file.outputStream().use {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, it)
        }
        // The absolute path is encoded into one segment, since it contains slashes.
        go("image_editor/" + Uri.encode(file.absolutePath))
        rule.onNodeWithText("画笔").assertExists()
        rule.onNodeWithText("保存").performClick()
        rule.waitForIdle()
        // Saving pops the editor back to main_tabs.
        assertEquals("main_tabs", route())
        // The edited path comes back on the now-current entry's SavedStateHandle under
        // edited_image_path.
        assertNotNull(rule.runOnIdle { nav.currentBackStackEntry?.savedStateHandle?.get<String>("edited_image_path") })
    }
}
