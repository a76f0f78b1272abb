/*
 * Turns (first visible index, scrolling) pairs into (item, scrolling) pairs by looking up the
 * entry at index plus indexOffset in keys. Only lookups that yield a non-null item reach upstream,
 * so the rest are silently dropped.
 */
package app.picker.date

import kotlinx.coroutines.flow.FlowCollector

class ScrollIndexMapper(
    private val upstream: FlowCollector<Pair<Any?, Boolean>>,
    private val indexOffset: Int,
    private val keys: List<Any?>,
    private val wrapAround: Boolean
) : FlowCollector<Pair<Int, Boolean>> {
    override suspend fun emit(value: Pair<Int, Boolean>) {
        val item = itemAtIndex(value.first + indexOffset, keys, wrapAround)
        val mapped = if (item != null) Pair(item, value.second) else null
        if (mapped != null) {
            upstream.emit(mapped)
        }
    }
}
