/*
 * Holds a state, a scope and a Long amount as a one-argument function. Kind picks the animate-by
 * or the pan step, and each gets the invocation's AnimationScope.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationScope
import java.io.Serializable

/** Shared invoker; [kind] selects which wrapped call runs. */
class y_2(
    val state: Serializable?,
    val scope: TransformScope?,
    val amount: Long,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? = when (kind) {
        // The state is cast to c0_2 here but to b0_2 in the other branch, so its type must fit the
        // kind.
        0 -> `TransformableStateKt$animateBy$4`.d(state as kotlin.jvm.internal.c0_2?, scope, amount, input as AnimationScope<*, *>?)
        else -> `TransformableStateKt$animatePanBy$3`.d(state as kotlin.jvm.internal.b0_2?, scope, amount, input as AnimationScope<*, *>?)
    }
}
