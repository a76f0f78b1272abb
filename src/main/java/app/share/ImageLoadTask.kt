/*
 * Fetches image or file bytes for a URL string, choosing the transport by its prefix: the network
 * through HttpURLConnection, or the content resolver with a local-file fallback. loadThumbnail
 * shares WeChatShare's cache and compressor and falls back to the launcher-icon thumbnail when the
 * URL is blank or loading fails. The other methods return null or false on a missing URL, and
 * downloadPdf and saveToGallery also return them when loading fails.
 */
package app.share

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import app.editor.ImageCompressUtils
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

class ImageLoadTask(private val url: String?, private val context: Context) {

    companion object {
        /**
         * Used here only in the cache key; the byte limit itself is applied in
         * WeChatShare.compressThumbnail.
         */
        private const val MAX_THUMB_SIZE = 128 * 1024 // 128KB 上限
    }

    /**
     * 加载缩略图，返回 byte[] 可直接用于小程序的 thumbData
     */
    suspend fun loadThumbnail(): ByteArray? {
        if (url.isNullOrBlank()) return WeChatShare.loadDefaultThumbnail(context)

        // Entries are keyed by URL plus the limit, e.g. "a.jpg@131072".
        val cacheKey = "$url@$MAX_THUMB_SIZE"
        WeChatShare.thumbnailCache[cacheKey]?.let { return it }

        // Any connection, read or decode error becomes null here, so the default thumbnail is used
        // instead; if that is also null, nothing is cached.
        val bytes = runCatching {
            URL(url).openConnection().apply {
                connectTimeout = 5000
                readTimeout = 5000
            }.getInputStream().use { stream ->
                BitmapFactory.decodeStream(stream)?.let { WeChatShare.compressThumbnail(it) }
            }
        }.getOrNull() ?: WeChatShare.loadDefaultThumbnail(context)

        bytes?.let { WeChatShare.thumbnailCache[cacheKey] = it }
        return bytes
    }

    /**
     * 加载原始数据（自动识别协议）
     * 支持 http/https/file，兼容无协议的 content Uri 与本地绝对路径
     */
    suspend fun loadImage(): Any? {
        val u = url ?: return null
        return when {
            u.startsWith("http://") || u.startsWith("https://") -> {
                val conn = URL(u).openConnection() as HttpURLConnection
                conn.doInput = true
                conn.connectTimeout = 15000
                conn.readTimeout = 15000
                try {
                    conn.connect()
                    conn.inputStream.use { it.readBytes() }
                } finally {
                    conn.disconnect()
                }
            }
            u.startsWith("file://") -> {
                context.contentResolver.openInputStream(Uri.parse(u))?.use { it.readBytes() }
            }
            else -> {
                // Bare strings such as content URIs go to the content resolver first; if that
                // throws, the string is treated as a file path, giving null when no such file
                // exists.
                try {
                    context.contentResolver.openInputStream(Uri.parse(u))?.use { it.readBytes() }
                } catch (e: Exception) {
                    File(u).takeIf { it.exists() }?.readBytes()
                }
            }
        }
    }

    suspend fun downloadPdf(): File? {
        val u = url ?: return null
        return runCatching {
            val conn = URL(u).openConnection() as HttpURLConnection
            // The timestamp keeps names distinct per millisecond; the partial file is deleted on
            // any failure, and runCatching then turns that failure into null.
            val f = File(context.cacheDir, "pdf_${System.currentTimeMillis()}.pdf")
            try {
                conn.doInput = true
                conn.connect()
                FileOutputStream(f).use { out -> conn.inputStream.use { it.copyTo(out) } }
                f
            } catch (e: Throwable) {
                f.delete()
                throw e
            } finally {
                conn.disconnect()
            }
        }.getOrNull()
    }

    suspend fun saveToGallery(): Boolean {
        val u = url ?: return false
        return runCatching {
            val conn = URL(u).openConnection() as HttpURLConnection
            conn.doInput = true
            conn.connect()
            // The connection is closed right after decoding; a null bitmap or failed save yields
            // false.
            val bitmap = try {
                BitmapFactory.decodeStream(conn.inputStream)
            } finally {
                conn.disconnect()
            }
            bitmap?.let {
                ImageCompressUtils.saveBitmapToGallery(context, it, "img_${System.currentTimeMillis()}.jpg")
            } ?: false
        }.getOrDefault(false)
    }
}
