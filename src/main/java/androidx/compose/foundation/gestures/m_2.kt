/*
 * Wraps one captured state as a two-argument function. Kind 0 routes to the horizontal drag
 * handler, and any other kind routes to the vertical one.
 */
package androidx.compose.foundation.gestures

import androidx.compose.ui.input.pointer.PointerInputChange

/** Shared invoker; [kind] selects which wrapped call runs. */
class m_2(
    val state: kotlin.jvm.internal.z_2?,
    val kind: Int
) : (Any?, Any?) -> Any? {
    /**
     * amount is cast to a non-null Float, so a null second argument throws.
     */
    override fun invoke(change: Any?, amount: Any?): Any? = when (kind) {
        0 -> `DragGestureDetectorKt$detectHorizontalDragGestures$5`.d(state, change as PointerInputChange?, amount as Float)
        else -> `DragGestureDetectorKt$detectVerticalDragGestures$5`.d(state, change as PointerInputChange?, amount as Float)
    }
}
