/*
 * Holds a captured source and receiver as a two-argument function. Kind chooses among three
 * scroll-animation steps and one anchored-drag call. Both invocation arguments are forwarded after
 * the captured pair.
 */
package androidx.compose.foundation.gestures

import androidx.compose.ui.geometry.Offset
import java.io.Serializable

/** Shared invoker; [kind] selects which wrapped call runs. */
class r_2(
    val source: Serializable?,
    val receiver: Any?,
    val kind: Int
) : (Any?, Any?) -> Any? {
    /**
     * The arguments arrive receiver first. They are stored in the primary order, and kind is fixed
     * at 3.
     */
    constructor(receiver: AnchoredDragScope?, source: kotlin.jvm.internal.z_2?) : this(source, receiver, 3)

    /**
     * Kinds 0 and 3 take nullable Float pairs. Kinds 1 and 2 take Offset pairs.
     */
    override fun invoke(first: Any?, second: Any?): Any? = when (kind) {
        0 -> `ScrollExtensionsKt$animateScrollBy$2`.d(source as kotlin.jvm.internal.z_2?, receiver as ScrollScope?, first as Float?, second as Float?)
        // The Offset casts are non-null, so a null argument throws.
        1 -> `ScrollExtensionsKt$animateScrollBy$4`.d(source as kotlin.jvm.internal.b0_2?, receiver as Scroll2DScope?, first as Offset, second as Offset)
        2 -> `Scrollable2DKt$semanticsScrollBy$2`.d(source as kotlin.jvm.internal.b0_2?, receiver as NestedScrollScope?, first as Offset, second as Offset)
        else -> AnchoredDraggableKt.f(receiver as AnchoredDragScope?, source as kotlin.jvm.internal.z_2?, first as Float?, second as Float?)
    }
}
