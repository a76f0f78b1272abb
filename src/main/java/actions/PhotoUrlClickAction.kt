/*
 * Saves a remote image into the shared Pictures collection when invoked as a click handler. invoke
 * starts a coroutine in the given scope and raises saving. On the IO dispatcher it reads the URL's
 * bytes and writes them through save. It then stores the outcome in saveResult and lowers saving.
 */
package actions

import android.content.ContentValues
import android.content.Context
import android.os.Environment
import android.provider.MediaStore
import androidx.compose.runtime.MutableState
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Downloads the photo at [url] into the gallery; [saving] is set meanwhile, [saveResult] tells the outcome. */
class PhotoUrlClickAction(
    private val url: String,
    private val scope: CoroutineScope,
    private val saving: MutableState<Boolean>,
    private val context: Context,
    private val saveResult: MutableState<Boolean?>,
) : () -> Unit {
    override fun invoke() {
        // An empty url does nothing at all, so saving and saveResult keep their previous values.
        if (url.isEmpty()) return
        scope.launch {
            saving.value = true
            // Any exception from parsing the URL, reading it or saving becomes false here, so
            // saving is still lowered on the next line.
            saveResult.value = withContext(Dispatchers.IO) { runCatching { save(URL(url).readBytes()) }.getOrDefault(false) }
            saving.value = false
        }
    }

    private fun save(bytes: ByteArray): Boolean {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "photo_${System.currentTimeMillis()}.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
        // If no output stream is returned, the row inserted above stays in place and the method
        // returns false.
        resolver.openOutputStream(uri)?.use { it.write(bytes) } ?: return false
        return true
    }
}
