/*
 * Composes LoadingHud.showLoading straight from a mutable state, then checks that a back press
 * leaves it up and that flipping the state to false removes it.
 */
package app.editor

import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.espresso.Espresso
import com.normedor.jcs.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The loading HUD: shown while loading, not dismissed by back, gone when loading ends. */
@RunWith(RobolectricTestRunner::class)
class LoadingHudTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun staysUpUntilLoadingEnds() {
        val loading = mutableStateOf(true)
        rule.activityRule.scenario.onActivity {
            // showLoading takes the composer and a 0 as explicit trailing arguments. Reading
            // loading.value here makes the content recompose when the test writes the state.
            it.setContent { LoadingHud.showLoading("上传中...", loading.value, currentComposer, 0) }
        }
        rule.onNodeWithText("上传中...").assertExists()
        // pressBackUnconditionally does not throw if back would close the activity, so the check
        // after it still runs.
        Espresso.pressBackUnconditionally()
        rule.onNodeWithText("上传中...").assertExists()
        // Written from the test thread; the next node query waits for idle, which recomposes with
        // false.
        loading.value = false
        rule.onNodeWithText("上传中...").assertDoesNotExist()
    }
}
