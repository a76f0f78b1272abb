/*
 * Drives the detection detail screen inside MainActivity against the server set up by the
 * StandInRule class rule. It checks outcomes both on screen and by reading the server through
 * ApiClient. Each test calls open, which installs a new NavHost holding the list as start, a
 * text-only route for the image editor, and the detail route, then navigates to the detail. The
 * detail composable stores its view model in vm so tests can read photo lists and flags, and nav
 * is kept for back stack checks. Upload and save answers arrive on Robolectric's main looper, so
 * the waits for them idle it.
 */
package app.detection

import android.Manifest
import app.login.waitForText
import android.graphics.Bitmap
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.key
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import androidx.navigation.NavHostController
import androidx.compose.material3.Text
import com.normedor.jcs.MainActivity
import com.normedor.jcs.model.GetItemDefectMsgRequest
import com.normedor.jcs.model.PositionDetectionRequest
import com.normedor.jcs.model.TracePhotoItem
import com.normedor.jcs.model.TracePhotoQueryRequest
import com.normedor.jcs.model.TracePhotoRequest
import kotlinx.coroutines.runBlocking
import network.ApiClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import device.CameraStandIn
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import org.junit.ClassRule
import standin.StandInRule

/** The detection detail of item 101 (two majors and a required trace) of order 1001, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class DetectionDetailScreenTest {

    companion object {
        /**
         * A class rule, so JUnit applies it once around all tests of this class rather than around
         * each test.
         */
        @ClassRule @JvmField val standIn = StandInRule()
        val server get() = standIn.server
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Set each time the detail entry composes; null until then.
     */
    private var vm: DetectionDetailViewModel? = null
    private var nav: NavHostController? = null

    /** Opens the screen over a list on a new back stack entry, so with a new view model. */
    private fun open(n: Int, item: String = "101", name: String = "左前翼子板", trace: String = "1") {
        rule.runOnUiThread {
            rule.activity.setContent {
                // A new n drops everything remembered under the old key, so the controller, the
                // back stack and the detail view model are all new.
                key(n) {
                    val nav = rememberNavController().also { nav = it }
                    NavHost(nav, "list") {
                        // The detail is pushed over the list, so actions that go back land on the
                        // list and tests can wait for its "检测项目" text.
                        composable("list") { app.detection2.DetectionListScreen("1001", "左前", nav) }
                        // Shows the path argument, so a test can wait for the editor to open on a
                        // given photo.
                        composable("image_editor/{path}") { Text("编辑 " + it.arguments?.getString("path")) }
                        composable("detail") {
                            // Scoped to the detail back stack entry, so each new entry gets a new
                            // view model.
                            vm = viewModel()
                            detectionDetailScreen("1001", item, name, trace, nav)
                        }
                    }
                }
            }
        }
        // Lets the NavHost compose and set its graph before navigate runs.
        rule.waitForIdle()
        rule.runOnUiThread { nav!!.navigate("detail") }
    }

    /**
     * Reads the items of a position straight from the server; first throws if itemId is missing.
     */
    private fun itemStatus(itemId: Int, position: String = "左前") =
        runBlocking { ApiClient.service().getPositionMajorDetection(PositionDetectionRequest(1001, position)) }.data!!.first { it.itemId == itemId }

    @Test
    fun statusButtonsSetTheItemStatusAndGoBack() {
        // Item 103 with trace flag "1", so a trace photo is required.
        open(4, "103", "左A柱", "1")
        rule.waitForText("结构件")
        // While a save is under way (its busy flag up), none of the three buttons takes a tap.
        rule.runOnIdle { vm!!.setCameraOpen(true) }
        for (label in listOf("受限不可检", "未配备此部件", "保存")) rule.onNodeWithText(label).assertIsNotEnabled()
        rule.runOnIdle { vm!!.setCameraOpen(false) }
        // Saving a trace-required item with no defect and no trace photo is refused.
        rule.onNodeWithText("保存").performClick()
        rule.waitForText("请强制留痕")
        // Marking the item restricted is taken despite the missing trace photo. Item 103 gets
        // status 2 on the server and the screen returns to the list.
        rule.onNodeWithText("受限不可检").performClick()
        rule.waitForText("检测项目")
        assertEquals(2, itemStatus(103).itemStatus)
        // n 5 gives a fresh back stack; item 202 is on position 右后 and needs no trace.
        open(5, "202", "右后车门", "0")
        rule.waitForText("未配备此部件")
        rule.onNodeWithText("未配备此部件").performClick()
        rule.waitForText("检测项目")
        assertEquals(1, itemStatus(202, "右后").itemStatus)
    }

    @Test
    fun choosesDefectsDeletesATracePhotoAndSaves() {
        val api = ApiClient.service()
        // A trace photo recorded before: uploaded, then recorded for the item.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val part = MultipartBody.Part.createFormData("file", "trace.png", png.toByteArray().toRequestBody("image/png".toMediaType()))
        // The upload answers with the stored file's address in data.
        val url = runBlocking { api.uploadFile(part) }.data!!
        // Records that address with remark "左侧留痕" for order 1001, item 101, before the screen
        // loads.
        runBlocking { api.recordTracePhotos(TracePhotoRequest(1001, 101, listOf(TracePhotoItem(url, "左侧留痕")))) }
        // The defaults open item 101, "左前翼子板", with a trace required.
        open(1)
        // One tab a major, then the trace tab, marked as required.
        rule.waitForText("❗留痕")
        rule.onNodeWithText("结构件").assertExists()
        rule.waitForText("划痕")
        // Opens the group, then picks a detail; the check mark shows it is chosen.
        rule.onNodeWithText("划痕").performClick()
        rule.onNodeWithText("深度划痕").performClick()
        rule.waitForText("✓ 深度划痕")
        // onNode needs exactly one match, so the remark field is the only text field shown here.
        rule.onNode(hasSetTextAction()).performTextInput("左前翼子板有划痕")
        // The second major gets its own choice, in group "更换".
        rule.onNodeWithText("结构件").performClick()
        rule.onNodeWithText("更换").performClick()
        rule.onNodeWithText("整体更换").performClick()
        // The recorded trace photo is shown; previewed, then deleted.
        rule.onNodeWithText("❗留痕").performClick()
        // The recorded photo appears only after the screen's load, so this waits up to ten
        // seconds.
        rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription("照片").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("照片").performClick()
        rule.waitForText("图片预览")
        // The caption is the photo's remark; 备注 changes it, 下载 writes the photo to the device's pictures.
        rule.onNodeWithText("左侧留痕").assertExists()
        rule.onNodeWithText("备注").performClick()
        // Matches the dialog field holding the current remark and replaces its whole text.
        rule.onNode(hasSetTextAction() and hasText("左侧留痕")).performTextReplacement("左侧划痕")
        rule.onNodeWithText("确定").performClick()
        rule.waitForText("左侧划痕")
        rule.onNodeWithText("下载").performClick()
        // The save to pictures reports back on the main looper, which each check idles.
        rule.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); rule.onAllNodesWithText("已保存").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("删除").performClick()
        // Deleting in the preview removes the only photo, so no photo node is left.
        rule.onNodeWithContentDescription("照片").assertDoesNotExist()
        rule.onNodeWithText("暂存").performClick()
        rule.waitForText("保存成功")

        // The saved defects, the remark and the trace photos left show in the next read.
        val items = runBlocking { api.getPositionMajorDetection(PositionDetectionRequest(1001, "左前")) }.data!!
        // The chosen details of both majors are joined with "、", in tab order.
        assertEquals("深度划痕、整体更换", items.first { it.itemId == 101 }.defectName)
        // The deleted photo was the only one, so the server's trace list is now empty.
        assertEquals(emptyList<Any>(), runBlocking { api.getTracePhotos(TracePhotoQueryRequest(1001, 101)) }.data!!.photoList)
        // A new view model for the same item shows the saved choice and remark, read back from the
        // server.
        open(2)
        rule.waitForText("划痕")
        rule.onNodeWithText("划痕").performClick()
        rule.waitForText("✓ 深度划痕")
        rule.onNodeWithText("左前翼子板有划痕").assertExists()
    }

    @Test
    fun importsTwoAlbumPhotosIntoTheChosenGroup() {
        // CAMERA is granted on the shadow application before the screen opens.
        rule.activityRule.scenario.onActivity { shadowOf(it.application).grantPermissions(Manifest.permission.CAMERA) }
        open(6, "201", "右后翼子板", "0")
        rule.waitForText("划痕")
        rule.onNodeWithText("划痕").performClick()
        rule.onNodeWithText("深度划痕").performClick()
        // performScrollTo brings the album button on screen before the tap.
        rule.onNodeWithContentDescription("相册").performScrollTo().performClick()
        // Two 8x8 PNG files in the cache, passed as file URIs.
        val picked = (1..2).map { n ->
            val file = java.io.File(rule.activity.cacheDir, "pick$n.png")
            file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            android.net.Uri.fromFile(file)
        }
        val result = android.content.Intent().apply {
            // A multi-pick result carries its URIs in clipData. The first is the raw URI and the
            // second is an added item.
            clipData = android.content.ClipData.newRawUri(null, picked[0]).apply { addItem(android.content.ClipData.Item(picked[1])) }
        }
        val shadow = shadowOf(rule.activity)
        // Answers the album intent the screen started, with RESULT_OK.
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, android.app.Activity.RESULT_OK, result)
        // Both are copied into the cache, shown and uploaded.
        rule.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); vm!!.photoRemarks.count { it.startsWith("http") } == 2 }
        // Each pick is copied to a file under detection_photos/album_, and that path is what
        // photoNames holds.
        assertTrue(vm!!.photoNames.all { it.contains("detection_photos/album_") })
        assertEquals(2, rule.onAllNodesWithContentDescription("照片").fetchSemanticsNodes().size)
        // Back closes the preview; the second photo opens in the image editor; its index waits for the result.
        rule.onAllNodesWithContentDescription("照片")[1].performClick()
        rule.waitForText("图片预览")
        // Back closes the preview and leaves the detail screen open.
        androidx.test.espresso.Espresso.pressBack()
        rule.waitUntil(5_000) { rule.onAllNodesWithText("图片预览").fetchSemanticsNodes().isEmpty() }
        rule.onAllNodesWithContentDescription("照片")[1].performClick()
        // The editor route's text carries the path of the second photo.
        rule.onNodeWithText("编辑").performClick()
        rule.waitForText("编辑 " + vm!!.photoNames[1])
        // The index is kept on the detail entry, now the previous one, until the editor returns.
        assertEquals(1, nav!!.previousBackStackEntry!!.savedStateHandle.get<Int>("edited_photo_index"))
        // The editor's result comes back in place of the second photo and is uploaded again.
        val edited = java.io.File(rule.activity.cacheDir, "edited.jpg")
        edited.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // Kept so the wait below can tell a new upload address from the old one.
        val before = vm!!.photoRemarks[1]
        rule.runOnUiThread {
            // Does what the editor does on save: it leaves edited_image_path on the detail entry
            // and pops back to it.
            nav!!.previousBackStackEntry!!.savedStateHandle["edited_image_path"] = edited.absolutePath
            nav!!.popBackStack()
        }
        rule.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); vm!!.photoRemarks[1].let { it.startsWith("http") && it != before } }
        // The edited file takes index 1 in place, and the count stays two.
        assertEquals(edited.absolutePath, vm!!.photoNames[1])
        assertEquals(2, vm!!.photoNames.size)
    }

    @Test
    fun capturesAPhotoOfTheChosenDefectWithTheTorchOnAndSavesIt() {
        rule.activityRule.scenario.onActivity { shadowOf(it.application).grantPermissions(Manifest.permission.CAMERA) }
        open(3, "102", "左前车门", "0")
        rule.waitForText("凹陷")
        rule.onNodeWithText("凹陷").performClick()
        rule.onNodeWithText("小面积凹陷").performClick()
        // A chosen defect without a photo is not saved.
        rule.onNodeWithText("保存").performClick()
        // The refusal names the chosen detail that lacks a photo.
        rule.waitForText("请给选择的小面积凹陷拍摄图片")
        // Advancing the compose clock lets the message time out, so the wait sees it go.
        rule.mainClock.advanceTimeBy(5_000)
        rule.waitUntil(10_000) { rule.onAllNodesWithText("请给选择的小面积凹陷拍摄图片").fetchSemanticsNodes().isEmpty() }
        // Waits for the view model's photoSaver before the camera controls are used.
        rule.waitUntil(30_000) { vm!!.photoSaver != null }
        rule.onNodeWithText("打开闪光灯").performScrollTo().performClick()
        assertTrue(CameraStandIn.torch)
        rule.onNodeWithText("拍照").performScrollTo().performClick()
        rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription("照片").fetchSemanticsNodes().isNotEmpty() }
        // The photo's address comes back from the upload.
        // The upload's answer comes back through the main looper, which this wait runs.
        rule.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); vm!!.photoRemarks.any { it.startsWith("http") } }
        // The chosen detail now has a photo with an uploaded address, so this save goes through.
        rule.onNodeWithText("保存").performClick()
        // Saved, then back to the list, which reads the item again.
        rule.waitForText("检测项目")
        // The list shows the saved detail name once it reads the item again.
        rule.waitForText("小面积凹陷")
        val msg = runBlocking { ApiClient.service().getItemDefectMsg(GetItemDefectMsgRequest(1001, 102, 11)) }.data!!
        val dent = msg.defectGroupVOS!!.first { it.categoryName == "凹陷" }
        // The evidence addresses on the server equal the view model's remarks, in order, so the
        // remarks hold the upload addresses.
        assertEquals(vm!!.photoRemarks, dent.evidenceList!!.map { it.photoUrl })
        assertTrue(dent.list!!.first { it.defectName == "小面积凹陷" }.isSelected == true)
    }
}
