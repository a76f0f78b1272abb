/*
 * Runs Compose UI tests of BasicInfoScreen inside MainActivity under Robolectric. Each test first
 * replaces the activity's content with a small NavHost whose start page shows a clickable "工单列表"
 * text that navigates to basic_info/{orderId}. A test opens an order, waits for text through
 * waitFor, acts on nodes, and then checks the screen, the DraftStore preferences, or the state of
 * the server that StandInRule starts once for the class. Seeing "工单列表" again is the sign that the
 * screen has navigated back. The @Before step resets DraftStore so that a draft from one test does
 * not reach the next.
 */
package app.basicinfo

import android.content.Context
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.webview.H5WebViewScreen
import app.webview.WebBridge
import app.webview.openAt
import app.webview.shownWebView
import com.normedor.jcs.MainActivity
import com.normedor.jcs.model.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.junit.ClassRule
import standin.StandInRule

/** The basic info form composed on its own with the real view model against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class BasicInfoScreenTest {

    companion object {
        @ClassRule @JvmField val standIn = StandInRule()
        val server get() = standIn.server
    }

    /**
     * The rule launches MainActivity before each test; open then swaps that activity's content for
     * its own NavHost.
     */
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /** Opens the form of this order from a plain start page, as the order list opens it. */
    private fun open(orderId: Long) {
        // MainActivity has set its own content: the form takes the place of it.
        rule.activityRule.scenario.onActivity { activity -> activity.setContent {
            val nav = rememberNavController()
            NavHost(nav, "orders") {
                composable("orders") { Text("工单列表", Modifier.clickable { nav.navigate("basic_info/$orderId") }) }
                composable("basic_info/{orderId}") {
                    // The order id reaches the screen as a string route argument, and a missing
                    // argument becomes "".
                    BasicInfoScreen(orderId = it.arguments?.getString("orderId") ?: "", navController = nav)
                }
            }
        } }
        // Entering through the click means a later visit() after going back enters the screen the
        // same way.
        visit()
    }

    private fun visit() {
        rule.onNodeWithText("工单列表").performClick()
        // "提交" appearing is the sign that the form has been composed.
        waitFor("提交")
    }

    /**
     * Fails the test after 5 s. Matching a substring on the unmerged tree finds text inside merged
     * nodes, and also finds a message by its start, as in "请填写以下必填项：车辆类型、".
     */
    private fun waitFor(text: String) = rule.waitUntil(5_000) {
        rule.onAllNodes(hasText(text, substring = true), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
    }

    @Before
    fun freshDraftStore() {
        // The store keeps the preferences of the first application it saw; each test has its own.
        DraftStore.draftPrefs = null
        app.webview.freshFileProviderRoots()
    }

    /**
     * Reads the draft JSON straight from DraftStore's preferences under that order's key; null
     * means no draft is stored.
     */
    private fun draft(orderId: Long): String? =
        DraftStore.preferences(ApplicationProvider.getApplicationContext<Context>()).getString(DraftStore.draftKey(orderId), null)

    @Test
    fun loadsTheSavedFormOrPrefillsFromTheOrder() {
        // Order 1002's plate, customer and production month must all show.
        open(1002)
        waitFor("沪A12345")
        rule.onNodeWithText("钱女士", useUnmergedTree = true).assertExists()
        rule.onNodeWithText("2022-01", useUnmergedTree = true).assertExists()
    }

    @Test
    fun withNoSavedFormTheOrderPrefillsVinAndCustomer() {
        // Order 1001 has no saved form, so its VIN and customer come from the order itself.
        open(1001)
        waitFor("LTEST0000A0000001")
        rule.onNodeWithText("赵先生", useUnmergedTree = true).assertExists()
    }

    @Test
    fun submitWithRequiredFieldsEmptyNamesThem() {
        open(1003)
        waitFor("LTEST0000A0000003")
        rule.onNodeWithText("提交").performScrollTo().performClick()
        // The message names eleven missing fields in a fixed order, and this whole text must
        // appear.
        waitFor("请填写以下必填项：车辆款型、车辆类型、使用性质、车主性质、出厂日期、能源类型、变速箱、排量、座位数、国产/进口、表显里程")
    }

    @Test
    fun editingThenLeavingSavesADraftThatTheNextVisitRestores() {
        open(1001)
        waitFor("LTEST0000A0000001")
        // The plate field is found by its placeholder together with a SetText action, which leaves
        // out plain labels that show the same text.
        rule.onNode(hasSetTextAction() and hasText("请输入车牌号")).performTextInput("浙B77777")
        rule.onNodeWithText("请选择车辆类型").performScrollTo().performClick()
        rule.onNodeWithText("SUV").performClick()
        waitFor("浙B77777")
        rule.onNodeWithText("SUV").assertExists()
        // Back goes through the activity's dispatcher, which leads to the prompt "是否保存草稿" checked
        // next.
        rule.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitFor("是否保存草稿")
        rule.onNodeWithText("保存").performClick()
        waitFor("工单列表")
        // After "保存", the stored JSON must carry both edits under their field names.
        assertTrue(draft(1001)!!.contains("\"licensePlate\":\"浙B77777\""))
        assertTrue(draft(1001)!!.contains("\"vehicleType\":\"SUV\""))
        // On the second visit the prompt offers "继续填写". Accepting it brings the plate back and
        // closes the prompt.
        visit()
        waitFor("继续填写")
        rule.onNodeWithText("继续填写").performClick()
        waitFor("浙B77777")
        rule.onNodeWithText("继续填写").assertDoesNotExist()
    }

    @Test
    fun discardingTheDraftDropsItAndPrefillsFromTheOrderAgain() {
        open(1001)
        waitFor("LTEST0000A0000001")
        rule.onNode(hasSetTextAction() and hasText("请输入车牌号")).performTextInput("浙B77777")
        rule.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitFor("是否保存草稿")
        rule.onNodeWithText("保存").performClick()
        waitFor("工单列表")
        visit()
        waitFor("放弃")
        // Choosing "放弃" drops the stored draft: the order's VIN shows again, the edited plate does
        // not, and draft() returns null.
        rule.onNodeWithText("放弃").performClick()
        waitFor("LTEST0000A0000001")
        rule.onNodeWithText("浙B77777").assertDoesNotExist()
        rule.onNodeWithText("放弃").assertDoesNotExist()
        assertNull(draft(1001))
    }

    @Test
    fun aDatePickedOnTheWheelLandsInTheForm() {
        open(1002)
        // Order 1002 shows 2022-03-15. Picking 2020年 and 13日 keeps month 03, so the expected
        // result is 2020-03-13.
        waitFor("2022-03-15")
        rule.onNodeWithText("2022-03-15").performScrollTo().performClick()
        waitFor("选择日期")
        rule.onNodeWithText("2020年").performClick()
        rule.onNodeWithText("13日").performClick()
        // Lets the wheel settle on its picks before 确定 reads them.
        rule.waitForIdle()
        rule.onNodeWithText("确定").performClick()
        waitFor("2020-03-13")
    }

    @Test
    fun theUnknownToggleClearsTheDateAndHidesItsRow() {
        open(1002)
        waitFor("2022-03-15")
        // The first "未知" toggle clears 2022-03-15; a second tap brings the row back empty, showing
        // its placeholder "请选择注册日期".
        rule.onAllNodesWithContentDescription("未知")[0].performScrollTo().performClick()
        rule.onNodeWithText("2022-03-15").assertDoesNotExist()
        rule.onAllNodesWithContentDescription("未知")[0].performClick()
        waitFor("请选择注册日期")
    }

    @Test
    fun aMonthPickedOnTheYearMonthWheelLandsInTheForm() {
        open(1002)
        waitFor("2022-01")
        rule.onNodeWithText("2022-01").performScrollTo().performClick()
        waitFor("选择年月")
        // Starting from 2022-01, picking 2021年 and 3月 gives 2021-03.
        rule.onNodeWithText("2021年").performClick()
        rule.onNodeWithText("3月").performClick()
        rule.waitForIdle()
        rule.onNodeWithText("确定").performClick()
        waitFor("2021-03")
    }

    @Test
    fun submittingACompleteFormSavesItOnTheServerAndLeaves() {
        open(1002)
        waitFor("白色")
        // performTextReplacement replaces the whole field text, so the server must store exactly
        // 黑色.
        rule.onNode(hasSetTextAction() and hasText("白色")).performTextReplacement("黑色")
        rule.onNodeWithText("提交").performScrollTo().performClick()
        waitFor("工单列表")
        // The saved details are read from the server's JSON state, keyed by the order id as a
        // string.
        val saved = server.state().data.getAsJsonObject("basicInfo").getAsJsonObject("details").getAsJsonObject("1002")
        assertEquals("黑色", saved.get("exteriorColor").asString)
    }

    @Test
    fun suspendingWithAReasonSuspendsTheOrderAndLeaves() {
        // Signed in as the order's inspector.
        server.state().tokens["navigate-test"] = 2L
        // The server maps the token to user 2, and the same token is saved in SessionManager.
        SessionManager.saveLoginInfo("navigate-test", null, "2")
        open(1003)
        waitFor("LTEST0000A0000003")
        rule.onNodeWithText("挂起工单").performScrollTo().performClick()
        waitFor("请输入挂起工单原因")
        // The isDialog ancestor filter keeps the form's own text fields out of this match.
        rule.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextInput("客户改约")
        rule.onNode(hasText("确定") and hasAnyAncestor(isDialog())).performClick()
        waitFor("工单列表")
        val order = server.state().orders().first { it.asJsonObject.get("id").asLong == 1003L }.asJsonObject
        // Order 1003 on the server must now hold workStatus 55 and the reason typed in the dialog.
        assertEquals(55, order.get("workStatus").asInt)
        assertEquals("客户改约", order.get("suspendReason").asString)
        // Clearing the session keeps this sign-in from carrying over into later tests.
        SessionManager.clear()
    }

    /** A small JPEG the device's user picks or shoots. */
    private fun jpeg(to: java.io.OutputStream) = to.use {
        // A 40×30 bitmap compressed as JPEG at quality 90 gives a real JPEG, whose first two bytes
        // are checked at the end of the photo test.
        android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
            .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it)
    }

    /** A tap on the photo shown as [label] opens its preview; back closes it. */
    private fun preview(label: String) {
        // Sends OnClick through semantics instead of a touch, so the node does not have to be on
        // screen.
        rule.onAllNodes(androidx.compose.ui.test.hasContentDescription(label))[0].performSemanticsAction(androidx.compose.ui.semantics.SemanticsActions.OnClick)
        waitFor("图片预览")
        androidx.test.espresso.Espresso.pressBack()
        // Waits until the preview title is gone, so the next step acts on the form again.
        rule.waitUntil(5_000) { rule.onAllNodesWithText("图片预览").fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun photosComeFromTheGalleryOrTheCameraAndAreUploaded() {
        open(1002)
        waitFor("沪A12345")
        val activity = org.robolectric.Shadows.shadowOf(rule.activity)
        // The nameplate from the gallery: the system photo picker, one image
        rule.onAllNodesWithText("+")[0].performClick()
        rule.onNodeWithText("从相册选择").performClick()
        // Takes the activity the screen started for a result; its action must be the system photo
        // picker.
        val pick = activity.nextStartedActivityForResult
        assertEquals(android.provider.MediaStore.ACTION_PICK_IMAGES, pick.intent.action)
        val file = java.io.File(rule.activity.cacheDir, "picked.jpg").also { jpeg(it.outputStream()) }
        // Hands back a file Uri as the picked image, on the UI thread once Compose is idle.
        rule.runOnIdle { activity.receiveResult(pick.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(file))) }
        rule.waitUntil(5_000) { rule.onAllNodes(androidx.compose.ui.test.hasContentDescription("铭牌")).fetchSemanticsNodes().isNotEmpty() }
        preview("铭牌")
        // Another photo from the camera, written through the FileProvider, appended to the other photos
        org.robolectric.Shadows.shadowOf(rule.activity.application).grantPermissions(android.Manifest.permission.CAMERA)
        // onLast picks the last "+" tile, the one for other photos.
        rule.onAllNodesWithText("+").onLast().performSemanticsAction(androidx.compose.ui.semantics.SemanticsActions.OnClick)
        rule.onNodeWithText("拍照").performClick()
        val shot = activity.nextStartedActivityForResult
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.action)
        // The test writes the JPEG into the EXTRA_OUTPUT Uri, as a camera app would, and the
        // result then comes back RESULT_OK with no data.
        jpeg(rule.activity.contentResolver.openOutputStream(shot.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)!!)!!)
        rule.runOnIdle { activity.receiveResult(shot.intent, android.app.Activity.RESULT_OK, null) }
        rule.waitUntil(5_000) { rule.onAllNodes(androidx.compose.ui.test.hasContentDescription("其他照片")).fetchSemanticsNodes().isNotEmpty() }
        preview("其他照片")
        // Both are on the server, as JPEGs the app can load back
        rule.onNodeWithText("提交").performScrollTo().performClick()
        waitFor("工单列表")
        val saved = server.state().data.getAsJsonObject("basicInfo").getAsJsonObject("details").getAsJsonObject("1002")
        // otherPhotoUrl is stored as comma-joined text, and its first entry is taken here.
        val other = saved.get("otherPhotoUrl").asString.split(",").first()
        for (url in listOf(saved.get("nameplatePhotoUrl").asString, other)) {
            val bytes = java.net.URL(url).readBytes()
            // Each stored URL is downloaded and must begin with the bytes FF D8 that every JPEG
            // starts with.
            assertTrue(url, bytes[0] == 0xFF.toByte() && bytes[1] == 0xD8.toByte())
        }
    }

    @Test
    fun theVehicleModelPickedOnItsPageFillsTheModelAndItsIds() {
        rule.openAt("basic_info/1003", "工单列表") { nav ->
            composable("basic_info/{orderId}") { BasicInfoScreen(it.arguments?.getString("orderId") ?: "", nav) }
            composable("h5_webview/{url}/{title}") {
                H5WebViewScreen(it.arguments?.getString("url").orEmpty(), it.arguments?.getString("title"), nav)
            }
        }
        waitFor("LTEST0000A0000003")
        rule.onNodeWithText("示例牌 MPV 2020款").performScrollTo().performClick()
        waitFor("选择车型")
        // The page hands its pick back through the bridge, as the H5 page does.
        val page = shadowOf(rule.shownWebView()).getJavascriptInterface("nativeBridge") as WebBridge
        // The message carries brand, series and model ids and names; the row then shows the three
        // names joined by spaces.
        page.postMessage("""{"method":"sendCarNmae","params":{"brandId":12,"brandName":"示例牌","seriesId":1203,"seriesName":"MPV","modelId":120302,"modelName":"2021款"}}""")
        waitFor("示例牌 MPV 2021款")
        // With the ids in place the model no longer counts as missing.
        rule.onNodeWithText("提交").performScrollTo().performClick()
        // The warning now starts with 车辆类型 rather than 车辆款型.
        waitFor("请填写以下必填项：车辆类型、")
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp") // room in the region picker for its third list
    fun theRegistrationCardPicksTheTestPlaceAndInspectionDateAndTheyAreSaved() {
        open(1002)
        waitFor("上海市示例区南湖路8号")
        // Province, city and district are picked in turn; the field then shows the three names
        // joined as 浙江省宁波市鄞州区.
        rule.onNodeWithText("上海市示例区南湖路8号").performScrollTo().performClick()
        rule.onNodeWithText("浙江省").performClick()
        rule.onNodeWithText("宁波市").performClick()
        rule.onNodeWithText("鄞州区").performClick()
        // The test place's picker names its confirm button 自动.
        rule.onNode(hasText("自动") and hasAnyAncestor(isDialog())).performClick()
        waitFor("浙江省宁波市鄞州区")
        // Picking only 2027年 keeps the month and day, so 2026-03-31 becomes 2027-03-31.
        rule.onNodeWithText("2026-03-31").performScrollTo().performClick()
        waitFor("选择日期")
        rule.onNodeWithText("2027年").performClick()
        rule.waitForIdle()
        rule.onNodeWithText("确定").performClick()
        waitFor("2027-03-31")
        // Choosing 是 is stored as isMortgage 1, as the last assertion checks.
        rule.onNodeWithText("是").performScrollTo().performClick()
        rule.onNodeWithText("提交").performScrollTo().performClick()
        waitFor("工单列表")
        val saved = server.state().data.getAsJsonObject("basicInfo").getAsJsonObject("details").getAsJsonObject("1002")
        assertEquals("浙江省宁波市鄞州区", saved.get("vehicleLocation").asString)
        // carArea holds only the district, while vehicleLocation holds the joined names.
        assertEquals("鄞州区", saved.get("carArea").asString)
        assertEquals("2027-03-31", saved.get("annualInspectionValidUntil").asString)
        assertEquals(1, saved.getAsJsonObject("registrationCertificateInfo").get("isMortgage").asInt)
    }

    @Test
    fun theCancelButtonsCloseTheirDialogsAndKeepTheDates() {
        open(1002)
        waitFor("2022-03-15")
        // The date picker, the year-month picker and the photo source dialog, each closed by 取消.
        for ((opener, title) in listOf("2022-03-15" to "选择日期", "2022-01" to "选择年月", "+" to "选择图片")) {
            rule.onAllNodesWithText(opener)[0].performScrollTo().performClick()
            waitFor(title)
            rule.onNodeWithText("取消").performClick()
            rule.onNodeWithText(title).assertDoesNotExist()
        }
        // Cancelling must leave both dates as they were.
        rule.onNodeWithText("2022-03-15").assertExists()
        rule.onNodeWithText("2022-01").assertExists()
    }
}
