package start

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.click
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.captureToImage
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import com.normedor.jcs.MainActivity
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import org.junit.Rule
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer

/**
 * The start: runs the app as Android runs it, under Robolectric (the Application, then
 * MainActivity through its lifecycle) against the stand-in server, driven by typed steps read
 * from standard input, one a line:
 *   tap <text>            tap the view or element that shows this text, scrolled into view; a
 *                         text that nothing makes tappable taps the control just before it
 *   type <label> <text>   type into the text field found by its label (or its current text), or
 *                         else into the first field after the text shown next to it
 *   back                  press back
 *   screen                print the visible texts
 *   shot <file.png>       save a screenshot
 *   wait <ms>             let the app run for this long
 *   relaunch              finish the activity and launch MainActivity again (same process and
 *                         stored preferences)
 * It does the host's part and no more.
 */
fun main() {
    val server = StandInServer.start(0)
    System.setProperty("api.baseUrl", server.baseUrl())
    println("stand-in server: ${server.baseUrl()}")
    StartSession.server = server
    val result = JUnitCore.runClasses(StartSession::class.java)
    result.failures.forEach { println("FAILED: ${it.message}\n${it.trace}") }
    server.stop()
    System.exit(if (result.wasSuccessful()) 0 else 1)
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartSession {

    companion object {
        @JvmStatic var server: StandInServer? = null
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /** The running activity's scenario: the rule's, or the one a relaunch started. */
    private var relaunched: ActivityScenario<MainActivity>? = null
    private val scenario get() = relaunched ?: rule.activityRule.scenario

    @Test
    fun run() {
        // The device's user has allowed the camera (device.CameraStandIn stands in for it).
        shadowOf(rule.activity.application).grantPermissions(android.Manifest.permission.CAMERA)
        settle(300)
        val input = BufferedReader(InputStreamReader(System.`in`))
        while (true) {
            val line = input.readLine() ?: break
            val step = line.trim()
            if (step.isEmpty() || step.startsWith("#")) continue
            println("> $step")
            val (word, rest) = step.split(Regex("\\s+"), limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            try {
                when (word) {
                    "tap" -> tap(rest)
                    "tapat" -> rest.split(Regex("\\s+")).map { it.toFloat() }.let { (x, y) -> tapAt(x, y) }
                    "pinch" -> rest.split(Regex("\\s+")).map { it.toFloat() }.let { (x, y, zoom, degrees) -> pinch(x, y, zoom, degrees) }
                    "type" -> rest.split(Regex("\\s+"), limit = 2).let { type(it[0], it.getOrElse(1) { "" }) }
                    "back" -> scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
                    "screen" -> screenTexts().forEach { println("  $it") }
                    "shot" -> shot(File(rest))
                    "wait" -> settle(rest.toLong())
                    "relaunch" -> {
                        // Finishes the activity and runs it to onDestroy.
                        scenario.moveToState(Lifecycle.State.DESTROYED)
                        relaunched = ActivityScenario.launch(MainActivity::class.java)
                    }
                    "bridge" -> bridge(rest)
                    "choose" -> choose(rest.split(Regex("\\s+")))
                    "result" -> result(rest.split(Regex("\\s+")).filter { it.isNotEmpty() })
                    else -> println("  unknown step: $word")
                }
            } catch (e: Throwable) {
                println("  error: ${e.message?.lineSequence()?.firstOrNull()}")
            }
            settle(300)
            // What Android would show outside the app: another activity started, or this one ended.
            runCatching {
                scenario.onActivity { a ->
                    shadowOf(a).nextStartedActivity?.let { println("  started: $it") }
                    if (a.isFinishing) println("  activity finished")
                }
            }
        }
        relaunched?.close()
    }

    /**
     * The page's part: Robolectric's WebView runs no page, so the step calls the shown page's
     * bridge as the page would (postMessage with its JSON), then prints what the app handed the
     * page back.
     */
    private fun bridge(json: String) {
        var web: android.webkit.WebView? = null
        scenario.onActivity { web = findWebView(it.window.decorView) }
        val page = web ?: return println("  no page is shown")
        val bridge = shadowOf(page).getJavascriptInterface("nativeBridge") ?: return println("  the page has no bridge")
        bridge.javaClass.getMethod("postMessage", String::class.java).invoke(bridge, json)
        settle(500)
        println("  page got: ${shadowOf(page).lastEvaluatedJavascript}")
    }

    /**
     * The page's file input (`<input type=file accept=...>`), as WebChromeClient.onShowFileChooser
     * is called: words are the accept types, plus `capture` and `multiple`; what the page gets
     * back is printed when it comes.
     */
    private fun choose(words: List<String>) {
        var web: android.webkit.WebView? = null
        scenario.onActivity { web = findWebView(it.window.decorView) }
        val page = web ?: return println("  no page is shown")
        val params = object : android.webkit.WebChromeClient.FileChooserParams() {
            override fun getMode() = if ("multiple" in words) MODE_OPEN_MULTIPLE else MODE_OPEN
            override fun getAcceptTypes() = words.filter { it != "capture" && it != "multiple" }.toTypedArray()
            override fun isCaptureEnabled() = "capture" in words
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent() = android.content.Intent()
        }
        scenario.onActivity {
            shadowOf(page).webChromeClient.onShowFileChooser(page, { got -> println("  page got files: ${got?.toList()}") }, params)
        }
    }

    /**
     * The device's user answers the picker or camera the app started last: `cancel`, the given
     * URIs, or (no words) a new photo: written to the camera's output, or a picked JPEG file.
     */
    private fun result(words: List<String>) = scenario.onActivity { a ->
        val asked = shadowOf(a).nextStartedActivityForResult ?: return@onActivity println("  nothing asks for a result")
        val output = asked.intent.getParcelableExtra<android.net.Uri>(android.provider.MediaStore.EXTRA_OUTPUT)
        fun photo(to: java.io.OutputStream) = to.use {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(30, 120, 200)) }
                .compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        val data = when {
            words == listOf("cancel") -> null
            output != null -> { photo(a.contentResolver.openOutputStream(output)!!); null }
            else -> {
                val uris = words.map { android.net.Uri.parse(it) }.ifEmpty {
                    val file = File(a.cacheDir, "picked_${System.currentTimeMillis()}.jpg")
                    photo(file.outputStream())
                    listOf(android.net.Uri.fromFile(file))
                }
                android.content.Intent().setData(uris[0]).apply {
                    clipData = android.content.ClipData.newRawUri("", uris[0]).also { c -> uris.drop(1).forEach { c.addItem(android.content.ClipData.Item(it)) } }
                }
            }
        }
        shadowOf(a).receiveResult(asked.intent, if (words == listOf("cancel")) android.app.Activity.RESULT_CANCELED else android.app.Activity.RESULT_OK, data)
    }

    private fun findWebView(view: View): android.webkit.WebView? {
        if (view is android.webkit.WebView && view.isShown) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findWebView(view.getChildAt(i))?.let { return it }
        return null
    }

    /** Runs the main looper and Compose for [ms] of real time, so that network calls finish. */
    private fun settle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        do {
            // The looper's clock moves too, so time-based drawing (an image's cross-fade) ends.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            rule.waitForIdle()
            Thread.sleep(20)
            // Compose's clock is a test clock: it moves with real time, so app delays end.
            rule.mainClock.advanceTimeBy(20)
            drawFrame()
        } while (System.currentTimeMillis() < end)
    }

    private var frame: Bitmap? = null

    /**
     * A device draws its windows every frame; under Robolectric nothing is drawn until a shot asks,
     * so a drawing that moves with the clock (an image's cross-fade) is drawn here as time passes.
     */
    private fun drawFrame() {
        val windows = android.view.WindowManagerGlobal.getInstance()
        for (name in windows.viewRootNames) {
            val root = windows.getRootView(name) ?: continue
            if (root.width <= 0 || root.height <= 0) continue
            val bitmap = frame?.takeIf { it.width >= root.width && it.height >= root.height }
                ?: Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { frame = it }
            root.draw(Canvas(bitmap))
        }
    }

    private fun dialogView(): View? =
        (ShadowDialog.getLatestDialog() as Dialog?)?.takeIf { it.isShowing }?.window?.decorView

    private fun tap(text: String) {
        val view = dialogView()?.let { findTextView(it, text) }
        if (view != null) {
            view.performClick()
            return
        }
        // An icon or image that shows no text is found by its description.
        val node = runCatching { rule.onNodeWithText(text, useUnmergedTree = true).fetchSemanticsNode() }
            .getOrElse { rule.onAllNodesWithContentDescription(text, useUnmergedTree = true)[0].fetchSemanticsNode() }
        var tappable: SemanticsNode? = node
        while (tappable != null && SemanticsActions.OnClick !in tappable.config) tappable = tappable.parent
        // A label beside a control that has no text of its own (a tick box): the control before it.
        val target = if (tappable != null) node
            else allNodes().let { all -> all.take(all.indexOfFirst { it.id == node.id }).last { SemanticsActions.OnClick in it.config } }
        val element = rule.onNode(SemanticsMatcher("node ${target.id}") { it.id == target.id }, useUnmergedTree = true)
        // Only an element in a scrollable container can be scrolled to.
        runCatching { element.performScrollTo() }
        element.performClick()
    }

    /** A point of a `shot`: on the topmost root, which the shot draws centred over the first. */
    private fun tapAt(x: Float, y: Float) {
        val roots = rule.onAllNodes(isRoot())
        val sizes = roots.fetchSemanticsNodes().map { it.size }
        val top = sizes.lastIndex
        val dx = if (top == 0) 0f else (sizes[0].width - sizes[top].width) / 2f
        val dy = if (top == 0) 0f else (sizes[0].height - sizes[top].height) / 2f
        roots[top].performTouchInput { click(Offset(x - dx, y - dy)) }
    }

    /** One finger holds at (x, y); the other starts 50 px to its right and ends [zoom] times as far, turned by [degrees]. */
    private fun pinch(x: Float, y: Float, zoom: Float, degrees: Float) {
        rule.onAllNodes(isRoot()).onFirst().performTouchInput {
            down(0, Offset(x, y))
            down(1, Offset(x + 50f, y))
            for (step in 1..30) {
                val angle = Math.toRadians(degrees * step / 30.0)
                val radius = 50f * (1 + (zoom - 1) * step / 30)
                moveTo(1, Offset(x + radius * Math.cos(angle).toFloat(), y + radius * Math.sin(angle).toFloat()))
            }
            up(1)
            up(0)
        }
    }

    private fun type(label: String, text: String) {
        val field = hasSetTextAction() and hasText(label, substring = true)
        if (rule.onAllNodes(field).fetchSemanticsNodes().isNotEmpty()) {
            rule.onNode(field).performTextInput(text)
            return
        }
        // A placeholder or label drawn beside the field: the first editable element after it.
        val all = allNodes()
        val at = all.indexOfFirst { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { label in it.text } == true }
        if (at < 0) error("no field for $label")
        val target = all.drop(at + 1).first { SemanticsActions.SetText in it.config }
        rule.onNode(SemanticsMatcher("node ${target.id}") { it.id == target.id }, useUnmergedTree = true)
            .performTextInput(text)
    }

    /** Every element on screen, unmerged, in drawing order. */
    private fun allNodes(): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun add(n: SemanticsNode) { out += n; n.children.forEach(::add) }
        rule.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach(::add)
        return out
    }

    private fun findTextView(view: View, text: String): View? {
        if (view is TextView && view.text?.toString() == text && view.isShown) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) findTextView(view.getChildAt(i), text)?.let { return it }
        }
        return null
    }

    private fun viewTexts(view: View, out: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && !view.text.isNullOrBlank()) out += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) viewTexts(view.getChildAt(i), out)
    }

    private fun screenTexts(): List<String> {
        val out = mutableListOf<String>()
        rule.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach { nodeTexts(it, out) }
        dialogView()?.let { viewTexts(it, out) }
        return out
    }

    private fun nodeTexts(node: SemanticsNode, out: MutableList<String>) {
        val config = node.config
        config.getOrNull(SemanticsProperties.EditableText)?.let { out += "[${it.text}]" }
        config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.text.isNotBlank()) out += it.text }
        node.children.forEach { nodeTexts(it, out) }
    }

    private fun shot(file: File) {
        val roots = rule.onAllNodes(isRoot())
        val count = roots.fetchSemanticsNodes().size
        val base = runCatching { roots[0].captureToImage().asAndroidBitmap() }.getOrNull()
        val dialog = dialogView()
        var decor: View? = null
        scenario.onActivity { decor = it.window.decorView }
        val bitmap = base?.copy(Bitmap.Config.ARGB_8888, true)
            ?: Bitmap.createBitmap(decor!!.width, decor!!.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // An empty window: what the activity's views draw.
        if (base == null) decor!!.draw(canvas)
        if (count > 1) {
            // Compose dialogs and popups are roots of their own: drawn over the first, centred.
            for (i in 1 until count) {
                val top = roots[i].captureToImage().asAndroidBitmap()
                canvas.drawColor(Color.argb(96, 0, 0, 0))
                canvas.drawBitmap(top, (bitmap.width - top.width) / 2f, (bitmap.height - top.height) / 2f, null)
            }
        }
        if (dialog != null && dialog.width > 0) {
            canvas.drawColor(Color.argb(96, 0, 0, 0))
            canvas.save()
            canvas.translate((bitmap.width - dialog.width) / 2f, (bitmap.height - dialog.height) / 2f)
            dialog.draw(canvas)
            canvas.restore()
        }
        file.absoluteFile.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  saved ${file.path} (${bitmap.width}x${bitmap.height})")
    }
}
