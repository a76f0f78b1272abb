/*
 * Turns touches on a camera preview into tap-to-focus requests while still letting pinch gestures
 * reach a scale detector. The constructor chosen fixes the mode. In mode 0 the camera control is
 * reached through the view model's photoSaver, and in mode 1 through a Camera held in a Compose
 * MutableState. Both modes build the metering point from the preview's own point factory at the
 * touch coordinates, so view pixels map to sensor coordinates.
 */
package app.detection

import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.camera.core.Camera
import androidx.camera.core.FocusMeteringAction
import androidx.camera.view.PreviewView
import androidx.compose.runtime.MutableState

// On a single-finger press, hands a metering action for the touched point to the camera control,
// then always forwards the event to the scale detector.
class MeteringTouchListener : View.OnTouchListener {
    /**
     * Set by the constructor and decides what stateHolder is cast to in onTouch: 0 expects a
     * DetectionDetailViewModel, and any other value expects a MutableState.
     */
    val mode: Int
    val meteringSource: PreviewView
    val stateHolder: Any
    val scaleDetector: ScaleGestureDetector

    constructor(source: PreviewView, stateHolder: DetectionDetailViewModel, detector: ScaleGestureDetector) {
        mode = 0
        this.meteringSource = source
        this.stateHolder = stateHolder
        this.scaleDetector = detector
    }

    constructor(imageView: PreviewView, detector: ScaleGestureDetector, delegate: MutableState<*>) {
        mode = 1
        this.meteringSource = imageView
        this.scaleDetector = detector
        this.stateHolder = delegate
    }

    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        when (mode) {
            0 -> {
                val viewModel = stateHolder as DetectionDetailViewModel
                // Action 0 is ACTION_DOWN. Requiring exactly one pointer keeps a second finger
                // starting a pinch from sending another focus request.
                if (event.action == 0 && event.pointerCount == 1) {
                    val meteringPointFactory = meteringSource.getMeteringPointFactory()
                    val meteringPoint = meteringPointFactory.createPoint(event.x, event.y)
                    val meteringPointWrapperVar = FocusMeteringAction.Builder(meteringPoint).build()
                    val photoSaver = viewModel.photoSaver
                    // If photoSaver or its cameraControl is null, no focus request is made, but
                    // the event still reaches the scale detector below.
                    if (photoSaver != null) {
                        val zoomCallback = photoSaver.cameraControl
                        if (zoomCallback != null) {
                            zoomCallback.startFocusAndMetering(meteringPointWrapperVar)
                        }
                    }
                }
                scaleDetector.onTouchEvent(event)
                // Returning true consumes every event, so the preview's own click handling never
                // receives them.
                return true
            }

            else -> {
                val delegate = stateHolder as MutableState<*>
                if (event.action == 0 && event.pointerCount == 1) {
                    val meteringPointFactory = meteringSource.getMeteringPointFactory()
                    val meteringPoint = meteringPointFactory.createPoint(event.x, event.y)
                    val meteringPointWrapperVar = FocusMeteringAction.Builder(meteringPoint).build()
                    // The state's value is read on each touch, so a Camera stored later is picked
                    // up. A null value skips focusing.
                    val meteringValue = delegate.value as Camera?
                    val delegate2 = if (meteringValue != null) meteringValue.cameraControl else null
                    if (delegate2 != null) {
                        delegate2.startFocusAndMetering(meteringPointWrapperVar)
                    }
                }
                scaleDetector.onTouchEvent(event)
                return true
            }

        }
    }
}
