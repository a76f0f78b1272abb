/*
 * Opens the whole AppNavigation signed out, goes to the Mine tab, then to the privacy policy, and
 * leaves by the back arrow. webView walks the activity's view tree depth-first to find the page's
 * WebView, because it lives among platform views rather than compose semantics. Robolectric's
 * WebView shadow keeps the HTML handed to it, which the test checks for the policy heading.
 */
package app.mine

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.login.show
import app.navigation.AppNavigation
import com.normedor.jcs.MainActivity
import com.normedor.jcs.model.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.junit.ClassRule
import standin.StandInRule

/** The privacy policy page (route privacy_policy), reached from the Mine tab's menu. */
@RunWith(RobolectricTestRunner::class)
class PrivacyPolicyPageTest {

    companion object {
        @ClassRule @JvmField val standIn = StandInRule()
        val server get() = standIn.server
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Returns the first WebView found depth-first, or null when nothing in the tree is one; a
     * ViewGroup with no children yields null.
     */
    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun mineMenuOpensThePolicyPageAndItsBackArrowReturns() {
        // Signed out, so the Mine tab composes without a profile.
        SessionManager.clear()
        lateinit var nav: NavHostController
        rule.show {
            nav = rememberNavController()
            AppNavigation(nav, Modifier)
        }
        rule.onNodeWithText("我的").performClick()
        rule.onNodeWithText("隐私政策").performClick()
        // runOnIdle makes the route read wait for navigation to settle.
        assertEquals("privacy_policy", rule.runOnIdle { nav.currentDestination?.route })
        rule.onNodeWithText("隐私政策").assertIsDisplayed()
        // The !! fails the test if no WebView is attached to the window.
        val page = webView(rule.activity.window.decorView)!!
        // The shadow records the last loadDataWithBaseURL call instead of rendering; its data must
        // contain the policy heading.
        assertTrue(shadowOf(page).lastLoadDataWithBaseURL.data.contains("<h3>隐私政策</h3>"))
        rule.onNodeWithContentDescription("返回").performClick()
        // The back arrow pops to main_tabs with the Mine tab still selected, as its system
        // settings item shows.
        assertEquals("main_tabs", rule.runOnIdle { nav.currentDestination?.route })
        rule.onNodeWithText("系统设置").assertIsDisplayed()
    }
}
