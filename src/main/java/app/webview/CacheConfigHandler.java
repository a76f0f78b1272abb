/*
 * Handles a JSON configuration message for a video capture request. While the shared configLoaded
 * flag is still false, it reads a size limit and a duration from the object and stores them as a
 * BridgeVideoRequest in the config state. It then starts the camera through
 * H5WebViewScreenKt.launchCameraWithPermission, handing over every state, launcher and scope it
 * was built with, so these must be the same instances the screen uses for camera results. If
 * configLoaded is already true, invoke does nothing and returns Unit.
 */
package app.webview;

import android.content.Context;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.MutableState;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import androidx.activity.compose.ManagedActivityResultLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

public final class CacheConfigHandler implements Function1<JsonObject, Object> {
    public final WebBridge bridge;
    public final MutableState config;
    public final MutableState<Boolean> configLoaded;
    public final Context context;
    public final MutableState cameraUriState;
    public final MutableState videoUriState;
    public final ManagedActivityResultLauncher imageLauncher;
    public final CoroutineScope coroutineScope;
    public final FileChooserState chooserState;
    public final MutableState pendingRequestId;
    public final ManagedActivityResultLauncher videoLauncher;
    public final SnackbarHostState snackbarState;

    public CacheConfigHandler(MutableState<Boolean> configLoaded, MutableState config, Context context, MutableState cameraUriState, MutableState videoUriState, ManagedActivityResultLauncher imageLauncher, CoroutineScope coroutineScope, FileChooserState chooserState, MutableState pendingRequestId, WebBridge bridge, SnackbarHostState snackbarState, ManagedActivityResultLauncher videoLauncher) {
        this.configLoaded = configLoaded;
        this.config = config;
        this.context = context;
        this.cameraUriState = cameraUriState;
        this.videoUriState = videoUriState;
        this.imageLauncher = imageLauncher;
        this.coroutineScope = coroutineScope;
        this.chooserState = chooserState;
        this.pendingRequestId = pendingRequestId;
        this.bridge = bridge;
        this.snackbarState = snackbarState;
        this.videoLauncher = videoLauncher;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(JsonObject jsonObject) {
        // The whole request is skipped once configLoaded is true, and this handler never sets that
        // flag itself.
        if (!this.configLoaded.getValue().booleanValue()) {
            JsonElement jsonElement = jsonObject != null ? jsonObject.get("maxSize") : null;
            JsonPrimitive jsonPrimitive = jsonElement instanceof JsonPrimitive ? (JsonPrimitive) jsonElement : null;
            // A primitive that is not numeric makes Gson's getAsLong throw, so only missing or
            // non-primitive values reach the 0 fallback.
            long asLong = jsonPrimitive != null ? jsonPrimitive.getAsLong() : 0L;
            Long lValueOf = asLong > 0 ? Long.valueOf(asLong) : null;
            // A missing or non-positive maxSize falls back to 50 * 1048576 bytes (50 MiB): maxSize
            // 0 or -5 gives 52428800, while 2000000 is kept as it is.
            long jLongValue = lValueOf != null ? lValueOf.longValue() : 50 * 1048576;
            JsonElement jsonElement2 = jsonObject != null ? jsonObject.get("maxDuration") : null;
            JsonPrimitive jsonPrimitive2 = jsonElement2 instanceof JsonPrimitive ? (JsonPrimitive) jsonElement2 : null;
            // maxDuration has no positive check: a missing or non-primitive value gives 0, and a
            // negative value passes through unchanged.
            int maxDuration = jsonPrimitive2 != null ? jsonPrimitive2.getAsInt() : 0;
            // The request is stored first, so the state already holds it when the same config
            // object is handed to the launch call.
            this.config.setValue(new BridgeVideoRequest(jLongValue, maxDuration));
            H5WebViewScreenKt.launchCameraWithPermission(this.context, this.config, this.cameraUriState, this.videoUriState, this.imageLauncher, this.coroutineScope, this.chooserState, this.pendingRequestId, this.bridge, this.snackbarState, this.videoLauncher);
        }
        return Unit.INSTANCE;
    }
}
