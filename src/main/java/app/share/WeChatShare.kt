/*
 * Builds and sends a WeChat mini-program share request through one lazily created SDK handle.
 * shareMiniProgram checks that WeChat is installed and supports a high enough API level, then
 * builds the mini-program object and message. It loads the thumbnail on the IO dispatcher through
 * ImageLoadTask, which calls back into this object's cache and compressor. Finally it sends to the
 * chat-session scene and maps the send result to ShareSuccess or Failure.
 */
package app.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.normedor.jcs.R
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.ByteArrayOutputStream
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 小程序分享工具类
 */
object WeChatShare {

    private const val APPID = "YOUR_WECHAT_APP_ID"

    /**
     * Volatile so that the unlocked first check in getApi sees a handle published by another
     * thread.
     */
    @Volatile
    private var api: IWXAPI? = null

    // ---------- 缩略图配置 ----------
    private val thumbSizes = intArrayOf(240, 180, 120, 80, 60)
    /**
     * Each size is tried with every quality from high to low, so at most 25 encodes run before
     * giving up with null.
     */
    private val jpegQualities = intArrayOf(90, 80, 70, 60, 50)
    val thumbnailCache = ConcurrentHashMap<String, ByteArray>()

    /**
     * 加载默认缩略图（应用启动图标）
     */
    fun loadDefaultThumbnail(context: Context): ByteArray? {
        return try {
            val bitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)
            compressThumbnail(bitmap)
        } catch (t: Throwable) {
            null
        }
    }

    /**
     * 压缩 Bitmap，使 JPEG 数据不超过 128KB
     */
    fun compressThumbnail(bitmap: Bitmap?): ByteArray? {
        bitmap ?: return null
        for (size in thumbSizes) {
            // Scales to a size × size square whatever the aspect ratio, starting at 240 × 240.
            val scaled = Bitmap.createScaledBitmap(bitmap, size, size, true)
            for (quality in jpegQualities) {
                val bos = ByteArrayOutputStream()
                if (scaled.compress(Bitmap.CompressFormat.JPEG, quality, bos)) {
                    if (bos.size() <= 128 * 1024) {
                        return bos.toByteArray()
                    }
                }
            }
        }
        return null
    }

    fun getApi(context: Context): IWXAPI =
        api ?: synchronized(this) {
            // The second null check inside the lock stops two threads from each creating and
            // registering a handle; the application context keeps the stored handle from holding
            // the caller's context.
            api ?: WXAPIFactory.createWXAPI(context.applicationContext, APPID, true).also {
                it.registerApp(APPID)
                api = it
            }
        }

    suspend fun shareMiniProgram(
        context: Context,
        path: String,
        title: String = "示例小程序",
        description: String? = null,
        thumbUrl: String = "https://resource.example/20260611/cl1hvm16gD7t8241c632f1b312c8d584e23e8fe85ecc.jpg",
        miniprogramType: Int = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE
    ): ShareResult {
        val api = getApi(context)
        if (!api.isWXAppInstalled) return Failure("请先安装微信")
        if (api.wxAppSupportAPI < 620756993) return Failure("微信版本过低")

        val miniProgram = WXMiniProgramObject().apply {
            userName = "YOUR_MINI_PROGRAM_ID"
            this.path = path
            webpageUrl = "https://app.example"
            this.miniprogramType = miniprogramType
        }

        val msg = WXMediaMessage(miniProgram).apply {
            // A blank title falls back to the default, and thumbData stays null if both the URL
            // and the default thumbnail fail.
            this.title = title.takeIf { !it.isBlank() } ?: "示例小程序"
            this.description = description ?: ""
            thumbData = withContext(Dispatchers.IO) {
                ImageLoadTask(thumbUrl, context).loadThumbnail()
            }
        }

        return SendMessageToWX.Req().apply {
            transaction = "wechatMiniProgram${System.currentTimeMillis()}"
            message = msg
            scene = SendMessageToWX.Req.WXSceneSession
        }.let { req ->
            if (api.sendReq(req)) ShareSuccess else Failure("分享失败，请重试")
        }
    }
}
