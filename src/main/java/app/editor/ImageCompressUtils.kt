package app.editor

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.util.Size
import android.webkit.MimeTypeMap
import androidx.camera.core.CameraInfo
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import com.normedor.jcs.R
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Locale

/** Image helpers of the editor and the uploads: decoding, compressing, saving, plate geometry. */
object ImageCompressUtils {
    private const val TAG = "ImageCompressUtils"
    private const val MAX_SIDE = 1920
    private const val QUALITY = 80

    /** The app logo scaled to [widthPx] wide, used as the plate cover. */
    @JvmStatic
    fun createLogoBitmap(context: Context, widthPx: Int): Bitmap {
        val logo = BitmapFactory.decodeResource(context.resources, R.drawable.logo)
        val width = widthPx.coerceAtLeast(1)
        val height = (width.toFloat() * logo.height / logo.width.coerceAtLeast(1)).toInt().coerceAtLeast(1)
        return Bitmap.createScaledBitmap(logo, width, height, true)
    }

    /** Draws [bitmap] warped onto the quad [corners] (top-left, top-right, bottom-right, bottom-left) at [alpha] of 255. */
    @JvmStatic
    fun drawWarpedBitmap(canvas: Canvas, bitmap: Bitmap, corners: List<Offset>, alpha: Int) {
        if (corners.size < 4) return
        val w = bitmap.width.toFloat()
        val h = bitmap.height.toFloat()
        val src = floatArrayOf(0f, 0f, w, 0f, w, h, 0f, h)
        val dst = FloatArray(8) { i -> if (i % 2 == 0) corners[i / 2].x else corners[i / 2].y }
        val matrix = Matrix()
        if (!matrix.setPolyToPoly(src, 0, dst, 0, 4)) return
        canvas.drawBitmap(bitmap, matrix, Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).apply { this.alpha = alpha })
    }

    /** Twice the signed area of the triangle a, b, c: positive when c lies left of a->b. */
    @JvmStatic
    fun edgeFunction(a: Offset, b: Offset, c: Offset): Float = (b.x - a.x) * (c.y - a.y) - (b.y - a.y) * (c.x - a.x)

    /** Whether [point] lies inside the convex quad [quad], edges included. */
    @JvmStatic
    @JvmName("isPointInQuad")
    fun isPointInQuad(point: Offset, quad: List<Offset>): Boolean {
        if (quad.size < 3) return false
        var sign = 0
        for (i in quad.indices) {
            val e = edgeFunction(quad[i], quad[(i + 1) % quad.size], point)
            if (e == 0f) continue
            val s = if (e > 0f) 1 else -1
            if (sign == 0) sign = s else if (s != sign) return false
        }
        return true
    }

    @JvmStatic
    fun hitTest(offset: Offset, bounds: Rect): Boolean = bounds.contains(offset)

    @JvmStatic
    fun logCaptureSize(cameraInfo: CameraInfo, size: Size?) {
        Log.d(TAG, "capture size ${size?.width}x${size?.height}, sensor rotation ${cameraInfo.sensorRotationDegrees}")
    }

    /** Decodes [bytes], scales the long side down to 1920 px and encodes JPEG at quality 80. */
    @JvmStatic
    fun compressImageBytes(bytes: ByteArray): UploadImageResult {
        val bitmap = decodeSampled { opts -> BitmapFactory.decodeByteArray(bytes, 0, bytes.size, opts) }
            ?: return UploadImageResult(null, OpenStatus.DECODE_FAILED)
        val out = encode(bitmap) ?: return UploadImageResult(null, OpenStatus.COMPRESS_FAILED)
        return UploadImageResult(out, null)
    }

    @JvmStatic
    fun compressImageFile(file: File): ByteArray? {
        val bitmap = decodeFileSafely(file.absolutePath) ?: return null
        return encode(bitmap)
    }

    /** Decodes the file at [path] sampled down to about 1920 px on the long side; null when it is no image or memory runs out. */
    @JvmStatic
    fun decodeFileSafely(path: String): Bitmap? = decodeSampled { opts -> BitmapFactory.decodeFile(path, opts) }

    @JvmStatic
    fun formatSize(size: Number): String {
        val bytes = size.toLong()
        return when {
            bytes < 1024 -> "${bytes}B"
            bytes < 1024 * 1024 -> String.format(Locale.US, "%.1fKB", bytes / 1024f)
            else -> String.format(Locale.US, "%.2fMB", bytes / 1024f / 1024f)
        }
    }

    /** Saves [bitmap] as a JPEG named [name] in the pictures collection; false when it fails. */
    @JvmStatic
    fun saveBitmapToGallery(context: Context, bitmap: Bitmap, name: String): Boolean {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, name)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }
        return try {
            val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
            context.contentResolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) } ?: false
        } catch (e: Exception) {
            Log.e(TAG, "save to gallery failed", e)
            false
        }
    }

    /** The extension for [uri]'s MIME type, "jpg" when unknown. */
    @JvmStatic
    fun getFileExtension(context: Context, uri: Uri): String =
        context.contentResolver.getType(uri)?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) } ?: "jpg"

    private fun decodeSampled(decode: (BitmapFactory.Options?) -> Bitmap?): Bitmap? = try {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        decode(bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) null
        else {
            var sample = 1
            while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) sample *= 2
            decode(BitmapFactory.Options().apply { inSampleSize = sample })
        }
    } catch (e: OutOfMemoryError) {
        Log.e(TAG, "decode out of memory", e)
        null
    }

    private fun encode(bitmap: Bitmap): ByteArray? {
        val longSide = maxOf(bitmap.width, bitmap.height)
        val scaled = if (longSide > MAX_SIDE) {
            val f = MAX_SIDE.toFloat() / longSide
            Bitmap.createScaledBitmap(bitmap, (bitmap.width * f).toInt().coerceAtLeast(1), (bitmap.height * f).toInt().coerceAtLeast(1), true)
        } else bitmap
        val out = ByteArrayOutputStream()
        return if (scaled.compress(Bitmap.CompressFormat.JPEG, QUALITY, out)) out.toByteArray() else null
    }
}
