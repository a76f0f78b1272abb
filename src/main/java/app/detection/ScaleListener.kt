/*
 * Pinch listener that multiplies the view model's zoom by the gesture's scale factor, clamps it to
 * at least 1.0, and pushes any change to both the stored zoom and the camera.
 */
package app.detection

import android.view.ScaleGestureDetector

class ScaleListener(val owner: DetectionDetailViewModel) :
    ScaleGestureDetector.SimpleOnScaleGestureListener() {

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        val zoomScale = owner.zoomScale
        val saver = owner.photoSaver ?: return false
        // A null zoom state falls back to 1.0, which pins zoom at 1.0.
        val zoomLimit = saver.cameraInfo.zoomState.value
        // Zoom is capped at 1.5 or the reported limit, whichever is lower
        val maxZoom = Math.min(1.5f, zoomLimit?.maxZoomRatio ?: 1.0f)
        val current = zoomScale.floatValue
        // E.g. 1.2 × 1.5 = 1.8 clamps to 1.5 when the camera allows 2.0.
        val newZoom = (current * detector.scaleFactor).coerceIn(1.0f, maxZoom)
        if (newZoom != zoomScale.floatValue) {
            zoomScale.floatValue = newZoom
            saver.cameraControl.setZoomRatio(newZoom)
        }
        return true
    }
}
