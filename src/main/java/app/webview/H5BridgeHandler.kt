package app.webview

import android.webkit.WebView
import androidx.navigation.NavController
import com.google.gson.JsonObject

/** What a page reaches through the bridge; the H5 screens hand it to [WebBridge]. */
interface BridgeHandler

/**
 * The H5 screen's side of the bridge: [H5CallTask] navigates with [navController] and hands the
 * other page calls to the callbacks that the screen sets (each stays null until set).
 */
class H5BridgeHandler(val navController: NavController) : BridgeHandler {
    /** setupPhotoPreview / setupCameraPreview: method, callbackId, WebView. */
    var content: ((String, String?, WebView?) -> Any?)? = null
    /** jumpingReport: the report links. */
    var onReload: ((JsonObject?) -> Any?)? = null
    /** ShareWxFriends: the share parameters. */
    var onShowReport: ((JsonObject?) -> Any?)? = null
    /** openCameraVideo: maxSize and maxDuration. */
    var onDismiss: ((JsonObject?) -> Any?)? = null
    var onShare: ((String, String, String) -> Unit)? = null
    var onRecordVideo: ((Int) -> Unit)? = null
    var onShowMessage: ((String) -> Unit)? = null
    var onPreviewMedia: ((List<String>) -> Unit)? = null
}
