/*
 * Reads the area tree through AreaTreeCache from the server. It checks that a second read still
 * returns the same tree once the server's "areas" data is gone. It then shows AreaPickerDialog and
 * records the three nodes passed to onConfirm.
 */
package app.editor

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.normedor.jcs.MainActivity
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.normedor.jcs.model.AreaNode
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.junit.ClassRule
import standin.StandInRule

/** The area tree from system/area/tree, cached, picked province / city / district in AreaPickerDialog. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h900dp")
class AreaPickerTest {
    companion object {
        @ClassRule @JvmField val standIn = StandInRule()
        val server get() = standIn.server
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun treeIsFetchedCachedAndPicked() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The first read goes to the server, and the tree has two provinces at the top.
        val tree = runBlocking { AreaTreeCache.getAreaTree(context) }
        assertEquals(listOf("上海市", "浙江省"), tree.map { it.name })
        // The next read comes from the cache even with the server gone.
        server.state().data.remove("areas")
        assertEquals(tree, runBlocking { AreaTreeCache.getAreaTree(context) })
        // The stored JSON holds a district name, so the tree is cached under area_tree_json down
        // to its districts.
        assertEquals(true, context.getSharedPreferences("area_tree_cache", 0).getString("area_tree_json", "")!!.contains("西湖区"))

        val picked = mutableStateOf<List<AreaNode?>>(emptyList())
        rule.activityRule.scenario.onActivity {
            // onActivity runs on the main thread, where setContent replaces MainActivity's content
            // with the dialog alone.
            it.setContent { AreaPickerDialog(show = true, areaTree = tree, onDismiss = {}, onConfirm = { p, c, d -> picked.value = listOf(p, c, d) }) }
        }
        rule.onNodeWithText("浙江省").performClick()
        rule.onNodeWithText("宁波市").performClick()
        rule.onNodeWithText("鄞州区").performClick()
        // The header joins the three picks with " / ".
        rule.onNodeWithText("浙江省 / 宁波市 / 鄞州区").assertExists()
        rule.onNodeWithText("确定").performClick()
        // The ids of province, city and district, in that order.
        assertEquals(listOf(330000, 330200, 330212), picked.value.map { it?.id })
        // Another province clears the city and district picked under the first one.
        rule.onNodeWithText("上海市").performClick()
        // Confirming with only a province gives null for both city and district.
        rule.onNodeWithText("确定").performClick()
        assertEquals(listOf(310000, null, null), picked.value.map { it?.id })
    }
}
