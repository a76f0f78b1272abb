/*
 * Two-way channel between a WebView page and native code. The page calls postMessage and the
 * permission getters through the JavaScript interface. Each incoming message is parsed where it
 * arrives and posted to the main looper as an H5CallTask. Outgoing data is serialized with Gson
 * and escaped for a single-quoted JavaScript string. It is then run through evaluateJavascript
 * against a global function the page defines. A missing page function or a JavaScript error is
 * ignored.
 */
package app.webview

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.google.gson.Gson
import com.google.gson.JsonParser
import androidx.core.content.ContextCompat

/**
 * The handler is public because H5CallTask reads it back and casts it.
 */
class WebBridge(val handler: BridgeHandler, context: Context) {

    /**
     * Holding the application context means the bridge keeps no Activity reference. Permission
     * checks need only this context.
     */
    private val appContext = context.applicationContext
    private val gson = Gson()
    /**
     * JavascriptInterface methods are not called on the main thread, so postMessage hands its work
     * to this handler.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 发送消息到 H5
     */
    fun sendToH5(webView: WebView, data: Any) {
        // Backslashes are doubled first, then single quotes escaped, so JSON.parse sees the
        // original JSON. Reversing the order would double the backslash added before each quote.
        // For example, it's becomes it\'s, which JavaScript reads back as it's.
        val json = gson.toJson(data).replace("\\", "\\\\").replace("'", "\\'")
        webView.evaluateJavascript(
            "(function(){if(window.receiveNative){try{window.receiveNative(JSON.parse('$json'))}catch(e){}}})()",
            null
        )
    }

    /**
     * H5 回调
     */
    fun callbackToH5(webView: WebView, callbackId: String?, result: Any?) {
        // Without a callback id nothing is sent to the page.
        if (callbackId.isNullOrBlank()) return
        // A null result is sent as an empty object, so the page always receives an object.
        val payload = mapOf("callbackId" to callbackId, "result" to (result ?: emptyMap<String, Any>()))
        val json = gson.toJson(payload).replace("\\", "\\\\").replace("'", "\\'")
        webView.evaluateJavascript(
            "(function(){if(window.__nativeCallback){try{window.__nativeCallback(JSON.parse('$json'))}catch(e){}}})()",
            null
        )
    }

    /**
     * Defines page-level getters that delegate to nativeBridge and fall back to '0' when the
     * interface is absent. Page code can call them without checking for it.
     */
    fun injectWindowPermissionApi(webView: WebView) {
        webView.evaluateJavascript(
            """
            (function() {
                try {
                    window.getCameraPermissionStatus = function() {
                        return window.nativeBridge && window.nativeBridge.getCameraPermissionStatus
                            ? window.nativeBridge.getCameraPermissionStatus()
                            : '0';
                    };
                    window.getPhotoPermissionStatus = function() {
                        return window.nativeBridge && window.nativeBridge.getPhotoPermissionStatus
                            ? window.nativeBridge.getPhotoPermissionStatus()
                            : '0';
                    };
                } catch (e) {}
            })();
        """,
            null
        )
    }

    /**
     * Returns the strings "1" and "0", matching the '0' fallback in the injected script.
     */
    @JavascriptInterface
    fun getCameraPermissionStatus(): String {
        val granted = ContextCompat.checkSelfPermission(
            appContext,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
        return if (granted) "1" else "0"
    }

    @JavascriptInterface
    fun getPhotoPermissionStatus(): String {
        val granted = when {
            // On Android 14 and later, partial access to user-selected photos also counts as
            // granted.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
                ContextCompat.checkSelfPermission(
                    appContext,
                    Manifest.permission.READ_MEDIA_IMAGES
                ) == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(
                        appContext,
                        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                    ) == PackageManager.PERMISSION_GRANTED
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                ContextCompat.checkSelfPermission(
                    appContext,
                    Manifest.permission.READ_MEDIA_IMAGES
                ) == PackageManager.PERMISSION_GRANTED
            }
            else -> {
                // Below Android 13, the legacy storage read permission is checked.
                ContextCompat.checkSelfPermission(
                    appContext,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            }
        }
        return if (granted) "1" else "0"
    }

    // ========== 通用通道 ==========

    @JavascriptInterface
    fun postMessage(message: String) {
        try {
            // Malformed JSON, a non-object message or a non-string method throws. The catch below
            // logs the message and drops it.
            val json = JsonParser.parseString(message).asJsonObject
            val method = json.get("method")?.asString ?: ""
            val params = json.get("params")?.takeIf { it.isJsonObject }?.asJsonObject
            val callbackId = json.get("callbackId")?.takeIf { it.isJsonPrimitive }?.asString
            // data comes from the first primitive among data, params.phone, params.orderId and
            // params.url, else it is empty. For example,
            // {"method":"makePhoneCall","params":{"phone":"123"}} gives data "123".
            val data = json.get("data")?.takeIf { it.isJsonPrimitive }?.asString
                ?: params?.get("phone")?.takeIf { it.isJsonPrimitive }?.asString
                ?: params?.get("orderId")?.takeIf { it.isJsonPrimitive }?.asString
                ?: params?.get("url")?.takeIf { it.isJsonPrimitive }?.asString
                ?: ""

            android.util.Log.d("NativeBridge", "收到H5消息: method=$method, data=$data, params=$params, callbackId=$callbackId")
            // The task runs later on the main thread. No reply is sent from here, so any callback
            // comes from the handler's own actions.
            mainHandler.post(H5CallTask(this, method, data, params, callbackId))
        } catch (e: Exception) {
            android.util.Log.e("NativeBridge", "H5 调用解析失败: $message", e)
        }
    }

    /**
     * 通知 H5 接收相机视频地址
     */
    fun callReceiveCameraVideo(webView: WebView, url: String) {
        val payload = mapOf("url" to url)
        // Escaped the same way as in sendToH5, for the single-quoted literal.
        val json = gson.toJson(payload).replace("\\", "\\\\").replace("'", "\\'")
        webView.evaluateJavascript(
            "(function(){if(window.receiveCameraVideo){try{window.receiveCameraVideo(JSON.parse('$json'))}catch(e){}}})()",
            null
        )
    }

    /**
     * 注入用户信息
     */
    fun injectUserInfo(webView: WebView, userId: String, accessToken: String) {
        // Permission states are read once at injection, so later grants show only when the page
        // calls the getters or user info is injected again.
        val cameraPermission = getCameraPermissionStatus()
        val photoPermission = getPhotoPermissionStatus()
        val userInfo = mapOf(
            "method" to "onReceiveUserInfo",
            "params" to mapOf(
                "userId" to userId,
                "accessToken" to accessToken,
                "permissions" to mapOf(
                    "camera" to cameraPermission,
                    "photo" to photoPermission
                ),
                "type" to "android"
            )
        )
        // Sent through receiveNative, so the page tells it apart by the "onReceiveUserInfo" method
        // field.
        sendToH5(webView, userInfo)
    }

    companion object {
        /**
         * Must match the window.nativeBridge name that the injected permission script calls.
         */
        const val INTERFACE_NAME = "nativeBridge"
    }
}
