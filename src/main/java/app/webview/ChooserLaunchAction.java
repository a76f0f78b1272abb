/*
 * Bundles everything a chooser option needs so that one no-argument callback can start a camera
 * capture. When invoked, it clears the pending state and records a photo or video request, tagged
 * with the stored request id, in the chooser state. It then hands all held states, launchers,
 * scope, callback and snackbar host to H5WebViewScreenKt.launchCameraWithPermission. The kind
 * chosen at construction decides only which request type is stored; the rest of the path is the
 * same for both.
 */
package app.webview;

import android.content.Context;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.MutableState;

public final class ChooserLaunchAction implements kotlin.jvm.functions.Function0<Object> {
    /**
     * 0 selects a photo request; any other value, negatives included, selects a video request.
     */
    public final int kind;
    public final Context context;
    public final androidx.activity.compose.ManagedActivityResultLauncher photoLauncher;
    public final androidx.activity.compose.ManagedActivityResultLauncher videoLauncher;
    public final SnackbarHostState snackbarHostState;
    public final FileChooserState callback;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final int requestId;
    public final MutableState pendingState;
    public final MutableState chooserState;
    public final MutableState photoState;
    public final MutableState videoState;
    public final MutableState permissionState;
    public final WebBridge textMenuProvider;

    /**
     * Parameter order differs from field order: requestId comes first and kind last, so positional
     * callers must follow this list rather than the fields.
     */
    public ChooserLaunchAction(int requestId, MutableState pendingState, MutableState chooserState, Context context, MutableState photoState, MutableState videoState, androidx.activity.compose.ManagedActivityResultLauncher photoLauncher, kotlinx.coroutines.CoroutineScope scope, FileChooserState callback, MutableState permissionState, WebBridge textMenuProvider, SnackbarHostState snackbarHostState, androidx.activity.compose.ManagedActivityResultLauncher videoLauncher, int kind) {
        this.kind = kind;
        this.requestId = requestId;
        this.pendingState = pendingState;
        this.chooserState = chooserState;
        this.context = context;
        this.photoState = photoState;
        this.videoState = videoState;
        this.photoLauncher = photoLauncher;
        this.scope = scope;
        this.callback = callback;
        this.permissionState = permissionState;
        this.textMenuProvider = textMenuProvider;
        this.snackbarHostState = snackbarHostState;
        this.videoLauncher = videoLauncher;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The pending state is cleared before the new request is stored, and both happen
                // before the launch call, so chooserState already holds this request when it is
                // passed on.
                this.pendingState.setValue(null);
                this.chooserState.setValue(new ChooserPhotoRequest(this.requestId));
                H5WebViewScreenKt.launchCameraWithPermission(this.context, this.chooserState, this.photoState, this.videoState, this.photoLauncher, this.scope, this.callback, this.permissionState, this.textMenuProvider, this.snackbarHostState, this.videoLauncher);
                return kotlin.Unit.INSTANCE;
            default:
                this.pendingState.setValue(null);
                this.chooserState.setValue(new ChooserVideoRequest(this.requestId));
                H5WebViewScreenKt.launchCameraWithPermission(this.context, this.chooserState, this.photoState, this.videoState, this.photoLauncher, this.scope, this.callback, this.permissionState, this.textMenuProvider, this.snackbarHostState, this.videoLauncher);
                return kotlin.Unit.INSTANCE;
        }
    }
}
