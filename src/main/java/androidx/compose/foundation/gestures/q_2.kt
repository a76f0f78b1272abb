/*
 * Holds five captured values as a one-argument function. Kind 0 runs the mouse-wheel dispatch
 * step, and any other kind runs the anchored-draggable companion call.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DecayAnimationSpec

/** Shared invoker; [kind] selects which wrapped call runs. */
class q_2(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val kind: Int
) : (Any?) -> Any? {
    /**
     * The branches read the same fields under different types, so the stored values must match the
     * kind they were built for.
     */
    override fun invoke(input: Any?): Any? = when (kind) {
        // Here input is cast to Float?. In the other branch it is passed on uncast.
        0 -> `MouseWheelScrollingLogic$dispatchMouseWheelScroll$3`.d(first as MouseWheelScrollingLogic?, second as kotlin.jvm.internal.c0_2?, third as kotlin.jvm.internal.z_2?, fourth as ScrollingLogic?, fifth as kotlin.jvm.internal.y_2?, input as Float?)
        else -> AnchoredDraggableState.Companion.h(first as ((Any?) -> Any?)?, second as (() -> Any?)?, third as AnimationSpec<*>?, fourth as DecayAnimationSpec<*>?, fifth as ((Any?) -> Any?)?, input)
    }
}
