/*
 * Suspend wrapper that decodes a file, by absolute path, into a Bitmap or null.
 */
package app.detection

import android.graphics.Bitmap
import app.editor.ImageCompressUtils
import java.io.File

suspend fun decodeFileSafelySuspend(file: File): Bitmap? {
    return ImageCompressUtils.decodeFileSafely(file.getAbsolutePath())
}
