/*
 * Tests the work-order list by composing WorkOrderScreen with one shared OrderViewModel in a small
 * NavHost. Sign-in goes over HTTP directly to the class rule's server and stores the session as
 * the app does. Most assertions read the server's own order records by id, so status changes are
 * checked where they are stored, not only on screen. Once open has composed, the main clock stops
 * advancing by itself, so every step is followed by settle or frames, which move it by hand while
 * real time passes for network calls. Actions that need a typed reason call vm.submitAction
 * directly.
 */
package app.order

import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.compose.material3.Text
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.login.show
import app.navigation.AppNavigation
import app.webview.WebBridge
import app.webview.shownWebView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.normedor.jcs.MainActivity
import com.normedor.jcs.model.OrderFilterSelection
import com.normedor.jcs.model.SessionManager
import com.normedor.jcs.model.UserProfile
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.junit.ClassRule
import standin.StandInRule
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/** The work-order list and its actions, WorkOrderScreen composed directly, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class WorkOrderTest {

    companion object {
        @ClassRule @JvmField val standIn = StandInRule()
        val server get() = standIn.server
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Assigned inside composition, by open or by the test that composes AppNavigation, and read
     * only after the content has composed.
     */
    private lateinit var nav: NavHostController
    /**
     * JUnit builds a new test instance for each test, so each test gets a fresh view model; the
     * test reads its items, error and progress flags directly.
     */
    private val vm = OrderViewModel()

    /** Signs in through the server's API and keeps the session as the app keeps it. */
    private fun signIn(mobile: String, password: String) {
        // A separate OkHttp client, outside the app's networking, used only to fetch the token and
        // profile.
        val http = OkHttpClient()
        val body = """{"username":"$mobile","password":"$password"}""".toRequestBody("application/json".toMediaType())
        // data unwraps the answer's data object, and body!! fails the test if the response carries
        // no body.
        val login = data(http.newCall(Request.Builder().url(server.baseUrl() + "system/auth/login").post(body).build()).execute().body!!.string())
        val token = login["accessToken"].asString
        // The token, refresh token and user id are stored before the profile is fetched with the
        // token as a Bearer header.
        SessionManager.saveLoginInfo(token, login["refreshToken"].asString, login["userId"].asString)
        val profile = http.newCall(Request.Builder().url(server.baseUrl() + "system/user/profile/get").header("Authorization", "Bearer $token").build())
            .execute().body!!.string()
        // Gson maps the profile's data object onto UserProfile, so the stored profile has the
        // fields the server sent.
        SessionManager.setUserProfile(Gson().fromJson(data(profile), UserProfile::class.java))
    }

    /**
     * Every answer wraps its payload under data; this throws if data is missing or is not an
     * object.
     */
    private fun data(json: String): JsonObject = JsonParser.parseString(json).asJsonObject["data"].asJsonObject

    /**
     * Tests that expect the first load to fail pass false, so they do not sit out the 15 s settle
     * timeout.
     */
    private fun open(waitForOrders: Boolean = true) {
        rule.activityRule.scenario.onActivity {
            it.setContent {
                nav = rememberNavController()
                // Destinations other than main_tabs and the filter screen are text stubs, so
                // leaving the list is checked by route and arguments only.
                NavHost(nav, "main_tabs") {
                    composable("main_tabs") { WorkOrderScreen(nav, vm) }
                    composable("work_order_filter") { WorkOrderFilterScreen(nav) }
                    composable("h5_webview/{url}/{title}") { Text("h5") }
                    composable("report_viewer/{url}") { Text("report") }
                    composable("pdf_viewer/{url}") { Text("pdf") }
                }
            }
        }
        // The first page is awaited while the clock still advances on its own; only after that is
        // it stopped.
        if (waitForOrders) settle { vm.items.isNotEmpty() }
        // A focused text field blinks its cursor for ever: time moves only when a step moves it.
        rule.mainClock.autoAdvance = false
    }

    /** Lets the network calls run until [condition] holds, at most 15 s. */
    private fun settle(condition: () -> Boolean) {
        // Each pass sleeps 50 ms of real time for network answers, then advances the stopped
        // compose clock by the same 50 ms. A full timeout is therefore about 300 passes.
        val end = System.currentTimeMillis() + 15000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            rule.mainClock.advanceTimeBy(50)
            rule.waitForIdle()
        }
        // A final 500 ms of frames after the condition holds, or after the timeout, lets the UI
        // catch up with the state just reached.
        frames()
    }

    private fun frames() {
        // Half a second of compose time followed by idle, the step used after every click.
        rule.mainClock.advanceTimeBy(500)
        rule.waitForIdle()
    }

    /**
     * Reads the order from the server's live state, not from the view model; first throws if no
     * order has this id.
     */
    private fun order(id: Long): JsonObject =
        server.state().orders().map { it.asJsonObject }.first { it["id"].asLong == id }

    private fun status(id: Long) = order(id)["workStatus"].asInt

    /** Shows only the order with this number, through the search field. */
    private fun searchFor(orderNo: String) {
        // Replaces rather than appends, so a new search drops the previous number.
        rule.onAllNodes(hasSetTextAction())[0].performTextReplacement(orderNo)
        // The list must narrow to exactly this order; single below fails otherwise.
        settle { vm.items.size == 1 && vm.items[0].orderNo == orderNo }
        assertEquals(orderNo, vm.items.single().orderNo)
    }

    /**
     * frames follows each click because the clock no longer advances by itself.
     */
    private fun tap(text: String) = rule.onNodeWithText(text).performClick().also { frames() }

    /** Confirms the open dialog and waits for the order to reach [expected]. */
    private fun confirm(id: Long, expected: Int) {
        tap("确定")
        // Waits on the server status and on the view model having finished both the action and its
        // refresh, so the next step sees the updated list.
        settle { status(id) == expected && !vm.isActionInProgress() && !vm.refreshing.value }
        assertEquals(expected, status(id))
    }

    /**
     * A reason action as its dialog submits it (a text field in a dialog window keeps Robolectric's
     * compose test from ever going idle, so the reason is not typed).
     */
    private fun reason(type: ActionType, text: String, id: Long, expected: Int) {
        // The manager flag comes from the signed-in session, as the dialog would pass it for this
        // user.
        rule.runOnIdle { vm.submitAction(type, vm.items.single(), text, SessionManager.isDetectionManager()) }
        settle { status(id) == expected && !vm.isActionInProgress() && !vm.refreshing.value }
        assertEquals(expected, status(id))
    }

    @Test
    fun managerListHasCountsCityTabsPagingAndFilter() {
        signIn("13800000001", "Manager@123")
        open()
        // Manager: vehicle/order/page, every order, 10 a page, counts per status.
        assertEquals(10, vm.items.size)
        // Counted from the server's records, so the tab label check does not depend on how many
        // pending orders the data holds.
        val pending = server.state().orders().count { it.asJsonObject["workStatus"].asInt == 10 }
        // 15 orders in all: the first page holds 10 and loadMore brings the other 5.
        rule.onNodeWithText("全部(15)").assertExists()
        rule.onNodeWithText("待接单($pending)").assertExists()
        vm.loadMore()
        settle { vm.items.size == 15 }
        assertEquals(15, vm.items.size)
        tap("待接单($pending)")
        settle { vm.items.size == pending }
        // The status tab filters on the server side; every returned order must be pending.
        assertTrue(vm.items.all { it.workStatus == 10 })
        tap("全部(15)")
        tap("杭州市")
        settle { vm.items.size == 5 }
        assertTrue(vm.items.all { it.serviceCity == "杭州市" })
        // The city tab narrows the counts too, so the all-status tab now reads 5.
        rule.onNodeWithText("全部(5)").assertExists()
        // The exact match picks the all-cities tab, not the status tab labelled with a count; the
        // list goes back to a first page of 10.
        tap("全部")
        settle { vm.items.size == 10 }
        // The filter screen's choice comes back on the list's entry.
        tap("筛选")
        assertEquals("work_order_filter", nav.currentDestination?.route)
        rule.runOnIdle {
            nav.popBackStack()
            // Written after popBackStack, so currentBackStackEntry is the list's own entry.
            nav.currentBackStackEntry!!.savedStateHandle["orderFilter"] =
                OrderFilterSelection(1, 3, "2024-06-01 00:00:00", "2024-06-30 23:59:59")
        }
        settle { vm.items.size == 1 }
        // The selection's store, inspector and date range leave a single order.
        assertEquals("JC20240608011", vm.items.single().orderNo)
    }

    @Test
    fun filterScreenPicksAStoreAndTheListShowsOnlyItsOrders() {
        signIn("13800000001", "Manager@123")
        open()
        tap("筛选")
        // Store and inspector rows show 全部 until one is picked; the two dates show 请选择.
        settle { rule.onAllNodesWithText("全部").fetchSemanticsNodes().size == 2 }
        rule.onAllNodesWithText("请选择").assertCountEquals(2)
        // The date dialog's 确定 writes the picked day (today, as it opens) into its row; 重置 clears it.
        tap("开始日期")
        settle { rule.onAllNodesWithText("选择日期").fetchSemanticsNodes().isNotEmpty() }
        // onLast picks the date dialog's confirm button, since the filter screen has its own
        // confirm button underneath.
        rule.onAllNodesWithText("确定").onLast().performClick()
        // Formatted as yyyy-MM-dd, the form LocalDate.toString gives.
        val today = java.time.LocalDate.now().toString()
        settle { rule.onAllNodesWithText("选择日期").fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText(today).assertExists()
        tap("重置")
        settle { rule.onAllNodesWithText("请选择").fetchSemanticsNodes().size == 2 }
        rule.onAllNodesWithText("请选择").assertCountEquals(2)
        // The first of the two rows showing all-values is the store row; tapping it opens the
        // store list.
        rule.onAllNodesWithText("全部").onFirst().performClick().also { frames() }
        settle { rule.onAllNodesWithText("西湖体验店").fetchSemanticsNodes().isNotEmpty() }
        tap("西湖体验店")
        rule.onNodeWithText("西湖体验店").assertExists()
        tap("确定")
        // The filter screen's confirm button returns to the list.
        assertEquals("main_tabs", nav.currentDestination?.route)
        // The list then holds only the five orders of store 2.
        settle { vm.items.size == 5 && vm.items.all { it.storeId == 2L } }
        assertEquals(5, vm.items.size)
        assertTrue(vm.items.all { it.storeId == 2L })
    }

    @Test
    fun filterOptionsFailureShowsMessageAndRetryLoadsThem() {
        // An invalid token for user 1 makes the first calls fail as signed out.
        SessionManager.saveLoginInfo("expired", null, "1")
        open(waitForOrders = false)
        // nav is assigned only once composition runs; the property reference checks this without
        // reading the lateinit.
        settle { this::nav.isInitialized }
        rule.runOnIdle { nav.navigate("work_order_filter") }
        // The filter screen and the list beneath it each show a retry button, two in all.
        settle { rule.onAllNodesWithText("重试").fetchSemanticsNodes().size == 2 }
        rule.onAllNodesWithText("账号未登录").onFirst().assertExists()
        // No store row is shown while the options have failed to load.
        rule.onAllNodesWithText("检测站点").assertCountEquals(0)
        // Signing in only now, so both retries succeed.
        signIn("13800000001", "Manager@123")
        // The list under the filter screen shows its own 重试; both reload.
        rule.onAllNodesWithText("重试")[0].performClick()
        rule.onAllNodesWithText("重试")[1].performClick()
        settle { rule.onAllNodesWithText("全部").fetchSemanticsNodes().size == 2 }
        // After the retry both option rows appear, and the store label is found twice.
        rule.onAllNodesWithText("检测站点").assertCountEquals(2)
    }

    @Test
    fun inspectorSeesOwnOrdersSearchesCopiesAndUnmasksVin() {
        signIn("13800000003", "Inspect@456")
        open()
        // Inspector: vehicle/order/workPage, his orders and the unassigned pending ones of his stores.
        assertTrue(vm.items.all { it.inspectorName == "张伟" || it.assignStatus == 0 })
        assertFalse(vm.items.any { it.inspectorName == "李明" })
        // Inspectors get no assign action on their cards.
        rule.onNodeWithText("派单").assertDoesNotExist()
        searchFor("JC20240605008")
        // The 17-character value shows as 11 asterisks followed by its last 6 characters until
        // revealed.
        rule.onNodeWithText("***********000008").assertExists()
        rule.onNodeWithContentDescription("点击查看").performClick().also { frames() }
        rule.onNodeWithText("LTEST0000B0000008").assertExists()
        // Index 1 is the second copy button in composition order, the one that copies this value.
        rule.onAllNodes(hasContentDescription("复制"))[1].performClick()
        val clip = rule.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("LTEST0000B0000008", clip.primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun finishedOrderOpensReportAndDetailPages() {
        signIn("13800000001", "Manager@123")
        open()
        searchFor("JC20240605008")
        tap("查看报告")
        // No PDF for this order: the dialog says so and stays.
        tap("查看PDF")
        rule.onNodeWithText("暂无报告").assertExists()
        // Opening the report online also puts the link on the clipboard, as the check below shows.
        tap("在线查看")
        assertEquals("report_viewer/{url}", nav.currentDestination?.route)
        val link = nav.currentBackStackEntry!!.arguments!!.getString("url")!!
        // The link carries this order's id and the language as query parameters.
        assertEquals("https://inspection.example/app/#/pages/vendor/inspection-report/new-energy?orderId=1008&language=zh", link)
        val clip = rule.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(link, clip.primaryClip!!.getItemAt(0).text)
        rule.runOnIdle { nav.popBackStack() }
        // frames lets the list recompose after the pop before the next tap.
        frames()
        tap("工单详情")
        assertEquals("工单详情", nav.currentBackStackEntry!!.arguments!!.getString("title"))
        // The detail page link carries the order id 1008.
        assertEquals("https://company.example/app/#/pages/service/detail?id=1008", nav.currentBackStackEntry!!.arguments!!.getString("url"))
    }

    @Test
    fun errorShowsRetryAndSignedOutShowsPrompt() {
        SessionManager.saveLoginInfo("expired", null, "1")
        open(waitForOrders = false)
        // Waits for the error rather than for items; onFirst is used since the message may be on
        // more than one node.
        settle { vm.errorMessage.value != null }
        rule.onAllNodesWithText("账号未登录").onFirst().assertExists()
        signIn("13800000001", "Manager@123")
        // With a valid session the retry loads the first page of 10.
        tap("重试")
        settle { vm.items.isNotEmpty() }
        assertEquals(10, vm.items.size)
        SessionManager.clear()
        // Auto-advance is turned back on for a fresh screen and view model that no step drives
        // frame by frame.
        rule.mainClock.autoAdvance = true
        rule.activityRule.scenario.onActivity { it.setContent { WorkOrderScreen(rememberNavController(), OrderViewModel()) } }
        rule.waitForIdle()
        // Signed out and with no list, the screen offers the authorise prompt.
        rule.onNodeWithText("去授权").assertExists()
    }

    @Test
    fun managerAssignsReassignsSelfAcceptsAndCancels() {
        signIn("13800000001", "Manager@123")
        open()
        searchFor("JC20240606009")
        tap("派单")
        // The assign button loads inspectors into vm.auditors; the sheet can be tapped only once
        // they are there.
        settle { vm.auditors.value.isNotEmpty() }
        tap("李明")
        tap("确定")
        // Waits until both the server and the refreshed list show assignStatus 10.
        settle { order(1009)["assignStatus"].asInt == 10 && vm.items.single().assignStatus == 10 }
        assertEquals(2, order(1009)["inspectorId"].asInt)
        // 改派: the reason (as its dialog hands it on), then the new inspector in the sheet.
        rule.onNodeWithText("改派").assertExists()
        // The reassign reason is submitted directly with the manager flag set; the inspector sheet
        // then opens on the reloaded auditors.
        rule.runOnIdle { vm.submitAction(ActionType.Reason, vm.items.single(), "客户改约", true) }
        settle { vm.auditors.value.isNotEmpty() }
        tap("张伟")
        tap("确定")
        settle { order(1009)["inspectorId"].asInt == 3 }
        // Reassignment changes both the inspector's id and name on the server.
        assertEquals("张伟", order(1009)["inspectorName"].asString)
        // A manager's 接起工单 is a self-accept; within 20 minutes he may cancel.
        searchFor("JC20240612015")
        tap("接起工单")
        // Self-accept moves order 1015 to status 20.
        confirm(1015, 20)
        assertEquals(1, order(1015)["selfAcceptFlag"].asInt)
        // [0] because the cancel label may be on more than one node.
        rule.onAllNodesWithText("取消工单")[0].assertExists()
        // A cancel inside the window moves the order to 100.
        reason(ActionType.Cancel, "客户取消", 1015, 100)
    }

    @Test
    fun inspectorStepsSuspendResumeAndClose() {
        signIn("13800000002", "Inspect@123")
        open()
        searchFor("JC20240602003")
        // In its current state this inspector's order offers no cancel.
        rule.onNodeWithText("取消工单").assertDoesNotExist()
        // Each step confirms and waits in turn: status 30, then 35, then 40.
        tap("确认出发"); confirm(1003, 30)
        tap("确认到达"); confirm(1003, 35)
        tap("已接车"); confirm(1003, 40)
        rule.onAllNodesWithText("挂起工单")[0].assertExists()
        // A hang-up with a reason takes the order to 55.
        reason(ActionType.HangUp, "等待配件", 1003, 55)
        // Resuming returns it to 40, while the server keeps the reason.
        tap("复原工单"); confirm(1003, 40)
        assertEquals("等待配件", order(1003)["suspendReason"].asString)
        // 关闭工单 from 检测中, with a reason.
        assertTrue(kotlinx.coroutines.runBlocking { OrderApi.startDetection(1003) }.isSuccess)
        vm.refresh()
        settle { vm.items.single().workStatus == 50 }
        tap("继续检测")
        // Continuing the inspection opens the web page route with this title and the order's id
        // and number in the link.
        assertEquals("深度检测", nav.currentBackStackEntry!!.arguments!!.getString("title"))
        assertEquals("https://inspection.example/app/#/pages/vendor/inspection/car?orderId=1003&orderNo=JC20240602003",
            nav.currentBackStackEntry!!.arguments!!.getString("url"))
        rule.runOnIdle { nav.popBackStack() }
        // frames after the pop so the list is back on screen before the close action is checked.
        frames()
        rule.onAllNodesWithText("关闭工单")[0].assertExists()
        // A close with a reason from status 50 ends at 90.
        reason(ActionType.Close, "客户放弃检测", 1003, 90)
    }

    @Test
    fun pagesPopToHomePageShowsTheOrdersTabOnTheNamedStatus() {
        signIn("13800000001", "Manager@123")
        // Composes the app's own AppNavigation instead of open, so the tab host is real and the
        // list is reached through it.
        rule.show {
            nav = rememberNavController()
            AppNavigation(nav, Modifier)
        }
        tap("我的")
        // Opens a web page route with its url and title each encoded as one segment.
        rule.runOnIdle { nav.navigate("h5_webview/${Uri.encode("https://app-host.example/app/#/setting")}/${Uri.encode("系统设置")}") }
        rule.waitForIdle()
        // The interface registered under nativeBridge is fetched from the WebView's shadow and
        // called as page script would call it.
        val page = shadowOf(rule.shownWebView()).getJavascriptInterface("nativeBridge") as WebBridge
        page.postMessage("""{"method":"popToHomePage","params":{"statusName":"待出发"}}""")
        val departing = server.state().orders().count { it.asJsonObject["workStatus"].asInt == 20 }
        // Waits until there is one card per departing order, counted by the order-id label each
        // card shows.
        settle { rule.onAllNodesWithText("工单ID").fetchSemanticsNodes().size == departing }
        // The 工单 tab, only the orders of 待出发, and the name is used once.
        rule.onNodeWithText("待出发($departing)").assertExists()
        rule.onAllNodesWithText("工单ID").assertCountEquals(departing)
        // The exact status name appears once per card; the tab's own label carries a count, so it
        // does not match.
        rule.onAllNodesWithText("待出发").assertCountEquals(departing)
        // After the switch the key is absent from the entry's saved state.
        assertNull(rule.runOnIdle { nav.currentBackStackEntry!!.savedStateHandle.get<String>("switchToWorkOrderStatus") })
    }

    @Test
    fun startDetectionOpensDeepInspectionPage() {
        signIn("13800000003", "Inspect@456")
        open()
        searchFor("JC20240602004")
        tap("开始检测")
        // Waits for both the server status and the web page route, since starting both updates the
        // order and navigates.
        settle { status(1004) == 50 && nav.currentDestination?.route == "h5_webview/{url}/{title}" }
        assertEquals(50, status(1004))
        assertEquals("深度检测", nav.currentBackStackEntry!!.arguments!!.getString("title"))
        assertEquals("https://inspection.example/app/#/pages/vendor/inspection/new-energy?orderId=1004&orderNo=JC20240602004",
            nav.currentBackStackEntry!!.arguments!!.getString("url"))
    }

    @Test
    fun contactReviewOpensChatPageWithConversation() {
        signIn("13800000002", "Inspect@123")
        open()
        searchFor("JC20240604007")
        tap("联系复核")
        settle { nav.currentDestination?.route == "h5_webview/{url}/{title}" }
        assertEquals("联系复核", nav.currentBackStackEntry!!.arguments!!.getString("title"))
        // single fails unless exactly one conversation was created on the server.
        val conversation = server.state().data.getAsJsonArray("chatConversations").single().asJsonObject
        assertEquals(1007L, conversation["orderId"].asLong)
        // The chat link carries the server's conversation id, the order id and number, status 20
        // and a percent-encoded user name.
        assertEquals("https://app-host.example/app/#/pages/company/chatTab/chatDetail?conversationId=${conversation["id"].asLong}" +
            "&orderId=1007&userName=%E9%99%88%E9%9D%99&orderNo=JC20240604007&orderStatus=20",
            nav.currentBackStackEntry!!.arguments!!.getString("url"))
    }

    @Test
    fun cancelWindowIsTwentyMinutesFromStart() {
        val f = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        // Start times 19 and 21 minutes back fall on either side of the 20-minute limit; a null
        // start time counts as inside it.
        assertTrue(isWithinLastTwentyMinutes(LocalDateTime.now().minusMinutes(19).format(f)))
        assertFalse(isWithinLastTwentyMinutes(LocalDateTime.now().minusMinutes(21).format(f)))
        assertTrue(isWithinLastTwentyMinutes(null))
        // The server keeps the same window: an order started 21 minutes ago is not cancelled.
        signIn("13800000001", "Manager@123")
        // Backdates the server's own record so the cancel call is judged by the server's rule.
        order(1010).addProperty("startTime", LocalDateTime.now().minusMinutes(21).format(f))
        val r = kotlinx.coroutines.runBlocking { OrderApi.cancelWorkOrder(1010, "迟了") }
        // The call returns a failed Result, and the order stays at 20.
        assertTrue(r.isFailure)
        assertEquals(20, status(1010))
    }

    @Test
    fun photoPreviewSaveWritesTheBitmapToThePictures() {
        // The detection photo preview's 保存: ActionClickHandler kind 4 -> OrderActionCoroutine 4 -> CaptureContinuation 3.
        val saving = androidx.compose.runtime.mutableStateOf(false)
        // Starts false and must become true once the save finishes.
        val saved = androidx.compose.runtime.mutableStateOf(false)
        val bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
        val scope = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Job())
        // This overload takes a bitmap and the activity rather than a painter.
        ActionClickHandler(scope, saving, rule.activity, bitmap, saved).invoke()
        // Joins every child coroutine of the scope's Job, so the asserts run after the save has
        // finished.
        kotlinx.coroutines.runBlocking { scope.coroutineContext[kotlinx.coroutines.Job]!!.children.forEach { it.join() } }
        assertTrue(saved.value)
        assertFalse(saving.value)
    }
}
