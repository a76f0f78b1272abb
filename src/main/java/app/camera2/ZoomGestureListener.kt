/*
 * Pinch zoom for the bound camera: each scale event multiplies the shared zoom ratio by the
 * gesture factor, clamps it, and pushes only actual changes to the camera control.
 */
package app.camera2

import android.view.ScaleGestureDetector
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.camera.core.Camera
import kotlin.math.min

class ZoomGestureListener(
    private val cameraState: MutableState<Camera?>,
    private val zoomRatio: MutableFloatState
) : ScaleGestureDetector.SimpleOnScaleGestureListener() {
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        val activeCameraRig = cameraState.value ?: return false
        // The cap is the camera's maximum but never above 1.5; with no zoom state yet, it is 1,
        // which locks zoom.
        val zoomCeil = min(1.5f, activeCameraRig.cameraInfo.zoomState.value?.maxZoomRatio ?: 1f)
        // Example: ratio 1.2 times factor 1.5 gives 1.8, clamped to 1.5.
        val desiredZoom = (zoomRatio.floatValue * detector.scaleFactor).coerceIn(1f, zoomCeil)

        if (desiredZoom != zoomRatio.floatValue) {
            zoomRatio.floatValue = desiredZoom
            activeCameraRig.cameraControl.setZoomRatio(desiredZoom)
        }
        return true
    }
}
