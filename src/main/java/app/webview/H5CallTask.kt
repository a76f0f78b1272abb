/*
 * Runs one bridge request from the web page on the main thread. It turns the method name parsed by
 * WebBridge.postMessage into a navigation route, a system intent or a callback held by the
 * H5BridgeHandler. data carries the main string argument, and params carries the optional JSON
 * object. A method name that matches no branch does nothing.
 */
package app.webview

import android.net.Uri
import android.util.Log
import com.google.gson.JsonObject
import com.normedor.jcs.NormedorApp
import com.normedor.jcs.MainActivity
import com.normedor.jcs.model.SessionManager

/** H5 调用分发任务（主线程执行） */
class H5CallTask(
    private val bridge: WebBridge,
    private val method: String,
    private val data: String,
    private val params: JsonObject?,
    private val callbackId: String?,
) : Runnable {
    override fun run() {
        // The cast assumes the bridge was built with an H5BridgeHandler. Any other BridgeHandler
        // throws ClassCastException here, on the main thread.
        val actions = bridge.handler as H5BridgeHandler
        val navController = actions.navController
        val apps = NormedorApp.instance
        // With no main activity the whole request is dropped, including the branches that only
        // navigate.
        val activity = apps.mainActivity ?: return

        when (method) {
            "clickLogin" -> navController.navigate("login")
            "clickChangePassword" -> navController.navigate("change_password")
            "setupPhotoPreview" -> actions.content?.invoke(method, callbackId, null)
            "setupCameraPreview" -> actions.content?.invoke(method, callbackId, null)
            "clickLogOut" -> {
                // Session and cookies are cleared before the restart, so the new activity starts
                // with no login state. Passing a null callback means the cookie removal is not
                // awaited.
                SessionManager.clear()
                android.webkit.CookieManager.getInstance().removeAllCookies(null)
                val intent = android.content.Intent(activity, MainActivity::class.java).apply {
                    // CLEAR_TASK together with NEW_TASK discards the existing back stack, so Back
                    // cannot return to screens from before logout.
                    flags = android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK or android.content.Intent.FLAG_ACTIVITY_NEW_TASK
                }
                activity.startActivity(intent)
            }
            "clickBasePhoto" -> navController.navigate("standard_photo/$data")

            "goBasicinformation" -> navController.navigate("basic_info/$data")

            "goOrientation" -> {
                // A missing or non-primitive name becomes an empty segment. Encoding keeps a name
                // such as "A/B" in one segment as "A%2FB".
                val name = params?.get("name")?.takeIf { it.isJsonPrimitive }?.asString ?: ""
                navController.navigate("detection_list/${data}/${Uri.encode(name)}")
            }

            "makePhoneCall" -> {
                val intent = android.content.Intent(android.content.Intent.ACTION_DIAL)
                // ACTION_DIAL only opens the dialer with the number filled in.
                intent.setData(Uri.parse("tel:$data"))
                activity.startActivity(intent)
            }

            "popToHomePage" -> {
                val tab = params?.get("statusName")?.takeIf { it.isJsonPrimitive }?.asString ?: ""
                // getBackStackEntry throws if "main_tabs" is not on the stack, and nothing here
                // catches it. The tab is stored before the pop so the home screen can read it when
                // it returns.
                navController.getBackStackEntry("main_tabs").savedStateHandle.set("switchToWorkOrderStatus", tab)
                navController.popBackStack("main_tabs", false)
            }

            "pushWebView" -> navController.navigate("h5_webview/${Uri.encode(data)}/${Uri.encode("详情")}")

            "jumpingReport" -> actions.onReload?.invoke(params)

            "ShareWxFriends" -> actions.onShowReport?.invoke(params)

            "openCameraVideo" -> actions.onDismiss?.invoke(params)

            "sendCarNmae" -> {
                try {
                    // When params exist they are passed on as JSON text. Otherwise the raw data
                    // string is used.
                    val makeAndModel = params?.toString() ?: data
                    // This looks up the destination by its route pattern. The try block catches
                    // the throw when that screen is not on the back stack.
                    navController.getBackStackEntry("basic_info/{orderId}").savedStateHandle.set("selectVehicle", makeAndModel)
                    navController.popBackStack("basic_info/{orderId}", false)
                } catch (e: Exception) {
                    Log.e("H5BridgeHandler", "sendCarNmae error", e)
                }
            }
        }
    }
}
