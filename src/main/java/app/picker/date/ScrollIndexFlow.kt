package app.picker.date

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The list's (first visible index, scrolling) pairs as (centered item, scrolling) pairs. */
class ScrollIndexFlow(
    private val upstream: Flow<Pair<Int, Boolean>>,
    private val indexOffset: Int,
    private val keys: List<Any?>,
    private val wrapAround: Boolean
) : Flow<Pair<Any?, Boolean>> {
    override suspend fun collect(collector: FlowCollector<Pair<Any?, Boolean>>) {
        upstream.collect(ScrollIndexMapper(collector, indexOffset, keys, wrapAround))
    }
}

/** The item at a row index: rows repeat the items when [wrapAround], else outside rows have none. */
fun itemAtIndex(index: Int, items: List<Any?>, wrapAround: Boolean): Any? =
    if (wrapAround && items.isNotEmpty()) items[index.mod(items.size)] else items.getOrNull(index)

/** The spoken text of a row: the column's label, then the item's own description. */
fun buildContentDescription(label: String?, contentDescription: String?): String =
    listOfNotNull(label, contentDescription).joinToString(" ")
