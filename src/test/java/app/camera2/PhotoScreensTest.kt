/*
 * Runs Compose UI tests of the standard photo list and the camera page under Robolectric, in a
 * wide landscape configuration, inside MainActivity with its content replaced by the app's
 * AppNavigation. show grants the camera permission, sets that content and then navigates to a
 * route. retake chains the list, a slot, the preview's "下一张" and the camera title. Tests then
 * check the camera state held by CameraStandIn, files in the cache directory, view models taken
 * from the back stack entry, and the photo URLs that the StandInRule server records for each order
 * and slot.
 */
package app.camera2

import android.Manifest
import app.login.waitForText
import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.pinch
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import app.factory.CameraViewModelFactory
import androidx.navigation.compose.rememberNavController
import app.navigation.AppNavigation
import com.normedor.jcs.MainActivity
import device.CameraStandIn
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.junit.ClassRule
import standin.StandInRule

/** The standard photo list and the camera page, on the stand-in server and the camera stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w800dp-h400dp-land")
class PhotoScreensTest {

    companion object {
        @ClassRule @JvmField val standIn = StandInRule()
        val server get() = standIn.server
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Assigned inside setContent, so it is only usable after show has composed the content.
     */
    private lateinit var nav: NavHostController

    /** The app's navigation host, on [route]. */
    private fun show(route: String) {
        rule.activityRule.scenario.onActivity {
            // Granted before composing, so the camera page finds the permission already held.
            shadowOf(it.application).grantPermissions(Manifest.permission.CAMERA)
            it.setContent {
                nav = rememberNavController()
                AppNavigation(nav, Modifier)
            }
        }
        // Navigation runs on the UI thread only after the first composition, which is when nav
        // gets assigned.
        rule.waitForIdle()
        rule.runOnUiThread { nav.navigate(route) }
    }

    /** Opens the list of [order], then the camera on [slot] through the preview's retake ("下一张"). */
    private fun retake(order: String, slot: String, cameraTitle: String) {
        show("standard_photo/$order")
        rule.waitForText(slot)
        rule.onNodeWithText(slot).performClick()
        rule.onNodeWithText("下一张").performClick()
        rule.waitForText(cameraTitle)
    }

    @Test
    fun listShowsTheSlotsAndRetakeOpensTheCameraOnThatSlot() {
        // 发动机舱 is the third of order 1002's three slots, hence the title (3/3).
        retake("1002", "发动机舱", "发动机舱(3/3)")
    }

    @Test
    fun listOfAnUnknownOrderShowsTheServersMessage() {
        show("standard_photo/9999")
        rule.waitForText("工单不存在")
    }

    @Test
    fun cameraZoomsLightsShootsUploadsAndMovesOn() {
        // No photo is saved for 1001 yet: its slots come from the detection photo template.
        retake("1001", "左前45度", "左前45度(1/5)")
        // The two fingers start 40 px apart and end 240 px apart over 400 ms, and this must raise
        // the zoom ratio above 1.
        rule.onRoot().performTouchInput {
            pinch(center - Offset(0f, 20f), center - Offset(0f, 120f), center + Offset(0f, 20f), center + Offset(0f, 120f), 400)
        }
        assertTrue(CameraStandIn.zoomRatio > 1f)
        // Back, album, shutter, torch, 上一张, 下一张.
        rule.onAllNodes(hasClickAction())[3].performClick()
        assertTrue(CameraStandIn.torch)
        // The shutter saves one photo_ file in the cache, and the camera moves on to slot 2 of 5.
        rule.onAllNodes(hasClickAction())[2].performClick()
        rule.waitForText("正前方(2/5)")
        assertEquals(1, rule.activity.cacheDir.listFiles { f -> f.name.startsWith("photo_") }!!.size)

        // Back on the list, the upload stands in its slot; the preview downloads it.
        rule.onAllNodes(hasClickAction())[0].performClick()
        rule.waitForText("仪表盘")
        // Slot index 0 of order 1001 now holds a URL with photo/1001/1; the number in the URL is
        // the slot index plus one.
        assertTrue(server.state().data.getAsJsonObject("standardPhotos").getAsJsonObject("orders")
            .getAsJsonArray("1001")[0].asJsonObject["photoUrl"].asString.contains("photo/1001/1"))
        // Of the five slots, four still carry the "拍照" description.
        rule.onAllNodesWithContentDescription("拍照").assertCountEquals(4)
        rule.onNodeWithText("左前45度").performClick()
        rule.onNodeWithText("下载").performClick()
        // The download counts as done once the content resolver records an insert, after which
        // "已保存" appears.
        rule.waitUntil(5_000) { shadowOf(rule.activity.contentResolver).insertStatements.isNotEmpty() }
        rule.waitForText("已保存")
    }

    @Test
    fun editedPhotoTakesItsSlotInTheList() {
        // Order 1005's slots hold the seeded photos of stubs/data.
        show("standard_photo/1005")
        rule.waitForText("正前方")
        rule.onNodeWithText("正前方").performClick()
        // The preview's second button opens the editor on the slot's photo.
        rule.onNodeWithText("上一张").performClick()
        // 保存 shows once the photo has come from the server.
        rule.waitForText("保存")
        rule.onNodeWithText("保存").performClick()
        rule.waitForText("正前方")
        // ViewModelProvider gives back the PhotoUploadResult already stored on the current entry,
        // if there is one.
        val viewModel = ViewModelProvider(nav.currentBackStackEntry!!)[PhotoUploadResult::class.java]
        // Slot 1 must get an edited_ URL, while slot 0 keeps its seeded file.
        rule.waitUntil(5_000) { viewModel.photos[1].photoUrl.orEmpty().contains("edited_") }
        assertTrue(viewModel.photos[0].photoUrl!!.endsWith("files/left-front.png"))
        // The edited file is uploaded into its slot on the server.
        val slot = server.state().data.getAsJsonObject("standardPhotos").getAsJsonObject("orders").getAsJsonArray("1005")[1].asJsonObject
        rule.waitUntil(5_000) { slot["photoUrl"].asString.contains("photo/1005/") }
    }

    @Test
    fun backIsRefusedWhileUploading() {
        retake("1002", "左前45度", "左前45度(1/3)")
        val entry = nav.currentBackStackEntry!!
        // The view model is fetched by key "1002-0" with CameraViewModelFactory, so the test can
        // set loading directly.
        val viewModel = ViewModelProvider(entry, CameraViewModelFactory(rule.activity))["1002-0", CameraPhotoViewModel::class.java]
        viewModel.loading.value = true
        // While loading is true, "上传中..." shows and the first clickable, the back button, leaves
        // the entry unchanged.
        rule.waitForText("上传中...")
        rule.onAllNodes(hasClickAction())[0].performClick()
        assertEquals(entry, nav.currentBackStackEntry)
        viewModel.loading.value = false
        // Once loading is false, the same back click returns to the list titled 标准拍照.
        rule.onAllNodes(hasClickAction())[0].performClick()
        rule.waitForText("标准拍照")
    }

    @Test
    fun albumPickUploadsIntoTheCurrentSlot() {
        retake("1002", "正前方", "正前方(2/3)")
        // Clickable index 1 is the album button, which starts the picker for a result.
        rule.onAllNodes(hasClickAction())[1].performClick()
        val picked = File(rule.activity.cacheDir, "picked.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -39)) }
        val request = shadowOf(rule.activity).nextStartedActivityForResult
        shadowOf(rule.activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        val slot = server.state().data.getAsJsonObject("standardPhotos").getAsJsonObject("orders").getAsJsonArray("1002")[1].asJsonObject
        rule.waitUntil(5_000) { !slot["photoUrl"].isJsonNull }
        // Slot index 1, 正前方 (2/3), gets a URL with photo/1002/2.
        assertTrue(slot["photoUrl"].asString.contains("photo/1002/2"))
    }
}
