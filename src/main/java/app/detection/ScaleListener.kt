package app.detection

import android.view.ScaleGestureDetector

/**
 * Returning false when there is no photoSaver lets the detector keep accumulating scale until an
 * event is handled.
 */
class ScaleListener(val owner: DetectionDetailViewModel) :
    ScaleGestureDetector.SimpleOnScaleGestureListener() {

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        val zoomScale = owner.zoomScale
        val saver = owner.photoSaver ?: return false
        val zoomLimit = (saver.c() as o0.b_2).b.I().c() as t.k0_2?
        // Zoom is capped at 1.5 or the reported limit, whichever is lower
        val maxZoom = Math.min(1.5f, zoomLimit?.a() ?: 1.0f)
        val current = zoomScale.floatValue
        val newZoom = com.bumptech.glide.d_2.l(
            current * detector.scaleFactor,
            1.0f,
            maxZoom
        )
        // The state is written and forwarded only when the value actually changes.
        if (newZoom != zoomScale.floatValue) {
            zoomScale.floatValue = newZoom
            (saver.a() as c1.l).c(newZoom)
        }
        return true
    }
}
