/*
 * Turns multi-touch transform gestures into updates through a MainTabsLambda given the scale and
 * rotation holders. panZoomLock is false, so rotation is detected alongside pan and zoom rather
 * than locked out once they begin.
 */
package app.editor

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import app.navigation.MainTabsLambda

class TransformGestureHandler(
    private val scaleState: MutableState<Float>,
    private val rotationState: MutableState<Float>
) : PointerInputEventHandler {
    /**
     * detectTransformGestures loops over one gesture after another, so this runs until the
     * pointerInput coroutine is cancelled.
     */
    override suspend fun PointerInputScope.invoke() {
        detectTransformGestures(
            panZoomLock = false,
            onGesture = MainTabsLambda(2, scaleState, rotationState)
        )
    }
}
