package app.login

import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.ext.junit.rules.ActivityScenarioRule
import com.normedor.jcs.MainActivity

/** Lets real time pass (network calls to the stand-in server) until [condition] holds, at most 15 s. */
fun ComposeTestRule.settleUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 15000
    while (!condition() && System.currentTimeMillis() < end) {
        Thread.sleep(50)
        waitForIdle()
    }
}

/** Waits, at most 10 s, until some element shows [text]. */
fun ComposeTestRule.waitForText(text: String) =
    waitUntil(10_000) { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

/** MainActivity has set its own content; [content] replaces it. */
fun AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity>.show(content: @Composable () -> Unit) {
    activityRule.scenario.onActivity { it.setContent(content = content) }
    waitForIdle()
}
