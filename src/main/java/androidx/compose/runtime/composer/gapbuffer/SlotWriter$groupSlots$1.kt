package androidx.compose.runtime.composer.gapbuffer

/**
 * Read-only iterator over the slots of a group, from [current] up to [end].
 */
internal class `SlotWriter$groupSlots$1`(
    var current: Int,
    private val end: Int,
    private val writer: SlotWriter
) : Iterator<Any?> {
    override fun hasNext(): Boolean = current < end

    /**
     * Past the end this returns null instead of throwing, so null can also mean exhaustion.
     */
    override fun next(): Any? =
        if (hasNext()) {
            writer.slots[writer.dataIndexToDataAddress(current++)]
        } else {
            null
        }
}
