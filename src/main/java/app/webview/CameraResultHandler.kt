/*
 * Two callbacks that finish a camera capture requested either by a web file chooser or through the
 * web bridge. CameraPermissionHandler receives the permission outcome: on grant it posts
 * launchCameraCapture to the main thread, and on denial it shows a dialog pointing to settings and
 * calls handlePickerState with false. CameraResultHandler receives the capture result, picks a
 * photo URI and routes it according to the shared pendingResult state. The two handlers share
 * pendingResult, photoFile and photoUri.
 */
package app.webview

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import androidx.activity.result.ActivityResult
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.activity.compose.ManagedActivityResultLauncher
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File

internal class CameraResultHandler(
    private val bridge: WebBridge,
    private val photoFile: MutableState<File?>,
    private val photoUri: MutableState<Uri?>,
    private val pendingResult: MutableState<CameraState>,
    private val callback: FileChooserState,
    private val webViewRef: MutableState<WebView?>,
    private val coroutineScope: CoroutineScope,
    private val launcherState: MutableState<Boolean>,
    private val context: Context,
    private val snackbarState: SnackbarHostState
) : (ActivityResult) -> Unit {

    override fun invoke(result: ActivityResult) {
        val file = photoFile.value
        val storedUri = photoUri.value

        // Both values are copied into locals first, then cleared, so a later capture cannot reuse
        // this file or URI.
        photoFile.value = null
        photoUri.value = null

        // Fall back to the URI returned in the result intent when the prepared file is missing or empty.
        val validFile = file?.takeIf { it.length() > 0 }
        // Example: a prepared file of 0 bytes gives validFile null, so the URI comes from the
        // result intent; if the intent has no data, safePhotoUri is null and the capture counts as
        // failed.
        val safePhotoUri = if (validFile == null || storedUri == null) result.data?.data else storedUri

        // A result of RESULT_OK with no usable URI still counts as failure.
        val isSuccess = result.resultCode == Activity.RESULT_OK && safePhotoUri != null

        when (val currentState = pendingResult.value) {
            is ChooserPhotoRequest -> {
                // On failure an empty list is still sent with the request id, instead of skipping
                // the call.
                sendFileChooserResultIfMatch(
                    callback,
                    currentState.requestId,
                    if (isSuccess) listOf(safePhotoUri) else emptyList()
                )
            }
            is ChooserVideoRequest -> {
                sendFileChooserResultIfMatch(
                    callback,
                    currentState.requestId,
                    if (isSuccess) listOf(safePhotoUri) else emptyList()
                )
            }
            is BridgeVideoRequest -> {
                // Read here so that the failure branch can also report to the page.
                val currentWebView = webViewRef.value
                if (isSuccess) {
                    val maxSize = currentState.maxSize
                    val webView = webViewRef.value
                    if (webView != null) {
                        // Set before the coroutine starts and also passed into runCameraVideoTask.
                        launcherState.value = true
                        coroutineScope.launch {
                            // Receives the original file, which may be null or empty, together
                            // with the URI chosen above.
                            runCameraVideoTask(
                                context,
                                file,
                                safePhotoUri,
                                maxSize,
                                bridge,
                                webView,
                                snackbarState,
                                launcherState
                            )
                        }
                    }
                } else if (currentWebView != null) {
                    // A failed or cancelled recording is reported to the page as an empty string.
                    bridge.callReceiveCameraVideo(currentWebView, "")
                }
            }
            CameraState.None -> {}
        }

        // Reset after dispatch, so any further result takes the None branch and does nothing.
        pendingResult.value = CameraState.None

        if (!isSuccess && file != null) {
            // Deleted only on failure; on success the file may still be in use by the video task
            // started above.
            file.delete()
        }
    }
}

internal class CameraPermissionHandler(
    private val context: Context,
    private val pendingResult: MutableState<CameraState>,
    private val photoFile: MutableState<File?>,
    private val photoUri: MutableState<Uri?>,
    private val photoLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val coroutineScope: CoroutineScope,
    private val callback: FileChooserState,
    private val webViewRef: MutableState<WebView?>,
    private val bridge: WebBridge,
    private val snackbarState: SnackbarHostState
) : (Boolean) -> Unit {

    override fun invoke(isGranted: Boolean) {
        val currentState = pendingResult.value

        if (isGranted) {
            // The state read at the top of this method is captured and passed to
            // launchCameraCapture later, so a change made before the posted block runs is not
            // picked up.
            val mainHandler = Handler(Looper.getMainLooper())
            mainHandler.post {
                launchCameraCapture(
                    callback,
                    bridge,
                    currentState,
                    context,
                    snackbarState,
                    photoFile,
                    photoUri,
                    pendingResult,
                    webViewRef,
                    photoLauncher,
                    coroutineScope
                )
            }
        } else {
            AlertDialog.Builder(context)
                .setTitle("未开启相机权限")
                .setMessage("请前往设置-本App，手动打开相机权限")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", SettingsDialogListener(context, 0))
                .show()

            // The false argument tells handlePickerState that the permission was denied.
            handlePickerState(coroutineScope, pendingResult, callback, webViewRef, bridge, snackbarState, false)
        }
    }
}
