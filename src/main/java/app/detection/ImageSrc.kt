package app.detection

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import network.ApiClient
import okhttp3.Request
import java.util.concurrent.ConcurrentHashMap

/** 按地址下载并缓存照片；调用方自行切到 IO 线程 */
object ImageSrc {
    private val cache = ConcurrentHashMap<String, Bitmap>()

    /** The photo at [url], from the cache or downloaded; null when it cannot be read. */
    fun loadPhoto(url: String): Bitmap? = cache[url] ?: ApiClient.okHttpClient.newCall(Request.Builder().url(url).build())
        .execute().use { res -> if (res.isSuccessful) res.body?.bytes()?.let { BitmapFactory.decodeByteArray(it, 0, it.size) } else null }
        ?.also { cache[url] = it }
}
