// Stand-in of the device camera under Robolectric: CameraX's provider binds a back camera that keeps
// its zoom and torch, and the shutter writes a real JPEG. Installed by src/test/resources/robolectric.properties.
package device;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.UseCase;
import androidx.camera.core.ZoomState;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.concurrent.Executor;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public final class CameraStandIn {
    private CameraStandIn() {}

    public static final float MAX_ZOOM = 4f;
    /** The last camera bound; its state is what the app set. */
    public static Camera camera;
    public static float zoomRatio = 1f;
    public static boolean torch;
    public static int shots;

    private static final MutableLiveData<ZoomState> zoom = new MutableLiveData<>();

    static Camera newCamera() {
        zoomRatio = 1f;
        torch = false;
        zoom.setValue(zoomState());
        CameraControl control = proxy(CameraControl.class, (name, args) -> {
            if (name.equals("setZoomRatio")) {
                // Out-of-range ratios are clamped here and the future still succeeds, while
                // CameraX fails the future with IllegalArgumentException and keeps the zoom
                // unchanged.
                zoomRatio = Math.max(1f, Math.min(MAX_ZOOM, (Float) args[0]));
                zoom.setValue(zoomState());
            }
            if (name.equals("enableTorch")) torch = (Boolean) args[0];
            return Futures.immediateFuture(null);
        });
        // Every CameraInfo call except getZoomState gives null here, getTorchState included, where
        // CameraX returns LiveData.
        CameraInfo info = proxy(CameraInfo.class, (name, args) -> name.equals("getZoomState") ? zoom : null);
        return camera = proxy(Camera.class, (name, args) ->
                name.equals("getCameraControl") ? control : name.equals("getCameraInfo") ? info : null);
    }

    private static ZoomState zoomState() {
        float ratio = zoomRatio;
        return proxy(ZoomState.class, (name, args) -> switch (name) {
            case "getZoomRatio" -> ratio;
            case "getMaxZoomRatio" -> MAX_ZOOM;
            case "getMinZoomRatio" -> 1f;
            default -> (ratio - 1f) / (MAX_ZOOM - 1f);
        });
    }

    interface Answer { Object answer(String name, Object[] args); }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, Answer a) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) ->
                m.getName().equals("hashCode") ? System.identityHashCode(p)
                        : m.getName().equals("equals") ? p == args[0]
                        : m.getName().equals("toString") ? "stand-in " + type.getSimpleName()
                        : a.answer(m.getName(), args));
    }

    @Implements(className = "androidx.camera.lifecycle.ProcessCameraProvider$Companion", isInAndroidSdk = false)
    public static class ShadowProviderCompanion {
        @Implementation
        public ListenableFuture<ProcessCameraProvider> getInstance(android.content.Context context) {
            return Futures.immediateFuture(org.robolectric.util.ReflectionHelpers.getStaticField(ProcessCameraProvider.class, "sAppInstance"));
        }
    }

    @Implements(value = ProcessCameraProvider.class, isInAndroidSdk = false)
    public static class ShadowProvider {
        @Implementation
        public void unbindAll() {}

        @Implementation
        public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
            // The owner, selector and use cases are ignored, and each call gives a new camera at
            // zoom 1 with the torch off.
            return newCamera();
        }
    }

    @Implements(value = ImageCapture.class, isInAndroidSdk = false)
    public static class ShadowImageCapture {
        @Implementation
        public void takePicture(ImageCapture.OutputFileOptions options, Executor executor,
                                ImageCapture.OnImageSavedCallback callback) {
            File file = options.getFile();
            Bitmap frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.rgb(40 * (shots % 6), 120, 200));
            shots++;
            // A write failure throws here, where CameraX would report it to callback.onError.
            try (FileOutputStream out = new FileOutputStream(file)) {
                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            executor.execute(() -> callback.onImageSaved(new ImageCapture.OutputFileResults(Uri.fromFile(file))));
        }
    }
}
