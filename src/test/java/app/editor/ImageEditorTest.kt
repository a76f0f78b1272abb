package app.editor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.activity.compose.setContent
import com.normedor.jcs.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.junit.ClassRule
import standin.StandInRule
import java.io.File

/** The image editor on a real photo file, in a host that opens it as image_editor/{imagePath}. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageEditorTest {
    companion object {
        @ClassRule @JvmField val standIn = StandInRule()
        val server get() = standIn.server
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private var nav: NavHostController? = null

    /** Opens the editor on a white 400x300 photo, or on [photo]; by [address] when given. */
    private fun open(photo: Bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }, address: String? = null) {
        val file = File(rule.activity.cacheDir, "photo_${System.nanoTime()}.jpg")
        file.outputStream().use { photo.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        if (address != null) server.raw(address, { ex ->
            val b = file.readBytes()
            ex.sendResponseHeaders(200, b.size.toLong())
            ex.responseBody.use { it.write(b) }
        })
        // MainActivity has set its own content; the test host replaces it until the app's host is in.
        if (nav == null) rule.runOnUiThread {
            rule.activity.setContent {
                val controller = rememberNavController().also { nav = it }
                NavHost(controller, "home") {
                    composable("home") {}
                    composable("image_editor/{imagePath}") { ImageEditorScreen(it.arguments?.getString("imagePath") ?: "", controller) }
                }
            }
        }
        val path = if (address != null) server.baseUrl() + address else file.absolutePath
        rule.runOnIdle { nav!!.navigate("image_editor/" + Uri.encode(path)) }
        rule.waitUntil(5_000) { rule.onAllNodesWithText("保存").fetchSemanticsNodes().isNotEmpty() }
    }

    /** Drags across the middle of the canvas, [dx] px either side of the centre. */
    private fun drag(dx: Float = 60f, dy: Float = 0f) {
        rule.onRoot().performTouchInput { swipe(center.copy(x = center.x - dx, y = center.y - dy), center.copy(x = center.x + dx, y = center.y + dy), 300) }
        rule.waitForIdle()
    }

    /** Taps Save and returns the JPEG handed back to the previous entry. */
    private fun save(): Bitmap {
        rule.onNodeWithText("保存").performClick()
        rule.waitForIdle()
        val path = rule.runOnIdle { nav!!.currentBackStackEntry?.savedStateHandle?.get<String>("edited_image_path") }
        assertEquals("home", rule.runOnIdle { nav!!.currentDestination?.route })
        assertNotNull(path)
        return BitmapFactory.decodeFile(path)
    }

    private fun redPixels(b: Bitmap) = (0 until b.height step 2).sumOf { y ->
        (0 until b.width step 2).count { x -> b.getPixel(x, y).let { Color.red(it) > 180 && Color.green(it) < 100 } }
    }

    @Test
    fun penStrokeIsSavedIntoTheJpegAndUndoRemovesIt() {
        open()
        rule.onNodeWithText("画笔").performClick()
        drag()
        val drawn = save()
        assertEquals(400, drawn.width)
        assertTrue(redPixels(drawn) > 20)

        open()
        rule.onNodeWithText("画笔").performClick()
        drag()
        rule.onNodeWithText("撤销").performClick()
        assertEquals(0, redPixels(save()))
    }

    @Test
    fun photoFromAnAddressIsEdited() {
        open(address = "files/photo.jpg")
        rule.onNodeWithText("画笔").performClick()
        drag()
        assertTrue(redPixels(save()) > 20)
    }

    @Test
    fun arrowAndRectangleNeedLongEnoughDrags() {
        open()
        rule.onNodeWithText("箭头").performClick()
        drag(3f)
        rule.onNodeWithText("矩形").performClick()
        drag(3f, 3f)
        assertEquals(0, redPixels(save()))

        open()
        rule.onNodeWithText("箭头").performClick()
        drag()
        rule.onNodeWithText("矩形").performClick()
        drag(50f, 30f)
        assertTrue(redPixels(save()) > 40)
    }

    @Test
    fun cropKeepsTheDraggedPart() {
        open()
        rule.onNodeWithText("裁剪").performClick()
        drag(60f, 40f)
        rule.onNodeWithText("确认裁剪").performClick()
        rule.waitForIdle()
        val cropped = save()
        assertTrue(cropped.width in 100..200)
        assertTrue(cropped.height in 60..140)
    }

    @Test
    fun blurPixelatesAlongTheStroke() {
        // Vertical stripes one pixel wide: any mosaic cell turns a run of them into one colour.
        val stripes = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)
        for (x in 0 until 400) for (y in 0 until 300) stripes.setPixel(x, y, if (x % 2 == 0) Color.BLACK else Color.WHITE)
        open(stripes)
        rule.onNodeWithText("模糊").performClick()
        drag()
        val out = save()
        // Untouched stripes alternate; inside a mosaic cell neighbours match.
        val matching = (0 until out.height step 3).sumOf { y ->
            (1 until out.width).count { x -> kotlin.math.abs(Color.red(out.getPixel(x, y)) - Color.red(out.getPixel(x - 1, y))) < 40 }
        }
        assertTrue("matching neighbours: $matching", matching > 500)
    }

    @Test
    fun textIsTypedWhereTappedOrCancelled() {
        open()
        rule.onNodeWithText("文字").performClick()
        rule.onRoot().performTouchInput { click(center) }
        rule.onNodeWithText("添加文字").assertExists()
        rule.onNodeWithText("取消").performClick()
        rule.onNodeWithText("添加文字").assertDoesNotExist()
        assertEquals(0, redPixels(save()))

        open()
        rule.onNodeWithText("文字").performClick()
        rule.onRoot().performTouchInput { click(center) }
        rule.onNodeWithText("请输入文字内容").assertExists()
        rule.onNode(hasSetTextAction()).performTextInput("左前门划痕")
        rule.onNodeWithText("确定").performClick()
        rule.onNodeWithText("添加文字").assertDoesNotExist()
        assertTrue(redPixels(save()) > 10)
    }

    @Test
    fun plateIsPlacedDraggedConfirmedAndRemoved() {
        fun covered(b: Bitmap, x: Int, y: Int) = b.getPixel(x, y).let { Color.red(it) + Color.green(it) + Color.blue(it) < 700 }
        open()
        rule.onNodeWithText("车牌").performClick()
        // The logo quad starts centred, 32% of the canvas wide; a drag from its middle moves it right.
        rule.onRoot().performTouchInput { swipe(center, center.copy(x = center.x + 60f), 300) }
        rule.waitForIdle()
        rule.onNodeWithText("确认车牌").performClick()
        rule.onNodeWithText("移除车牌").assertExists()
        val moved = save()
        // Centred, the logo spans x 136..264 of the photo; moved, it covers 300 and leaves 150.
        assertTrue(covered(moved, 300, 150))
        assertTrue(!covered(moved, 150, 150))

        open()
        rule.onNodeWithText("车牌").performClick()
        rule.onNodeWithText("确认车牌").performClick()
        // A tap beside the confirmed plate leaves it; a tap on it opens it for editing again.
        rule.onRoot().performTouchInput { click(center.copy(x = 10f)) }
        rule.onNodeWithText("移除车牌").assertExists()
        rule.onRoot().performTouchInput { click(center) }
        rule.onNodeWithText("确认车牌").performClick()
        rule.onNodeWithText("移除车牌").performClick()
        assertTrue(!covered(save(), 200, 150))
    }

    @Test
    fun twoFingersZoomAndTurnTheCanvas() {
        open()
        rule.onNodeWithText("画笔").performClick()
        // One finger holds still, the other turns a quarter round it and goes twice as far out;
        // the drawing tool never takes the still finger.
        rule.onRoot().performTouchInput {
            down(0, center)
            down(1, center.copy(x = center.x + 50f))
            for (step in 1..30) {
                val angle = Math.toRadians(step * 3.0)
                val radius = 50f + step * 50f / 30
                moveTo(1, center.copy(x = center.x + radius * kotlin.math.cos(angle).toFloat(), y = center.y + radius * kotlin.math.sin(angle).toFloat()))
            }
            up(1)
            up(0)
        }
        rule.waitForIdle()
        // On the turned, enlarged canvas a level drag draws a steep line, shorter than the
        // 130 px that the same drag draws on the untouched canvas.
        drag()
        val out = save()
        val red = (0 until out.height).flatMap { y -> (0 until out.width).filter { x -> out.getPixel(x, y).let { Color.red(it) > 180 && Color.green(it) < 100 } }.map { x -> x to y } }
        val wide = red.maxOf { it.first } - red.minOf { it.first }
        val tall = red.maxOf { it.second } - red.minOf { it.second }
        assertTrue("wide $wide tall $tall", tall > wide && Math.hypot(wide.toDouble(), tall.toDouble()) in 40.0..110.0)
    }
}
