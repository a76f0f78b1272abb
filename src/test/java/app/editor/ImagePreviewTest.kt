/*
 * Exercises the image preview dialog and its save path under Robolectric with native graphics. One
 * test composes the dialog with an empty address. The other serves a JPEG from the class rule's
 * server, loads it through a Coil painter and then saves it. The save test needs its steps in
 * order: register the raw file response, wait until the painter reaches Success, then invoke
 * ActionClickHandler and poll until the saved state is written. The companion's class rule gives
 * every test in the class the same server.
 */
package app.editor

import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.normedor.jcs.MainActivity
import android.graphics.Bitmap
import android.provider.MediaStore
import androidx.compose.runtime.mutableStateOf
import app.order.ActionClickHandler
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import standin.StandInRule
import java.io.ByteArrayOutputStream
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The image preview dialog: a blank address shows the failure and offers no save; a loaded picture is saved. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImagePreviewTest {
    companion object {
        @ClassRule @JvmField val standIn = StandInRule()
        val server get() = standIn.server
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun blankAddressFailsWithoutSave() {
        // Both text arguments are the same string, and onNodeWithText expects exactly one match,
        // so the check below passes only if that string is shown on a single node.
        rule.activityRule.scenario.onActivity { it.setContent { ImagePreviewDialog("", "铭牌图片", "铭牌图片", {}) } }
        rule.onNodeWithText("铭牌图片").assertExists()
        rule.onNodeWithText("图片加载失败").assertExists()
        // assertIsNotEnabled also fails when the node is missing, so the download button must be
        // present but disabled.
        rule.onNodeWithText("下载").assertIsNotEnabled()
    }

    @Test
    fun loadedImageIsSavedToThePictures() {
        // 下载 runs ActionClickHandler kind 3 on the preview's painter once it has loaded.
        val jpeg = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        // The body is a 40×30 bitmap compressed to JPEG at quality 90. The declared length is the
        // exact byte count, and closing the body through use ends the exchange so the client gets
        // a complete response.
        server.raw("files/plate.jpg", { ex ->
            ex.sendResponseHeaders(200, jpeg.size.toLong())
            ex.responseBody.use { it.write(jpeg) }
        })
        // Written inside composition and read by the wait on the test thread; it stays null until
        // setContent has composed once.
        var painter: AsyncImagePainter? = null
        // The request asks for the same 40×30 size as the served image, and allowHardware(false)
        // keeps Coil from producing a hardware-backed bitmap.
        rule.activityRule.scenario.onActivity { a ->
            val request = ImageRequest.Builder(a.applicationContext).data(server.baseUrl() + "files/plate.jpg").size(40, 30).allowHardware(false).build()
            a.setContent { painter = rememberAsyncImagePainter(request) }
        }
        // Coil resumes on the main looper, which the wait has to run.
        rule.waitUntil(10_000) { ShadowLooper.idleMainLooper(); painter?.state is AsyncImagePainter.State.Success }
        val saving = mutableStateOf(false)
        // Starts null so the wait below can tell an unfinished save from one that finished with
        // false.
        val saved = mutableStateOf<Boolean?>(null)
        // The scope's Job has no parent, so the save coroutine does not belong to the activity or
        // the compose rule.
        val scope = CoroutineScope(Job())
        // Invoked only after the wait saw Success, so the painter passed in holds a loaded image.
        ActionClickHandler(painter, scope, saving, saved, rule.activity, 3).invoke()
        // Same looper-driven polling; it ends as soon as the handler has written either result,
        // and the asserts then check which one.
        rule.waitUntil(10_000) { ShadowLooper.idleMainLooper(); saved.value != null }
        assertEquals(true, saved.value)
        assertFalse(saving.value)
        // The content resolver's shadow records inserts instead of performing them; at least one
        // must target the external images collection.
        assertTrue(shadowOf(rule.activity.contentResolver).insertStatements.any { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI })
    }
}
