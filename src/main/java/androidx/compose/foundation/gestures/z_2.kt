/*
 * Holds a state, a scope and a Long amount as a one-argument function. Kind 0 runs the rotate
 * step, and any other kind runs the zoom step.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationScope

/** Shared invoker; [kind] selects which wrapped call runs. */
class z_2(
    val state: kotlin.jvm.internal.z_2?,
    val scope: TransformScope?,
    val amount: Long,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? = when (kind) {
        // Both branches share the same casts and differ only in which step they call.
        0 -> `TransformableStateKt$animateRotateBy$3`.d(state, scope, amount, input as AnimationScope<*, *>?)
        else -> `TransformableStateKt$animateZoomBy$4`.d(state, scope, amount, input as AnimationScope<*, *>?)
    }
}
