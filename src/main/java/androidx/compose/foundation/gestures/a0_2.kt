/*
 * Wraps a float amount and two captured objects as a one-argument function, with kind picking
 * which of three static calls runs. Each call gets amount, left and right cast to the types it
 * expects, plus the invocation argument.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationScope
import androidx.compose.foundation.lazy.layout.LazyLayoutScrollScope
import androidx.compose.foundation.lazy.layout.LazyLayoutScrollScopeKt
import androidx.compose.foundation.text.AndroidCursorHandle_androidKt
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

/** Shared invoker; [kind] selects which wrapped call runs. */
class a0_2(
    val amount: Float,
    val left: Any?,
    val right: Any?,
    val kind: Int
) : (Any?) -> Any? {
    /**
     * Fixes kind at 0 and takes left first, which matches the argument order of the kind 0 call.
     */
    constructor(left: UpdatableAnimationState?, amount: Float, right: ((Any?) -> Any?)?) : this(amount, left, right, 0)

    /**
     * Only kinds 0 and 1 are named. Every other value, including negative ones, runs the
     * cursor-handle draw call.
     */
    override fun invoke(input: Any?): Any? = when (kind) {
        // input is cast to a non-null Long, so a null input throws here.
        0 -> UpdatableAnimationState.b(left as UpdatableAnimationState?, amount, right as ((Any?) -> Any?)?, input as Long)
        1 -> LazyLayoutScrollScopeKt.b(amount, left as kotlin.jvm.internal.z_2?, right as LazyLayoutScrollScope?, input as AnimationScope<*, *>?)
        else -> AndroidCursorHandle_androidKt.a(amount, left as ImageBitmap?, right as ColorFilter?, input as ContentDrawScope?)
    }
}
