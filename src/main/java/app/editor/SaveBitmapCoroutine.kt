package app.editor

import android.content.Context
import androidx.core.graphics.drawable.toBitmap
import coil.compose.AsyncImagePainter

/** Saves the loaded image of [successPainter] to the gallery; false when it cannot. */
internal class SaveBitmapCoroutine(
    private val successPainter: AsyncImagePainter.State.Success,
    private val context: Context,
) {
    suspend operator fun invoke(): Boolean = try {
        val bitmap = successPainter.result.drawable.toBitmap()
        ImageCompressUtils.saveBitmapToGallery(context, bitmap, "img_${System.currentTimeMillis()}.jpg")
    } catch (e: Exception) {
        false
    }
}
