// Stand-in for the Matisse media picker (io.github.leavesczy:matisse), which no registry here
// serves: own code with only the members the app calls. The picker lists the device's images and
// videos from MediaStore and hands back the URIs the user picks.
package github.leavesczy.matisse

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import github.leavesczy.matisse.internal.MatisseActivity

/** Which media the picker lists, by MIME type prefix. */
sealed class MediaType(internal val mimePrefixes: List<String>) {
    object ImageOnly : MediaType(listOf("image/"))
    object VideoOnly : MediaType(listOf("video/"))
    object ImageAndVideo : MediaType(listOf("image/", "video/"))
}

/** Loads the thumbnails in the real picker; this stand-in's list shows names and loads none. */
interface ImageEngine

class CoilImageEngine : ImageEngine

/** A picking request: at most [maxSelectable] items of [mediaType]; [fastSelect] returns on the first tap. */
class Matisse(
    val maxSelectable: Int,
    val imageEngine: ImageEngine,
    val mediaType: MediaType,
    val fastSelect: Boolean = false
)

/** One picked item. */
class MediaResource(val uri: Uri)

/** Opens the picker; the result is the picked items, or null when the user backs out. */
class MatisseContract : ActivityResultContract<Matisse, List<MediaResource>?>() {
    override fun createIntent(context: Context, input: Matisse): Intent =
        Intent(context, MatisseActivity::class.java)
            .putExtra(MatisseActivity.EXTRA_MAX, input.maxSelectable)
            .putExtra(MatisseActivity.EXTRA_FAST, input.fastSelect)
            .putExtra(MatisseActivity.EXTRA_MIME, input.mediaType.mimePrefixes.toTypedArray())

    override fun parseResult(resultCode: Int, intent: Intent?): List<MediaResource>? {
        if (resultCode != Activity.RESULT_OK) return null
        @Suppress("DEPRECATION")
        val uris = intent?.getParcelableArrayListExtra<Uri>(MatisseActivity.EXTRA_RESULT) ?: return null
        return uris.map { MediaResource(it) }
    }
}
