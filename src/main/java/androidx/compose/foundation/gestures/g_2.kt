/*
 * Holds four captured values as a one-argument function, with kind choosing one of three static
 * calls. Each call receives the captured values cast to its own parameter types, and the
 * invocation argument goes last.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationScope
import coroutines.CoroutineJob

/** Shared invoker; [kind] selects which wrapped call runs. */
class g_2(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int
) : (Any?) -> Any? {
    /**
     * Parameters third and fourth come in swapped order. The named arguments still store each in
     * the matching field, and kind is fixed at 2.
     */
    constructor(
        first: kotlin.jvm.internal.z_2?,
        second: MouseWheelScrollingLogic?,
        fourth: NestedScrollScope?,
        third: ((Any?) -> Any?)?
    ) : this(first, second, third, fourth, 2)

    /**
     * Any kind other than 0 or 1 takes the mouse-wheel branch, which passes fourth before third.
     */
    override fun invoke(input: Any?): Any? = when (kind) {
        // input is cast to Float?, so a null value is passed through.
        0 -> `ContentInViewNode$launchAnimation$2$1`.e(first as ContentInViewNode?, second as UpdatableAnimationState?, third as CoroutineJob?, fourth as NestedScrollScope?, input as Float?)
        1 -> `DefaultFlingBehavior$performFling$2`.d(first as kotlin.jvm.internal.z_2?, second as ScrollScope?, third as kotlin.jvm.internal.z_2?, fourth as DefaultFlingBehavior?, input as AnimationScope<*, *>?)
        else -> MouseWheelScrollingLogic.a(first as kotlin.jvm.internal.z_2?, second as MouseWheelScrollingLogic?, fourth as NestedScrollScope?, third as ((Any?) -> Any?)?, input as AnimationScope<*, *>?)
    }
}
