/*
 * Answers a web page's file input by choosing among camera capture, the system document picker and
 * an in-app media picker. Each call first cancels any earlier unanswered callback, stores the new
 * one in the shared FileChooserState and increments requestCount, which then serves as this
 * request's id. The accept types decide a ChooserMode, and together with the capture flag they
 * pick the route. Capture of image or video alone goes through launchCameraWithPermission with a
 * request object placed in pendingImage. A mode of Other opens the document picker, capture of
 * image and video only records the id in pendingRequestId, and the rest uses the ToolHolder
 * picker. If a launch throws while this request is still the latest, an empty result is sent so
 * the page gets an answer.
 */
package app.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.MutableState;

import java.util.List;

import androidx.activity.compose.ManagedActivityResultLauncher;
import app.editor.ImageSource;
import app.editor.ToolHolder;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class FileChooserClient extends WebChromeClient {
    public final WebBridge bridge;
    public final FileChooserState chooserState;
    public final Context context;
    public final MutableState cameraUriState;
    public final ManagedActivityResultLauncher fileLauncher;
    public final ManagedActivityResultLauncher imageLauncher;
    public final MutableState pendingImage;
    public final MutableState pendingRequestId;
    public final MutableState pendingVideo;
    public final ToolHolder permissionRequester;
    public final CoroutineScope coroutineScope;
    public final MutableState videoUriState;
    public final ManagedActivityResultLauncher videoLauncher;
    public final SnackbarHostState snackbarState;

    public FileChooserClient(FileChooserState chooserState, MutableState pendingRequestId, MutableState pendingImage, Context context, MutableState cameraUriState, MutableState videoUriState, ManagedActivityResultLauncher imageLauncher, CoroutineScope coroutineScope, MutableState pendingVideo, WebBridge bridge, SnackbarHostState snackbarState, ManagedActivityResultLauncher videoLauncher, ToolHolder permissionRequester, ManagedActivityResultLauncher fileLauncher) {
        this.chooserState = chooserState;
        this.pendingRequestId = pendingRequestId;
        this.pendingImage = pendingImage;
        this.context = context;
        this.cameraUriState = cameraUriState;
        this.videoUriState = videoUriState;
        this.imageLauncher = imageLauncher;
        this.coroutineScope = coroutineScope;
        this.pendingVideo = pendingVideo;
        this.bridge = bridge;
        this.snackbarState = snackbarState;
        this.videoLauncher = videoLauncher;
        this.permissionRequester = permissionRequester;
        this.fileLauncher = fileLauncher;
    }

    @Override // android.webkit.WebChromeClient
    public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        FileChooserState fileChooserState = this.chooserState;
        ValueCallback<Uri[]> valueCallback = fileChooserState.callback;
        if (valueCallback != null) {
            // Handing null to the old callback tells WebView that the earlier chooser was
            // cancelled, so no callback is left unanswered when a new one replaces it.
            valueCallback.onReceiveValue(null);
        }
        fileChooserState.callback = filePathCallback;
        // The incremented count is this request's id; after a failed launch it is compared with
        // requestCount again to see whether a newer chooser has taken over.
        int i = fileChooserState.requestCount + 1;
        fileChooserState.requestCount = i;
        List acceptTypes = H5WebViewScreenKt.parseAcceptTypes(fileChooserParams);
        ChooserMode chooserMode;
        // An empty accept list, as for a plain file input, is treated as an image request.
        if (acceptTypes.isEmpty()) {
            chooserMode = ChooserMode.Image;
        } else {
            boolean wantsImage = false;
            for (Object acceptType : acceptTypes) {
                String type = (String) acceptType;
                // The prefix check is case-sensitive because ignoreCase is false, so only exact
                // image/ prefixes or entries in the image extension list count.
                if (StringsKt.startsWith(type, "image/", false) || H5WebViewScreenKt.getImageExtensions().contains(type)) {
                    wantsImage = true;
                    break;
                }
            }
            boolean wantsVideo = false;
            for (Object acceptType : acceptTypes) {
                String type = (String) acceptType;
                if (StringsKt.startsWith(type, "video/", false) || H5WebViewScreenKt.getVideoExtensions().contains(type)) {
                    wantsVideo = true;
                    break;
                }
            }
            // For example, [image/png, video/mp4] sets both flags and gives ImageAndVideo,
            // [video/mp4] gives Video, and [application/pdf] sets neither and gives Other.
            if (wantsImage && wantsVideo) {
                chooserMode = ChooserMode.ImageAndVideo;
            } else if (wantsVideo) {
                chooserMode = ChooserMode.Video;
            } else if (wantsImage) {
                chooserMode = ChooserMode.Image;
            } else {
                chooserMode = ChooserMode.Other;
            }
        }
        List documentTypes = H5WebViewScreenKt.parseAcceptTypes(fileChooserParams);
        // A null params object counts as no capture.
        final boolean captureEnabled = Boolean.valueOf(fileChooserParams != null && fileChooserParams.isCaptureEnabled()).equals(true);
        // Multiple selection is only offered when the page does not ask for a capture
        final boolean allowMultiple = !captureEnabled && fileChooserParams != null && fileChooserParams.getMode() == 1;
        // This condition is false only for capture with ImageAndVideo, which falls to the final
        // else and just records the request id.
        if (!captureEnabled || chooserMode != ChooserMode.ImageAndVideo) {
            if (captureEnabled && chooserMode == ChooserMode.Image) {
                this.pendingImage.setValue(new ChooserPhotoRequest(i));
                // pendingImage goes into the slot where CacheConfigHandler passes its config
                // state, and pendingVideo into the slot where it passes pendingRequestId.
                H5WebViewScreenKt.launchCameraWithPermission(this.context, this.pendingImage, this.cameraUriState, this.videoUriState, this.imageLauncher, this.coroutineScope, this.chooserState, this.pendingVideo, this.bridge, this.snackbarState, this.videoLauncher);
            } else {
                if (captureEnabled && chooserMode == ChooserMode.Video) {
                    this.pendingImage.setValue(new ChooserVideoRequest(i));
                    H5WebViewScreenKt.launchCameraWithPermission(this.context, this.pendingImage, this.cameraUriState, this.videoUriState, this.imageLauncher, this.coroutineScope, this.chooserState, this.pendingVideo, this.bridge, this.snackbarState, this.videoLauncher);
                } else if (captureEnabled || chooserMode == ChooserMode.Other) {
                    Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                    intent.addCategory("android.intent.category.OPENABLE");
                    String type = "*/*";
                    if (documentTypes.size() <= 1) {
                        String firstType = (String) CollectionsKt.firstOrNull(documentTypes);
                        if (firstType != null) {
                            type = firstType;
                        }
                    }
                    intent.setType(type);
                    if (documentTypes.size() > 1) {
                        intent.putExtra("android.intent.extra.MIME_TYPES", (String[]) documentTypes.toArray(new String[0]));
                    }
                    intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", allowMultiple);
                    intent.addFlags(65);
                    Object result = kotlin.Unit.INSTANCE;
                    ManagedActivityResultLauncher photoCallback = this.fileLauncher;
                    // Any failure from launch is kept as a value instead of escaping the WebView
                    // callback.
                    try {
                        photoCallback.launch(intent);
                    } catch (Throwable th) {
                        result = th;
                    }
                    // The empty result is sent only while requestCount still equals this request's
                    // id, so a newer chooser's callback is never answered by an older failure.
                    if (result instanceof Throwable && fileChooserState.requestCount == i) {
                        H5WebViewScreenKt.sendFileChooserResult(fileChooserState, CollectionsKt.emptyList());
                    }
                } else {
                    Object result = kotlin.Unit.INSTANCE;
                    try {
                        // Map the chooser mode to the picker's media source
                        ImageSource imageSource;
                        // Ordinal 1 maps to Video, ordinal 2 to ImageAndVideo, and every other
                        // ordinal to Image.
                        int ordinal = chooserMode.ordinal();
                        if (ordinal == 1) {
                            imageSource = ImageSource.Video;
                        } else if (ordinal == 2) {
                            imageSource = ImageSource.ImageAndVideo;
                        } else {
                            imageSource = ImageSource.Image;
                        }
                        ToolHolder toolHolder = this.permissionRequester;
                        // Multiple selection goes through onToolClick$default with argument 2,
                        // while single selection calls the holder's host function directly with
                        // the source.
                        if (allowMultiple) {
                            ToolHolder.onToolClick$default(toolHolder, imageSource, 2);
                        } else {
                            toolHolder.host.invoke(imageSource);
                        }
                    } catch (Throwable th2) {
                        result = th2;
                    }
                    if (result instanceof Throwable && fileChooserState.requestCount == i) {
                        H5WebViewScreenKt.sendFileChooserResult(fileChooserState, CollectionsKt.emptyList());
                    }
                }
            }
        } else {
            // No picker or camera is launched here; only the id is stored in pendingRequestId.
            this.pendingRequestId.setValue(i);
        }
        // Returning true tells WebView that this client keeps the callback and will answer it.
        return true;
    }
}
