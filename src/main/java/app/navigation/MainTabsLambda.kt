package app.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

/**
 * Gesture callbacks chosen by [kind]. Kind 2 is the image editor's transform gesture
 * (TransformGestureHandler): the scale in [first] is multiplied by the zoom and the rotation in
 * [second] turns by the gesture's rotation.
 */
class MainTabsLambda(private val kind: Int, private val first: Any?, private val second: Any?) :
    (Offset, Offset, Float, Float) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(centroid: Offset, pan: Offset, zoom: Float, rotation: Float) {
        when (kind) {
            2 -> {
                val scale = first as MutableState<Float>
                val angle = second as MutableState<Float>
                scale.value *= zoom
                angle.value += rotation
            }
        }
    }
}
