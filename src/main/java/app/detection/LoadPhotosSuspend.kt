/*
 * For each Uri in order, copies it to a file and decodes it on the IO dispatcher, adds the photo
 * to the view model, then fetches a remark for it.
 */
package app.detection

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.webview.CaptureContinuation
import java.io.File

suspend fun loadPhotos(
    list: List<Uri>,
    context: Context,
    viewModel: DetectionDetailViewModel
) {
    try {
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            // A null file skips this Uri and moves on to the next.
            val file = withContext(
                Dispatchers.IO,
                CaptureContinuation(context, "detection_photos", iterator.next(), 2)
            ) as File? ?: continue
            val bitmap = withContext(Dispatchers.IO) {
                decodeFileSafelySuspend(file)
            } as Bitmap? ?: continue
            // The size is read before adding, so it is the new photo's position when its remark
            // arrives.
            val insertIndex = viewModel.photos.size
            viewModel.addPhoto(file.getAbsolutePath(), bitmap)
            // The photo is already shown while this call runs, and a null remark leaves it without
            // one.
            val remark = withContext(
                Dispatchers.IO,
                UploadFileCoroutine(file.getAbsolutePath(), null, null, null)
            ) as String?
            if (remark != null) {
                viewModel.updatePhotoRemark(insertIndex, file.getAbsolutePath(), remark)
            }
        }
    } finally {
        // Runs on normal exit, exceptions and cancellation alike, so the camera flag is always
        // reset.
        viewModel.setCameraOpen(false)
    }
}
