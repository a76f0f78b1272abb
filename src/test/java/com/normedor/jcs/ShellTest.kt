/*
 * Tests the app shell from a fresh launch: the splash, the privacy consent shown as a platform
 * Dialog, and the bottom tabs. settle advances Compose's test clock, drains the main looper and
 * waits for Compose; that is how the splash delay ends and the dialog appears. privacyDialog takes
 * the latest platform dialog that is not a Compose DialogWrapper, and shownDialog keeps it only
 * while it is showing. find searches that dialog's views for a TextView with exactly the given
 * text, so clickInDialog can click it and settle again. Most tests first settle past the splash
 * and then answer the dialog.
 */
package com.normedor.jcs

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isNotSelected
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import com.normedor.jcs.model.PrivacyConsentManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.junit.ClassRule
import standin.StandInRule

/** The app shell: splash, privacy consent dialog, the navigation host's main tabs. */
@RunWith(RobolectricTestRunner::class)
class ShellTest {

    companion object {
        @ClassRule @JvmField val standIn = StandInRule()
        val server get() = standIn.server
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun settle(ms: Long = 1000) {
        // Moves Compose's clock by 1000 ms by default, enough to end time-based delays in
        // composition; the looper idle then runs anything that was posted.
        rule.mainClock.advanceTimeBy(ms)
        shadowOf(Looper.getMainLooper()).idle()
        rule.waitForIdle()
    }

    // The privacy dialog; the work-order tab's signed-out prompt is a Compose dialog of its own.
    private fun privacyDialog() =
        ShadowDialog.getShownDialogs().lastOrNull { it.javaClass.name != "androidx.compose.ui.window.DialogWrapper" }

    private fun shownDialog() = privacyDialog()?.takeIf { it.isShowing }

    /**
     * Depth-first in child order, returning the first match, or null when no TextView has that
     * exact text.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun clickInDialog(text: String) {
        // The double-bangs make the step throw at once if no dialog is showing or the text is
        // missing.
        find(shownDialog()!!.window!!.decorView, text)!!.performClick()
        settle()
    }

    @Test
    fun firstLaunchShowsSplashThenConsentDialogAndAgreeShowsTabs() {
        rule.onNodeWithContentDescription("启动页").assertIsDisplayed()
        // Before any settle, the splash is up and the consent dialog has not yet appeared.
        assertNull(shownDialog())
        settle()
        assertTrue(find(shownDialog()!!.window!!.decorView, "隐私政策") != null)
        clickInDialog("同意")
        assertNull(shownDialog())
        assertTrue(PrivacyConsentManager.hasAcceptedCurrentPolicy)
        rule.onNodeWithText("工单").assertIsDisplayed()
        rule.onNodeWithText("我的").assertIsDisplayed()
    }

    @Test
    fun tabBarSwitchesBetweenWorkOrdersAndMine() {
        settle()
        clickInDialog("同意")
        // After agreeing, the 工单 tab is the selected one.
        rule.onNode(hasText("工单") and isSelected()).assertExists()
        rule.onNodeWithText("我的").performClick()
        rule.onNode(hasText("我的") and isSelected()).assertExists()
        rule.onNode(hasText("工单") and isNotSelected()).assertExists()
        rule.onNodeWithText("工单").performClick()
        rule.onNode(hasText("工单") and isSelected()).assertExists()
    }

    @Test
    fun secondLaunchSkipsTheDialog() {
        settle()
        clickInDialog("同意")
        // Keeps the first launch's dialog, so that after the relaunch an identical latest dialog
        // proves no new one was shown.
        val first = privacyDialog()
        // Finishing the first activity leaves only the relaunched one; the consent it stored
        // carries over.
        rule.activityRule.scenario.onActivity { it.finish() }
        // use closes the new scenario when the block ends.
        ActivityScenario.launch(MainActivity::class.java).use {
            settle()
            assertEquals(first, privacyDialog())
            assertNull(shownDialog())
            it.onActivity { activity -> assertNull(activity.privacyDialog) }
        }
    }

    @Test
    fun disagreeClosesTheAppWithoutConsent() {
        settle()
        clickInDialog("不同意")
        assertNull(shownDialog())
        assertFalse(PrivacyConsentManager.hasAcceptedCurrentPolicy)
        // Declining finishes the activity without storing consent.
        rule.activityRule.scenario.onActivity { assertTrue(it.isFinishing) }
    }

    @Test
    fun viewDetailsOpensThePolicyPage() {
        settle()
        clickInDialog("查看详情")
        rule.activityRule.scenario.onActivity {
            // The policy link is wrapped in a chooser, so the VIEW intent is read from its
            // EXTRA_INTENT.
            val chooser = shadowOf(it).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            @Suppress("DEPRECATION")
            val intent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals("text/html", intent.type)
            // The data URI ends with the raw resource's id, so the page is served from
            // R.raw.privacy_policy.
            assertTrue(intent.data.toString().endsWith("/${R.raw.privacy_policy}"))
            // Opening the details leaves the consent dialog showing, still waiting for an answer.
            assertTrue(shownDialog() != null)
        }
    }
}
