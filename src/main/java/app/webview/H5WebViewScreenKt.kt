/*
 * Shows a web page in a full-screen WebView inside a Compose screen and connects the page to
 * native camera capture, media picking, sharing, snackbars and back navigation. A page request,
 * from the WebChromeClient file chooser or a bridge callback such as onRecordVideo, is stored in
 * cameraState. launchCameraWithPermission then checks the CAMERA permission, and
 * launchCameraCapture creates a cache file, exposes it through FileProvider and starts the capture
 * intent. FileChooserState holds the pending chooser callback and its requestId, which every
 * result or cancellation path reaches through sendFileChooserResult. handlePickerState cancels a
 * request and always resets cameraState to None.
 */
@file:JvmName("H5WebViewScreenKt")

package app.webview

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.util.Base64
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.navigation.NavController
import com.google.gson.JsonObject
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.editor.PhotoPickerUtils.rememberPhotoPicker as rememberMediaPicker

/**
 * Everything created through remember survives recomposition, but the handler assignments on
 * bridge.handler further down run again on every recomposition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun H5WebViewScreen(url: String, title: String?, navController: NavController, showTopBar: Boolean = true, onDismiss: (() -> Unit)? = null) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    // onRecordVideo uses this flag as a gate and does nothing while it is true;
    // CameraResultHandler, CacheConfigHandler and H5WebViewContent also receive it.
    var config = remember { mutableStateOf(false) }
    val fileChooserState = remember { FileChooserState() }
    
    // Holds the one camera request in flight. launchCameraCapture reads it to choose between photo
    // and video, and handlePickerState puts it back to None.
    var cameraState = remember { mutableStateOf<CameraState>(CameraState.None) }
    // The target file and its content URI for the capture. launchCameraCapture sets both before
    // launching and clears both if the launch fails.
    var cameraPhotoFile = remember { mutableStateOf<File?>(null) }
    var cameraPhotoUri = remember { mutableStateOf<Uri?>(null) }
    var pendingChooserRequestId = remember { mutableStateOf<Int?>(null) }
    var showPreview = remember { mutableStateOf(false) }
    var previewImages = remember { mutableStateOf<List<String>>(emptyList()) }
    var previewVideos = remember { mutableStateOf<List<String>>(emptyList()) }
    // jumpingReport's links per language and whether any came (ActionLambda kind 1)
    val pdfUrls = remember { mutableStateOf<Map<String, String>>(emptyMap()) }
    val reportUrls = remember { mutableStateOf<Map<String, String>>(emptyMap()) }
    val showReport = remember { mutableStateOf(false) }

    // Picked URIs go straight to the pending chooser callback, and an empty pick becomes null,
    // which the WebView treats as a cancel.
    val mediaPicker = rememberMediaPicker { uris ->
        sendFileChooserResult(fileChooserState, uris)
    }
    // Built once and given the application context rather than the screen's context, since the
    // remembered bridge outlives recompositions and is exposed to the page at 127.
    val bridge = remember {
        WebBridge(H5BridgeHandler(navController), context.applicationContext)
    }
    val webViewRef = remember { mutableStateOf<WebView?>(null) }

    val cameraLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        CameraResultHandler(bridge, cameraPhotoFile, cameraPhotoUri, cameraState, fileChooserState, webViewRef, coroutineScope, config, context, snackbarHostState)
    )
    // The documents' result, a single URI or several in clipData (DispatchLambda kind 0)
    val fileChooserLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult(), DispatchLambda(fileChooserState, 0)::invoke)
    // If permission is granted, capture continues with the request already stored in cameraState.
    // If it is denied, the request is cancelled and the snackbar is shown.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) {
            launchCameraCapture(
                fileChooserState = fileChooserState,
                bridge = bridge,
                currentRequest = cameraState.value,
                context = context,
                snackbarHostState = snackbarHostState,
                cameraPhotoFile = cameraPhotoFile,
                cameraPhotoUri = cameraPhotoUri,
                cameraState = cameraState,
                webViewRef = webViewRef,
                cameraLauncher = cameraLauncher,
                coroutineScope = coroutineScope
            )
        } else {
            handlePickerState(coroutineScope, cameraState, fileChooserState, webViewRef, bridge, snackbarHostState, true)
        }
    }

    // Created once and also stored in webViewRef, so the non-composable helpers below can call
    // back into the page without holding the composable's locals.
    val webView = remember {
        WebView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundColor(android.graphics.Color.WHITE)
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.allowFileAccess = true
            settings.databaseEnabled = true
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            settings.builtInZoomControls = true
            settings.displayZoomControls = false
            // Lets an HTTPS page load some HTTP subresources instead of blocking all of them.
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            this.webViewClient = WebViewClient()
            this.webViewClient = PermissionWebViewClient(bridge)
            this.webChromeClient = FileChooserClient(fileChooserState, pendingChooserRequestId, cameraState, context, cameraPhotoFile, cameraPhotoUri, cameraLauncher, coroutineScope, webViewRef, bridge, snackbarHostState, permissionLauncher, mediaPicker, fileChooserLauncher)
            // The interface is registered before loadUrl because an added JavaScript interface
            // only becomes visible after the next page load, so the first page can already reach
            // "nativeBridge".
            addJavascriptInterface(bridge, "nativeBridge")
            loadUrl(url)
        }.also { webViewRef.value = it }
    }
    DisposableEffect(Unit) { DisposeHandler(webView, 0) }
    var isHandlingBack = remember { mutableStateOf(false) }
    // Always enabled, so the system back gesture never bypasses handleBackPress.
    BackHandler(enabled = true) {
        handleBackPress(webView, onDismiss, navController, isHandlingBack)
    }

    (bridge.handler as H5BridgeHandler).onShare = { shareTitle, shareText, shareLink ->
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, shareTitle)
            // Empty parts are dropped before joining. With text "Hi" and an empty link the body is
            // just "Hi", and with both present it is the text, a newline, then the link.
            putExtra(Intent.EXTRA_TEXT, listOf(shareText, shareLink).filter { it.isNotEmpty() }.joinToString("\n"))
        }
        context.startActivity(Intent.createChooser(shareIntent, shareTitle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
    (bridge.handler as H5BridgeHandler).onRecordVideo = { maxDuration ->
        if (!config.value) {
            // 50L * 1048576 = 52,428,800, which is 50 MiB. It uses a Long so the product cannot
            // overflow Int.
            cameraState.value = BridgeVideoRequest(50L * 1048576, maxDuration)
            launchCameraWithPermission(
                context,
                cameraState,
                cameraPhotoFile,
                cameraPhotoUri,
                cameraLauncher,
                coroutineScope,
                fileChooserState,
                webViewRef,
                bridge,
                snackbarHostState,
                permissionLauncher
            )
        }
    }
    (bridge.handler as H5BridgeHandler).onShowMessage = { message ->
        coroutineScope.launch { snackbarHostState.showSnackbar(message) }
    }
    (bridge.handler as H5BridgeHandler).content = remember(context) { DispatchLambda2(context, 0) }
    (bridge.handler as H5BridgeHandler).onReload = remember { ActionLambda(1, reportUrls, pdfUrls, showReport, false) }
    (bridge.handler as H5BridgeHandler).onShowReport = remember(context) { ActionLambda(0, context, coroutineScope, snackbarHostState, false) }
    (bridge.handler as H5BridgeHandler).onDismiss = CacheConfigHandler(config, cameraState, context, cameraPhotoFile, cameraPhotoUri,
        cameraLauncher, coroutineScope, fileChooserState, webViewRef, bridge, snackbarHostState, permissionLauncher)
    (bridge.handler as H5BridgeHandler).onPreviewMedia = { urls ->
        previewImages.value = urls.filter { item -> imageExtensions.any { item.lowercase().endsWith(it) } }
        previewVideos.value = urls.filter { item -> videoExtensions.any { item.lowercase().endsWith(it) } }
        showPreview.value = true
    }

    // The top bar and the body are both built by helper objects. The body's result is invoked with
    // the Scaffold's padding so the page sits below the bar.
    Scaffold(
        topBar = WebViewComposable(showTopBar, title.orEmpty(), webView, onDismiss, navController, isHandlingBack) as @Composable () -> Unit,
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { paddingValues ->
        H5WebViewContent(webView, navController, context, pendingChooserRequestId, fileChooserState, cameraLauncher, bridge,
            coroutineScope, permissionLauncher, cameraState, cameraPhotoFile, cameraPhotoUri, webViewRef, snackbarHostState,
            showReport, pdfUrls, reportUrls, config)(paddingValues)
    }
}



// Cancels the pending camera request and tells its requester that nothing was captured
fun handlePickerState(
    scope: CoroutineScope,
    cameraState: MutableState<CameraState>,
    fileChooserState: FileChooserState,
    webViewRef: MutableState<WebView?>,
    bridge: WebBridge,
    snackbarHostState: SnackbarHostState,
    confirmationMessage: Boolean
) {
    // Each request kind is answered in the way its requester expects. Chooser requests get an
    // empty result, and a bridge video request gets an empty string through
    // callReceiveCameraVideo.
    val currentRequest = cameraState.value
    when (currentRequest) {
        is ChooserPhotoRequest -> {
            // The chooser is answered only if its requestId still matches the current one. A stale
            // camera request therefore cannot consume the callback of a newer chooser.
            sendFileChooserResultIfMatch(fileChooserState, currentRequest.requestId, emptyList())
        }

        is ChooserVideoRequest -> {
            sendFileChooserResultIfMatch(fileChooserState, currentRequest.requestId, emptyList())
        }

        is BridgeVideoRequest -> {
            // If the WebView is already gone, nothing is sent, but the state is still reset below.
            webViewRef.value?.let { webView ->
                bridge.callReceiveCameraVideo(webView, "")
            }
        }

        CameraState.None -> {}
    }
    cameraState.value = CameraState.None
    // Callers pass true on permission or launch failures, which shows "Unable to open camera".
    if (confirmationMessage) {
        scope.launch { snackbarHostState.showSnackbar("Unable to open camera") }
    }
}

fun sendFileChooserResult(fileChooserState: FileChooserState, uris: List<Uri>) {
    // The callback is cleared before it is invoked, so a second result for the same chooser
    // returns here. WebView's file chooser callback must be answered only once.
    val callback = fileChooserState.callback ?: return
    fileChooserState.callback = null
    // An empty list becomes null, which tells the WebView the selection was cancelled rather than
    // sending an empty array.
    val result = if (uris.isEmpty()) null else uris.toTypedArray()
    callback.onReceiveValue(result)
}

fun sendFileChooserResultIfMatch(fileChooserState: FileChooserState, requestId: Int, uris: List<Uri>) {
    // For example, if the state holds requestId 3 and the result carries 2, nothing is sent and
    // the newer callback stays pending.
    if (fileChooserState.requestId == requestId) sendFileChooserResult(fileChooserState, uris)
}



val imageExtensions = setOf(".jpg", ".jpeg", ".png", ".webp", ".gif", ".heic")
val videoExtensions = setOf(".mp4", ".mov", ".m4v", ".avi", ".3gp", ".webm")
fun getJsonString(json: JsonObject?, key: String): String {
    // Returns "" for a null object, a missing key, JSON null, or an object or array value. Numbers
    // and booleans come back in their string form.
    return json?.get(key)?.takeIf { it.isJsonPrimitive }?.asString ?: ""
}
fun launchCameraWithPermission(
    context: Context,
    cameraState: MutableState<CameraState>,
    cameraPhotoFile: MutableState<File?>,
    cameraPhotoUri: MutableState<Uri?>,
    cameraLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    coroutineScope: CoroutineScope,
    fileChooserState: FileChooserState,
    webViewRef: MutableState<WebView?>,
    bridge: WebBridge,
    snackbarHostState: SnackbarHostState,
    permissionLauncher: ManagedActivityResultLauncher<String, Boolean>
) {
    // With permission already held, capture starts at once. Otherwise the request is carried
    // through the permission dialog in cameraState.
    val granted = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
    if (granted) {
        launchCameraCapture(
            fileChooserState = fileChooserState,
            bridge = bridge,
            currentRequest = cameraState.value,
            context = context,
            snackbarHostState = snackbarHostState,
            cameraPhotoFile = cameraPhotoFile,
            cameraPhotoUri = cameraPhotoUri,
            cameraState = cameraState,
            webViewRef = webViewRef,
            cameraLauncher = cameraLauncher,
            coroutineScope = coroutineScope
        )
    } else {
        // If the launch throws, the request is treated like a denial, so the page is answered and
        // cameraState does not stay stuck.
        runCatching {
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }.onFailure {
            handlePickerState(coroutineScope, cameraState, fileChooserState, webViewRef, bridge, snackbarHostState, true)
        }
    }
}
fun launchCameraCapture(
    fileChooserState: FileChooserState,
    bridge: WebBridge,
    currentRequest: CameraState,
    context: Context,
    snackbarHostState: SnackbarHostState,
    cameraPhotoFile: MutableState<File?>,
    cameraPhotoUri: MutableState<Uri?>,
    cameraState: MutableState<CameraState>,
    webViewRef: MutableState<WebView?>,
    cameraLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    coroutineScope: CoroutineScope
) {
    // Chooser video requests and bridge video requests both record video, and every other state
    // takes a photo.
    val isVideo = currentRequest is ChooserVideoRequest || currentRequest is BridgeVideoRequest
    // Millisecond timestamps keep the names unique across captures. The extension follows the kind
    // of capture.
    val photoFile = File(context.cacheDir, if (isVideo) "h5_video_${System.currentTimeMillis()}.mp4" else "h5_cam_${System.currentTimeMillis()}.jpg")
    // The authority must match the provider declared for this package, and getUriForFile throws if
    // cacheDir is not among its configured paths.
    val photoUri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", photoFile)
    cameraPhotoFile.value = photoFile
    cameraPhotoUri.value = photoUri
    val intent = if (isVideo) {
        Intent(MediaStore.ACTION_VIDEO_CAPTURE).apply {
            putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
            // A value of 1 asks the camera app for high quality.
            putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1)
            // Only bridge requests carry a limit. Chooser video yields 0, so no duration extra is
            // added.
            val maxDuration = (currentRequest as? BridgeVideoRequest)?.maxDuration ?: 0
            if (maxDuration > 0) putExtra(MediaStore.EXTRA_DURATION_LIMIT, maxDuration)
        }
    } else {
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply { putExtra(MediaStore.EXTRA_OUTPUT, photoUri) }
    }
    // The EXTRA_OUTPUT extra alone carries no URI grant. Putting the URI in clipData together with
    // the flags below gives the camera app read and write access to it.
    intent.clipData = ClipData.newRawUri("output", photoUri)
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
    // On failure, both state holders are cleared and any file at that path is deleted before the
    // request is cancelled.
    runCatching { cameraLauncher.launch(intent) }.onFailure {
        cameraPhotoFile.value = null
        cameraPhotoUri.value = null
        photoFile.delete()
        handlePickerState(coroutineScope, cameraState, fileChooserState, webViewRef, bridge, snackbarHostState, true)
    }
}
fun parseAcceptTypes(params: WebChromeClient.FileChooserParams?): List<String> {
    return (params?.acceptTypes ?: emptyArray<String>())
        .flatMap { it.split(',') }
        .map { it.trim().lowercase() }
        .filter { it.isNotEmpty() && it != "." }
}
fun handleBackPress(
    webView: WebView,
    onDismiss: (() -> Unit)?,
    navController: NavController,
    isHandlingBack: MutableState<Boolean>
) {
    // Re-entrance guard that drops back presses arriving while one is already being handled.
    if (isHandlingBack.value) return
    isHandlingBack.value = true
    if (webView.canGoBack()) {
        webView.goBack()
        // The flag is reset only after in-page navigation. After dismissing it stays true, so
        // repeated presses while the screen closes do nothing.
        isHandlingBack.value = false
    } else {
        // The caller's onDismiss wins when it is given, and otherwise the screen is popped from
        // the navigation stack.
        onDismiss?.invoke() ?: navController.popBackStack()
    }
}
