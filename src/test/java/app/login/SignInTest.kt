/*
 * Drives the login route in a two-destination NavHost against the class rule's server, covering
 * password sign-in, SMS-code sign-in and three refusals. Each test starts from a cleared
 * SessionManager with login pushed over a plain home destination. A successful sign-in therefore
 * shows up as the app popping back to home with a profile stored. Fields are picked by index among
 * editable nodes and the agreement tick by elimination. Waits use settleUntil because the server
 * calls take real time.
 */
package app.login

import androidx.compose.material3.Text
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.normedor.jcs.MainActivity
import com.normedor.jcs.model.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.junit.ClassRule
import standin.StandInRule

/** Sign-in on the login route, driven through loginScreen and its view model against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class SignInTest {

    companion object {
        @ClassRule @JvmField val standIn = StandInRule()
        val server get() = standIn.server
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Assigned inside composition by openLogin and read by waitForHome and by the refusal test's
     * route check.
     */
    private lateinit var nav: NavHostController

    @Before
    fun openLogin() {
        // Cleared first so no token or profile from an earlier test is present when the login page
        // composes.
        SessionManager.clear()
        rule.show {
            nav = rememberNavController()
            // home is the start destination, so login is pushed on top of it and a finished
            // sign-in has somewhere to pop back to.
            NavHost(nav, "home") {
                composable("home") { Text("home") }
                composable("login") { loginScreen(nav) }
            }
        }
        // runOnIdle waits for the first composition, when nav has its graph and navigate can
        // resolve login.
        rule.runOnIdle { nav.navigate("login") }
        rule.waitForIdle()
    }

    /**
     * As the tests use it, index 0 is the mobile field and index 1 the password or code field, in
     * composition order.
     */
    private fun field(i: Int) = rule.onAllNodes(hasSetTextAction())[i]

    // The one clickable element with neither text nor description: the round tick.
    private val agreementTick: SemanticsMatcher
        get() = hasClickAction() and !hasText("", substring = true) and !hasContentDescription("", substring = true)

    /**
     * Both must hold, because the page closing and the profile being stored are not one step;
     * settleUntil returns silently on timeout, so the asserts after it do the failing.
     */
    private fun waitForHome() = rule.settleUntil { nav.currentDestination?.route == "home" && SessionManager.userProfile != null }

    @Test
    fun passwordSignInKeepsTokenAndProfileAndCloses() {
        field(0).performTextInput("13800000004")
        field(1).performTextInput("Review@123")
        // Without the tick the login is refused, as the third test shows.
        rule.onNode(agreementTick).performClick()
        rule.onNodeWithText("登录").performClick()
        waitForHome()
        assertNotNull(SessionManager.accessToken)
        // The profile comes from profile/get, which answers only with the token in the header.
        assertEquals("陈静", SessionManager.userProfile?.nickname)
        // This account's role makes isReportReviewer true and isDetectionManager false.
        assertEquals(true, SessionManager.isReportReviewer())
        assertFalse(SessionManager.isDetectionManager())
    }

    @Test
    fun smsCodeSignsIn() {
        rule.onNodeWithText("用短信验证码登录").performClick()
        field(0).performTextInput("13800000001")
        rule.onNodeWithText("获取验证码").performClick()
        // Sent (the server keeps the code before the app reads its answer): the button counts down instead.
        rule.settleUntil { server.lastSmsCode("13800000001") != null && rule.onAllNodesWithText("获取验证码").fetchSemanticsNodes().isEmpty() }
        // Repeated as a plain assertion because settleUntil gives up after 15 s without failing.
        rule.onNodeWithText("获取验证码").assertDoesNotExist()
        // The code is read back from the server for this mobile, so the test never depends on its
        // value.
        field(1).performTextInput(server.lastSmsCode("13800000001"))
        rule.onNode(agreementTick).performClick()
        rule.onNodeWithText("登录").performClick()
        waitForHome()
        // The SMS account is a detection manager, unlike the password account above.
        assertEquals(true, SessionManager.isDetectionManager())
    }

    @Test
    fun emptyFieldsUntickedAgreementAndWrongPasswordAreRefused() {
        // Both fields empty: the mobile prompt appears as a second node beside the placeholder.
        rule.onNodeWithText("登录").performClick()
        // The placeholder and the message
        rule.onAllNodesWithText("请输入手机号").assertCountEquals(2)
        field(0).performTextInput("13800000002")
        field(1).performTextInput("Inspect@123")
        // Fields filled but the tick still off, so the agreement message appears and nothing is
        // sent.
        rule.onNodeWithText("登录").performClick()
        rule.onNodeWithText("请先阅读并同意《用户使用协议》和《隐私协议》").assertExists()
        // performTextInput appends, so the password becomes the correct one followed by x, and the
        // server rejects it.
        field(1).performTextInput("x")
        rule.onNode(agreementTick).performClick()
        rule.onNodeWithText("登录").performClick()
        rule.settleUntil { rule.onAllNodesWithText("账号或密码不正确").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("账号或密码不正确").assertExists()
        // After the refusal no session is stored and the app stays on login.
        assertFalse(SessionManager.isLogin())
        assertEquals("login", nav.currentDestination?.route)
    }
}
