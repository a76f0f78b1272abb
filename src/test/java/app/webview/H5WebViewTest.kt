/*
 * Drives the H5 screen inside a small NavHost and plays the web page by posting JSON messages to
 * the bridge registered on its WebView as "nativeBridge". open builds the NavHost through openAt,
 * then finds the WebView in the view tree and keeps its bridge in page. Each test then checks what
 * the bridge caused: the route and saved state on the back stack, started intents, dialogs,
 * Compose text, or the last JavaScript run in the WebView. open must come before post, and each
 * choose is followed by answer, or by a direct result, which consumes the activity that choose
 * started. freshFileProviderRoots runs before every test.
 */
package app.webview

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.provider.MediaStore
import android.provider.Settings
import app.login.settleUntil
import org.robolectric.shadows.ShadowAlertDialog
import android.content.ClipData
import android.content.Intent
import android.webkit.WebChromeClient
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.compose.material3.Text
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.test.ext.junit.rules.ActivityScenarioRule
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.login.show
import com.normedor.jcs.MainActivity
import com.normedor.jcs.model.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.ClassRule
import standin.StandInRule
import java.net.URL
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The H5 screen and its bridge; the page's part is played by calling the bridge as a page does. */
@RunWith(RobolectricTestRunner::class)
class H5WebViewTest {

    companion object {
        /**
         * A class rule, so one server serves every test in the class; the video test matches
         * uploaded addresses against its base URL and reads the bytes back from it.
         */
        @ClassRule @JvmField val standIn = StandInRule()
        val server get() = standIn.server
    }

    /**
     * Launches the real main activity, so the screen runs with the app's own permission checks and
     * FileProvider authority.
     */
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    lateinit var nav: NavHostController

    /**
     * Runs before every test; freshFileProviderRoots explains why the FileProvider map has to be
     * emptied.
     */
    @org.junit.Before
    fun freshRoots() = freshFileProviderRoots()

    /** Opens the H5 page at [url] from the main tabs, in the routes the bridge navigates to. */
    fun open(url: String) {
        // The URL and title are Uri-encoded because the page URL holds '/', '#' and '?', which
        // would otherwise split or end the route. Home is main_tabs, so leaving the screen has a
        // destination to land on.
        nav = rule.openAt("h5_webview/${Uri.encode(url)}/${Uri.encode("深度检测")}", "main_tabs") { nav ->
            composable("h5_webview/{url}/{title}") {
                H5WebViewScreen(it.arguments?.getString("url").orEmpty(), it.arguments?.getString("title"), nav)
            }
            // Each route the bridge can navigate to shows only a Text with its pattern, so a test
            // can assert the destination without the real screens.
            for (route in listOf("login", "change_password", "standard_photo/{orderId}", "basic_info/{orderId}",
                "detection_list/{orderId}/{positionName}", "report_viewer/{url}", "pdf_viewer/{url}")) composable(route) { Text(route) }
        }
        // Rebinds page to the new screen's bridge; otherwise a second open in the same test would
        // keep posting to the first page.
        page = bridge()
    }

    fun webView(): WebView = rule.shownWebView()

    /**
     * The shadow records interfaces added with addJavascriptInterface; the cast fails if some
     * other object is registered under that name.
     */
    fun bridge(): WebBridge = shadowOf(webView()).getJavascriptInterface("nativeBridge") as WebBridge

    /** The bridge of the page opened last. */
    lateinit var page: WebBridge

    /**
     * Calls the bridge as page JavaScript would, then waits for idle so the navigation, dialog or
     * intent it causes is visible to the next assertion.
     */
    fun post(json: String) {
        page.postMessage(json)
        rule.waitForIdle()
    }

    @Test
    fun loadsInjectsUserGoesBackAndTearsDown() {
        // Saved before open, so the user info injected into the page carries token tok-7 and user
        // id 7.
        SessionManager.saveLoginInfo("tok-7", null, "7")
        open("https://app-host.example/app/#/order?id=1")
        rule.onNodeWithText("深度检测").assertExists()
        val web = webView()
        assertEquals("https://app-host.example/app/#/order?id=1", shadowOf(web).lastLoadedUrl)
        // The page load is not finished on its own here, so onPageFinished is called by hand; the
        // injected script follows on the main looper, which is why the looper is idled 300 ms.
        rule.runOnIdle { shadowOf(web).webViewClient.onPageFinished(web, web.url) }
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS)
        val js = shadowOf(web).lastEvaluatedJavascript
        // The script is also the failure message, so a failing check shows what was injected.
        assertTrue(js, js.contains("onReceiveUserInfo") && js.contains("\"userId\":\"7\"") && js.contains("tok-7"))

        // Back steps through the page history first, then leaves the screen and tears the page down
        // (signed out by then: the cookies go too)
        CookieManager.getInstance().setCookie("https://app-host.example", "sid=1")
        rule.runOnIdle {
            // Two history entries make the WebView able to go back, so the first back press steps
            // back in the page with one goBack instead of leaving the screen.
            shadowOf(web).pushEntryToHistory(web.url)
            shadowOf(web).pushEntryToHistory("https://app-host.example/app/#/order/detail")
        }
        rule.runOnIdle { rule.activity.onBackPressedDispatcher.onBackPressed() }
        assertEquals(1, shadowOf(web).goBackInvocations)
        // The session is cleared before the second back press, which is what makes the teardown
        // drop the cookies checked below.
        SessionManager.clear()
        rule.runOnIdle { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.waitForIdle()
        assertEquals("main_tabs", nav.currentDestination?.route)
        assertNull(CookieManager.getInstance().getCookie("https://app-host.example"))
        // Teardown removes the bridge interface, clears the history and destroys the WebView.
        assertNull(shadowOf(web).getJavascriptInterface("nativeBridge"))
        assertTrue(shadowOf(web).wasClearHistoryCalled() && shadowOf(web).wasDestroyCalled())
    }

    @Test
    fun bridgeNavigatesAndReportsPermissions() {
        open("https://app-host.example/app/#/order?id=2")
        // Status comes back as the string "0" until the permission is granted and "1" after.
        assertEquals("0", bridge().getCameraPermissionStatus())
        assertEquals("0", bridge().getPhotoPermissionStatus())
        // Access to selected photos only counts as photo access
        shadowOf(rule.activity.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        assertEquals("1", bridge().getCameraPermissionStatus())
        assertEquals("1", bridge().getPhotoPermissionStatus())

        // The orderId from params becomes the route argument; the let rebuilds the concrete path
        // because the destination route holds only the pattern.
        post("""{"method":"goBasicinformation","params":{"orderId":"1001"}}""")
        assertEquals("basic_info/1001", nav.currentBackStackEntry?.let { "basic_info/" + it.arguments?.getString("orderId") })
        // sendCarNmae hands the chosen vehicle to the basic info page and returns to it
        post("""{"method":"pushWebView","data":"https://app-host.example/app/#/vehicle"}""")
        // pushWebView opens another H5 screen on the URL in data, titled "详情" when the message
        // gives no title.
        assertEquals("详情", nav.currentBackStackEntry?.arguments?.getString("title"))
        post("""{"method":"sendCarNmae","params":{"brand":"示例牌","model":"轿车"}}""")
        assertEquals("basic_info/{orderId}", nav.currentDestination?.route)
        // The vehicle reaches the basic info entry through its savedStateHandle under
        // "selectVehicle", as the params object written back out as JSON.
        assertEquals("""{"brand":"示例牌","model":"轿车"}""", nav.currentBackStackEntry?.savedStateHandle?.get<String>("selectVehicle"))

        post("""{"method":"popToHomePage","params":{"statusName":"待检测"}}""")
        assertEquals("main_tabs", nav.currentDestination?.route)
        // popToHomePage pops back to main_tabs and leaves statusName in that entry's
        // savedStateHandle under "switchToWorkOrderStatus".
        assertEquals("待检测", nav.currentBackStackEntry?.savedStateHandle?.get<String>("switchToWorkOrderStatus"))

        // A second open pushes a fresh H5 screen and rebinds page to its bridge.
        open("https://app-host.example/app/#/order?id=3")
        // goOrientation takes the order id from data and the position name from params; the space
        // in the name survives route encoding.
        post("""{"method":"goOrientation","data":"1002","params":{"name":"左前 门"}}""")
        assertEquals("左前 门", nav.currentBackStackEntry?.arguments?.getString("positionName"))
        // Each pop returns to the H5 screen, so the next message again comes from that page.
        rule.runOnIdle { nav.popBackStack() }
        post("""{"method":"clickBasePhoto","data":"1003"}""")
        assertEquals("standard_photo/{orderId}", nav.currentDestination?.route)
        rule.runOnIdle { nav.popBackStack() }
        post("""{"method":"clickChangePassword"}""")
        assertEquals("change_password", nav.currentDestination?.route)
        rule.runOnIdle { nav.popBackStack() }
        post("""{"method":"clickLogin"}""")
        assertEquals("login", nav.currentDestination?.route)
        rule.runOnIdle { nav.popBackStack() }

        // ACTION_DIAL only fills in the dialer, so no call permission is involved; the phone from
        // params becomes a tel: URI.
        post("""{"method":"makePhoneCall","params":{"phone":"13900000011"}}""")
        val dial = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:13900000011", dial.dataString)

        // Logging in first gives clickLogOut a session to clear.
        SessionManager.saveLoginInfo("tok-8", null, "8")
        post("""{"method":"clickLogOut"}""")
        assertFalse(SessionManager.isLogin())
        val restart = shadowOf(rule.activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component?.className)
        // Clear-task together with new-task restarts the main activity on a fresh task and drops
        // every screen of the old one.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, restart.flags)
    }

    @Test
    fun previewSetupAsksForSettingsAndVideoGoesBackToThePage() {
        open("https://app-host.example/app/#/order?id=4")
        // The camera is not granted yet, so preview setup shows a dialog titled "未开启相机权限" instead
        // of a preview. Its positive button opens this app's details page in system settings,
        // named by the package: URI.
        post("""{"method":"setupCameraPreview","callbackId":"c1"}""")
        val camera = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("未开启相机权限", shadowOf(camera).title)
        camera.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val settings = shadowOf(rule.activity.application).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:com.normedor.jcs", settings.dataString)
        // Photo preview setup follows the same path with its own title.
        post("""{"method":"setupPhotoPreview","callbackId":"c2"}""")
        assertEquals("未开启访问照片权限", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)

        // ShareWxFriends shares the page's mini-program page; WeChat is absent here
        post("""{"method":"ShareWxFriends","params":{"path":"pages_order/inspection-report/car?orderId=4","title":"检测报告"}}""")
        // The message appears only after asynchronous work, so the test settles until it is shown
        // before asserting.
        rule.settleUntil { runCatching { rule.onNodeWithText("请先安装微信").assertExists() }.isSuccess }
        rule.onNodeWithText("请先安装微信").assertExists()

        // openCameraVideo records with the page's limit; the recording is uploaded and its address goes to the page
        shadowOf(rule.activity.application).grantPermissions(Manifest.permission.CAMERA)
        // maxDuration 15 from params is passed as EXTRA_DURATION_LIMIT on the capture intent.
        post("""{"method":"openCameraVideo","params":{"maxDuration":15}}""")
        val capture = shadowOf(rule.activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.intent.action)
        assertEquals(15, capture.intent.getIntExtra(MediaStore.EXTRA_DURATION_LIMIT, 0))
        val output = capture.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("com.normedor.jcs.fileprovider", output.authority)
        // Writing through the content resolver plays the camera app filling the FileProvider file
        // that the screen then uploads.
        rule.activity.contentResolver.openOutputStream(output)!!.use { it.write("video-bytes!".toByteArray()) }
        rule.runOnIdle { shadowOf(rule.activity).receiveResult(capture.intent, Activity.RESULT_OK, null) }
        rule.settleUntil { shadowOf(webView()).lastEvaluatedJavascript?.contains("receiveCameraVideo") == true }
        val js = shadowOf(webView()).lastEvaluatedJavascript
        // The address is taken from the "url" field of the JSON in the script. It must lie under
        // the server's infra/file/get/ path, and reading it back as "video-bytes!" shows the
        // recording was uploaded intact.
        val url = Regex("\"url\":\"([^\"]+)\"").find(js)!!.groupValues[1]
        assertTrue(js, url.startsWith(server.baseUrl() + "infra/file/get/"))
        assertEquals("video-bytes!", URL(url).readText())
    }
    /** The page's file chooser as WebChromeClient.onShowFileChooser calls it; returns what the page receives. */
    fun choose(accept: Array<String>, capture: Boolean = false, multiple: Boolean = false): Array<Array<Uri>?> {
        // A one-slot array lets the callback lambda store the page's answer; the slot stays null
        // when the page is answered with nothing or not answered at all.
        val got = arrayOfNulls<Array<Uri>?>(1)
        // Hand-made params answer only with mode, accept types and capture flag; title and
        // filename hint are null and createIntent gives an empty intent.
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = if (multiple) MODE_OPEN_MULTIPLE else MODE_OPEN
            override fun getAcceptTypes() = accept
            override fun isCaptureEnabled() = capture
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent() = Intent()
        }
        // Runs on the main thread through runOnIdle, where WebView would call it.
        rule.runOnIdle { shadowOf(webView()).webChromeClient.onShowFileChooser(webView(), { got[0] = it }, params) }
        return got
    }

    /**
     * Takes the next activity started for result, delivers resultCode and data as its answer,
     * waits, and returns the request so the test can check what was asked. It fails when no such
     * activity is pending.
     */
    fun answer(resultCode: Int, data: Intent?): Intent {
        val started = shadowOf(rule.activity).nextStartedActivityForResult
        rule.runOnIdle { shadowOf(rule.activity).receiveResult(started.intent, resultCode, data) }
        rule.waitForIdle()
        return started.intent
    }

    fun picked(vararg uris: String) = Intent().apply {
        // The first URI makes the ClipData and the rest are added as items, the way multi-select
        // pickers return several results; at least one URI is required.
        clipData = ClipData.newRawUri("", Uri.parse(uris[0])).also { c -> uris.drop(1).forEach { c.addItem(ClipData.Item(Uri.parse(it))) } }
    }

    @Test
    fun fileChooserPicksPhotosDocumentsAndCameraShots() {
        open("https://app-host.example/app/#/upload")
        // Photos, several: the system photo picker, at most 9, both URIs back to the page
        var got = choose(arrayOf("image/*"), multiple = true)
        var asked = answer(Activity.RESULT_OK, picked("content://media/picked/1", "content://media/picked/2"))
        assertEquals(MediaStore.ACTION_PICK_IMAGES, asked.action)
        // Several images open the system photo picker with a cap of 9 in EXTRA_PICK_IMAGES_MAX.
        assertEquals(9, asked.getIntExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, 0))
        assertEquals(listOf("content://media/picked/1", "content://media/picked/2"), got[0]!!.map { it.toString() })
        // A video, one, cancelled: the page is answered with nothing
        got = choose(arrayOf("video/mp4"))
        asked = answer(Activity.RESULT_CANCELED, null)
        assertEquals("video/*", asked.type)
        assertNull(got[0])
        // Documents: the system document picker with the page's types
        got = choose(arrayOf(".pdf,application/msword"), multiple = true)
        asked = answer(Activity.RESULT_OK, picked("content://docs/a.pdf", "content://docs/b.doc"))
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, asked.action)
        // A single comma-joined accept entry is split into separate EXTRA_MIME_TYPES entries.
        assertEquals(listOf(".pdf", "application/msword"), asked.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)!!.toList())
        assertEquals(2, got[0]!!.size)
        // A photo from the camera: written through the FileProvider, handed to the page
        shadowOf(rule.activity.application).grantPermissions(Manifest.permission.CAMERA)
        got = choose(arrayOf("image/*"), capture = true)
        // With capture asked and the camera granted, the camera opens straight away with no
        // chooser, and the page gets back the very output URI.
        val shot = shadowOf(rule.activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.action)
        val output = shot.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("com.normedor.jcs.fileprovider", output.authority)
        rule.activity.contentResolver.openOutputStream(output)!!.use { it.write(byteArrayOf(1, 2, 3)) }
        rule.runOnIdle { shadowOf(rule.activity).receiveResult(shot.intent, Activity.RESULT_OK, null) }
        rule.waitForIdle()
        assertEquals(listOf(output), got[0]!!.toList())
        // Photo or video from the camera: the page waits on the choice; 取消 answers it with nothing
        got = choose(arrayOf("image/*", "video/*"), capture = true)
        // Accepting both image and video with capture leaves the kind open, so a chooser titled
        // "请选择" comes first.
        rule.onNodeWithText("请选择").assertExists()
        rule.onNodeWithText("取消").performClick()
        rule.waitForIdle()
        assertNull(got[0])
        rule.onNodeWithText("请选择").assertDoesNotExist()
        // 照片 there takes the photo through the camera, and it goes to the page
        got = choose(arrayOf("image/*", "video/*"), capture = true)
        rule.onNodeWithText("照片").performClick()
        // Choosing "照片" starts the image capture; its output URI goes to the page once the result
        // is delivered.
        val photo = shadowOf(rule.activity).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, photo.action)
        val taken = photo.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        rule.activity.contentResolver.openOutputStream(taken)!!.use { it.write(byteArrayOf(1, 2, 3)) }
        rule.runOnIdle { shadowOf(rule.activity).receiveResult(photo, Activity.RESULT_OK, null) }
        rule.waitForIdle()
        assertEquals(listOf(taken), got[0]!!.toList())
    }

    @Test
    fun jumpingReportOffersWebAndPdfPerLanguage() {
        open("https://app-host.example/app/#/report?id=5")
        post("""{"method":"jumpingReport","params":{"zhReportUrl":"https://r.example/zh","enReportUrl":"https://r.example/en","enPdfUrl":"https://r.example/en.pdf"}}""")
        // The message opens a "查看报告" dialog with a language dropdown and one "查看" button per
        // format.
        rule.onNodeWithText("查看报告").assertExists()
        rule.onNodeWithText("中文版 ▾").performClick()
        rule.onNodeWithText("英文版").performClick()
        // Index 1 is the PDF row's button and index 0 the web page's; after switching to English
        // it opens enPdfUrl in the pdf_viewer route.
        rule.onAllNodesWithText("查看")[1].performClick()
        rule.waitForIdle()
        assertEquals("pdf_viewer/{url}", nav.currentDestination?.route)
        assertEquals("https://r.example/en.pdf", nav.currentBackStackEntry?.arguments?.getString("url"))
        rule.runOnIdle { nav.popBackStack() }
        rule.waitForIdle()
        // page is fetched again after coming back, so later posts reach the bridge on the WebView
        // now shown.
        page = bridge()
        // The dialog closed on the way; the Chinese PDF is not there yet, the Chinese web page is
        post("""{"method":"jumpingReport","params":{"zhReportUrl":"https://r.example/zh"}}""")
        // With no Chinese PDF URL, the PDF button does not navigate and the route stays on the H5
        // screen.
        rule.onAllNodesWithText("查看")[1].performClick()
        rule.waitForIdle()
        assertEquals("h5_webview/{url}/{title}", nav.currentDestination?.route)
        post("""{"method":"jumpingReport","params":{"zhReportUrl":"https://r.example/zh"}}""")
        // The web row opens zhReportUrl as the url argument of the next destination.
        rule.onAllNodesWithText("查看")[0].performClick()
        rule.waitForIdle()
        assertEquals("https://r.example/zh", nav.currentBackStackEntry?.arguments?.getString("url"))
    }
    /** The device's media store: rows of (id, name, MIME type), filtered by the MIME prefixes asked. */
    class DeviceMedia : android.content.ContentProvider() {
        /**
         * Ids 1 and 3 are images and id 2 is a video.
         */
        private val rows = listOf(arrayOf<Any>(1L, "car.jpg", "image/jpeg"), arrayOf<Any>(2L, "drive.mp4", "video/mp4"), arrayOf<Any>(3L, "plate.png", "image/png"))
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            android.database.MatrixCursor(arrayOf("_id", "_display_name")).apply {
                // Each selection argument is treated as a prefix pattern such as image/%: the
                // trailing % is stripped and a row is kept when its MIME type starts with any of
                // them. With no arguments nothing matches. Only the id and display name columns
                // are returned.
                rows.filter { r -> args.orEmpty().any { (r[2] as String).startsWith(it.trimEnd('%')) } }.forEach { addRow(arrayOf(it[0], it[1])) }
            }
        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: android.content.ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: android.content.ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun matisseFallbackListsTheDeviceImagesAndReturnsThePicked() {
        // Registered under MediaStore.AUTHORITY, so the picker's media store queries reach these
        // rows.
        org.robolectric.Robolectric.setupContentProvider(DeviceMedia::class.java, MediaStore.AUTHORITY)
        var got: List<Uri>? = null
        lateinit var holder: app.editor.ToolHolder
        rule.show { holder = app.editor.PhotoPickerUtils.rememberPhotoPicker { got = it } }
        // Where the system picker is missing, several images go through the fallback picker
        rule.runOnIdle { (holder.host.arg3 as app.editor.TwoNodePair).launch(github.leavesczy.matisse.MediaType.ImageOnly) }
        val asked = shadowOf(rule.activity).nextStartedActivityForResult
        // Builds the fallback picker activity from the very intent that was sent, so its list
        // comes from DeviceMedia.
        val picker = org.robolectric.Robolectric.buildActivity(github.leavesczy.matisse.internal.MatisseActivity::class.java, asked.intent).setup().get()
        // A breadth-first walk: each step maps one level of views to their children and stops on
        // an empty level, and flatten yields every view in the decor tree. Being a sequence, it is
        // walked again on each use.
        val rows = generateSequence(listOf<View>(picker.window.decorView)) { l -> l.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.ifEmpty { null } }.flatten()
        val boxes = rows.filterIsInstance<android.widget.CheckBox>().toList()
        // Only the two images are listed; the video is left out for ImageOnly.
        assertEquals(listOf("car.jpg", "plate.png"), boxes.map { it.text.toString() })
        boxes.forEach { it.performClick() }
        rows.filterIsInstance<android.widget.Button>().first { it.text == "确定" }.performClick()
        // The picker's own result code and intent are delivered back as the answer to the request.
        rule.runOnIdle { shadowOf(rule.activity).receiveResult(asked.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent) }
        rule.waitForIdle()
        // Ids 1 and 3 come back as media/external/file URIs, in list order.
        assertEquals(listOf("content://media/external/file/1", "content://media/external/file/3"), got?.map { it.toString() })
    }
}

/**
 * The rule type that createAndroidComposeRule<MainActivity> produces, so the extensions below
 * apply to it.
 */
typealias MainRule = AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity>

/** Shows a NavHost at [home] with [routes], then goes to [route]; returns its controller. */
fun MainRule.openAt(route: String, home: String, routes: NavGraphBuilder.(NavHostController) -> Unit): NavHostController {
    lateinit var nav: NavHostController
    show {
        nav = rememberNavController()
        NavHost(nav, home) {
            composable(home) { Text(home) }
            routes(nav)
        }
    }
    // The host is composed before navigate runs, so the graph exists; home stays below route on
    // the back stack.
    runOnIdle { nav.navigate(route) }
    waitForIdle()
    return nav
}

/**
 * FileProvider keeps each authority's roots in a static map, made from the first app data folder
 * it saw; each test has its own data folder, so the map is emptied before a test.
 */
fun freshFileProviderRoots() {
    // A private static field reached by reflection; it is read with a null receiver because it is
    // static.
    val cache = androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
    // The clear runs while holding the map's own monitor, so it does not race other threads using
    // the map.
    synchronized(cache.get(null)!!) { (cache.get(null) as MutableMap<*, *>).clear() }
}

/** The WebView on the screen. */
fun MainRule.shownWebView(): WebView = runOnIdle { findWebView(activity.window.decorView)!! }

/**
 * Depth-first, returning the first WebView in child order, or null when there is none; the !! in
 * shownWebView then fails.
 */
private fun findWebView(v: View): WebView? = v as? WebView
    ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findWebView(g.getChildAt(it)) } }
