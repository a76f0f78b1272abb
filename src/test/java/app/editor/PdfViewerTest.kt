/*
 * Opens the PDF viewer through AppNavigation on a URL from the class rule's server. The tests
 * check page rendering, the external-open intent and both error messages. Each call to open
 * replaces the activity content with a fresh nav host and waits for idle so the graph exists. It
 * then navigates with the whole URL encoded as one path segment.
 */
package app.editor

import android.net.Uri
import app.login.waitForText
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.performClick
import android.content.Intent
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.navigation.AppNavigation
import com.normedor.jcs.MainActivity
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInRule

/** The PDF viewer (route pdf_viewer/{url}) in the app's navigation host, on the stand-in's two-page PDF. */
@RunWith(RobolectricTestRunner::class)
class PdfViewerTest {
    companion object {
        @ClassRule @JvmField val standIn = StandInRule()
        val server get() = standIn.server
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun open(url: String) {
        // Assigned inside composition; the runOnUiThread blocks keep both the write and the later
        // navigate on the main thread.
        lateinit var nav: NavHostController
        rule.runOnUiThread { rule.activity.setContent { nav = rememberNavController(); AppNavigation(nav, Modifier) } }
        // navigate needs the graph that the first composition builds; without this wait, nav could
        // still be unassigned.
        rule.waitForIdle()
        // Uri.encode escapes the slashes and colon, so the full URL fits the single {url} argument
        // of pdf_viewer/{url}.
        rule.runOnUiThread { nav.navigate("pdf_viewer/" + Uri.encode(url)) }
    }

    @Test
    fun pagesOfTheDownloadedPdfAreShown() {
        open(server.baseUrl() + "files/two-pages.pdf")
        // A counter of 2 / 2 appears only once the file has downloaded and its page count is
        // known.
        rule.waitForText("2 / 2")
        rule.onNodeWithText("PDF预览").assertIsDisplayed()
        rule.onNodeWithContentDescription("第1页").assertIsDisplayed()
        rule.onNodeWithContentDescription("第2页").assertIsDisplayed()
        // The bar's action hands the address to another app.
        rule.onNodeWithText("外部打开").performClick()
        // The shadow records started activities instead of launching them; nextStartedActivity
        // takes the oldest recorded one.
        val started = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(server.baseUrl() + "files/two-pages.pdf", started.dataString)
    }

    @Test
    fun blankOrMissingAddressShowsTheMessage() {
        // A lone space must count as an empty URL, since the empty-URL message is expected.
        open(" ")
        rule.waitForText("URL 为空，无法加载 PDF")
        // The second open replaces the content with a new host. The expected failure text puts the
        // requested URL on its own line after the message.
        open(server.baseUrl() + "files/missing.pdf")
        rule.waitForText("PDF 下载失败\nURL: " + server.baseUrl() + "files/missing.pdf")
    }
}
