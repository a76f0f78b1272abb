/*
 * Drives the report viewer route inside MainActivity under Robolectric, where the WebView loads no
 * real page and its callbacks are invoked by hand. open puts the report URL into the route and
 * keeps the returned controller in nav, and webView fetches the WebView on screen. The first test
 * checks that the URL reaches the WebView unchanged, that a finished page is handed the saved
 * token, that its title replaces the placeholder, and that sharing shows the install prompt. The
 * second test shows that a URL without orderId gives the share nothing to send.
 */
package app.webview

import android.net.Uri
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.login.settleUntil
import com.normedor.jcs.MainActivity
import com.normedor.jcs.model.SessionManager
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowLooper
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The report viewer (route report_viewer/{url}): the page, its title, and the share to WeChat. */
@RunWith(RobolectricTestRunner::class)
class ReportViewerTest {

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    lateinit var nav: NavHostController

    fun open(url: String) {
        // Uri.encode keeps the URL's "/", "#", "?" and "&" inside the single {url} segment; the
        // exact lastLoadedUrl check shows the screen receives it decoded.
        nav = rule.openAt("report_viewer/${Uri.encode(url)}", "home") { nav ->
            composable("report_viewer/{url}") { ReportViewerScreen(it.arguments?.getString("url").orEmpty(), nav) }
        }
    }

    fun webView(): WebView = rule.shownWebView()

    @Test
    fun showsTheReportAndSharesItsMiniProgramPage() {
        open("https://report.example/r/#/new-energy?orderId=42&language=EN")
        rule.onNodeWithText("电子报告").assertExists()
        val web = webView()
        assertEquals("https://report.example/r/#/new-energy?orderId=42&language=EN", shadowOf(web).lastLoadedUrl)
        // Once loaded, the page gets the user info and its title replaces 电子报告
        SessionManager.saveLoginInfo("tok-9", null, "9")
        // Robolectric's WebView never finishes a page, so the client's onPageFinished is called
        // directly on the UI thread once Compose is idle.
        rule.runOnIdle { shadowOf(web).webViewClient.onPageFinished(web, web.url) }
        // Lets 300 ms of main-looper time pass, so work queued in that span runs before the
        // evaluated script is read.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        val js = shadowOf(web).lastEvaluatedJavascript
        assertTrue(js, js.contains("tok-9"))
        rule.onNodeWithText(web.title!!).assertExists()
        // WeChat is not installed here: the share says so
        rule.onNodeWithText("分享").performClick()
        // The lambda returns false instead of throwing while the prompt is still absent.
        rule.settleUntil { runCatching { rule.onNodeWithText("请先安装微信").assertExists() }.isSuccess }
        rule.onNodeWithText("请先安装微信").assertExists()
    }

    @Test
    fun aReportWithoutOrderHasNothingToShare() {
        // The query has no orderId, so the message is already present right after the click, with
        // no waiting.
        open("https://report.example/r/#/car?language=zh")
        rule.onNodeWithText("分享").performClick()
        rule.onNodeWithText("没有可分享的内容").assertExists()
    }
}
