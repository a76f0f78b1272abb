package app.webview;

import android.content.Context;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.MutableState;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import activitycompose.PhotoCallback;
import async.TaskScope;
import core.UnitValue;
import functions.ComposeFunction1;

public final class CacheConfigHandler implements ComposeFunction1 {
    public final WebBridge bridge;
    public final MutableState config;
    public final MutableState<Boolean> configLoaded;
    public final Context context;
    public final MutableState cameraUriState;
    public final MutableState videoUriState;
    public final PhotoCallback imageLauncher;
    public final TaskScope coroutineScope;
    public final FileChooserState chooserState;
    public final MutableState pendingRequestId;
    public final PhotoCallback videoLauncher;
    public final SnackbarHostState snackbarState;

    public CacheConfigHandler(MutableState<Boolean> configLoaded, MutableState config, Context context, MutableState cameraUriState, MutableState videoUriState, PhotoCallback imageLauncher, TaskScope coroutineScope, FileChooserState chooserState, MutableState pendingRequestId, WebBridge bridge, SnackbarHostState snackbarState, PhotoCallback videoLauncher) {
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

    @Override // functions.ComposeFunction1
    public final Object invoke(Object obj) {
        JsonObject jsonObject = (JsonObject) obj;
        if (!this.configLoaded.getValue().booleanValue()) {
            JsonElement jsonElement = jsonObject != null ? jsonObject.get("maxSize") : null;
            JsonPrimitive jsonPrimitive = jsonElement instanceof JsonPrimitive ? (JsonPrimitive) jsonElement : null;
            long asLong = jsonPrimitive != null ? jsonPrimitive.getAsLong() : 0L;
            Long lValueOf = asLong > 0 ? Long.valueOf(asLong) : null;
            long jLongValue = lValueOf != null ? lValueOf.longValue() : 50 * 1048576;
            JsonElement jsonElement2 = jsonObject != null ? jsonObject.get("maxDuration") : null;
            JsonPrimitive jsonPrimitive2 = jsonElement2 instanceof JsonPrimitive ? (JsonPrimitive) jsonElement2 : null;
            int maxDuration = jsonPrimitive2 != null ? jsonPrimitive2.getAsInt() : 0;
            this.config.setValue(new CacheConfig(jLongValue, maxDuration));
            H5WebViewScreenKt.startCameraCapture(this.context, this.config, this.cameraUriState, this.videoUriState, this.imageLauncher, this.coroutineScope, this.chooserState, this.pendingRequestId, this.bridge, this.snackbarState, this.videoLauncher);
        }
        return UnitValue.INSTANCE;
    }
}
