/*
 * Wraps the system single-image picker so that a screen receives a local File instead of a content
 * Uri. rememberPhotoPicker registers the launcher and copies each picked image into the cache
 * before it calls onResult.
 */
package app.common

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import java.io.File

/** Opens the system photo picker for one image. */
class PhotoPicker(private val launcher: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>) {
    fun launch() = launcher.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly))
}

/** A photo picker that hands [onResult] a copy of the picked image in cacheDir/standard_photos. */
@Composable
fun rememberPhotoPicker(onResult: (File) -> Unit): PhotoPicker {
    val context = LocalContext.current
    val launcher = rememberLauncherForActivityResult(PickVisualMedia()) { uri ->
        uri?.let { copyPicked(context, it) }?.let(onResult)
    }
    // Keyed on the launcher, so recompositions return the same PhotoPicker.
    return remember(launcher) { PhotoPicker(launcher) }
}

/**
 * A cancelled pick gives a null uri and skips onResult. An exception while opening the stream or
 * copying turns into null and skips it as well.
 */
private fun copyPicked(context: Context, uri: Uri): File? = runCatching {
    // The millisecond timestamp in the file name keeps each copy apart from earlier ones.
    val target = File(File(context.cacheDir, "standard_photos").apply { mkdirs() }, "album_${System.currentTimeMillis()}.jpg")
    context.contentResolver.openInputStream(uri)!!.use { input -> target.outputStream().use { input.copyTo(it) } }
    target
}.getOrNull()
