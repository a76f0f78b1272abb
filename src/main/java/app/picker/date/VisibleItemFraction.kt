/*
 * Returns a value from 0 to 1 for how far the item with the given key is from the selection slot.
 */
package app.picker.date

import androidx.compose.foundation.lazy.LazyListState
import kotlin.math.abs

class VisibleItemFraction(
    private val listState: LazyListState,
    private val key: Int,
    private val viewportFraction: Float,
    private val itemOffset: Int
) : () -> Float {
    // Distance of the item from the selection slot, clamped to one item
    override fun invoke(): Float {
        val info = listState.layoutInfo.visibleItemsInfo.firstOrNull { it.key == key }
        // When the item is laid out, its pixel offset minus itemOffset slots is divided by
        // viewportFraction. For example, offset 150 with itemOffset 1 and fraction 100 gives 0.5.
        return if (info != null && !(viewportFraction <= 0f)) {
            abs(((info.offset - itemOffset * viewportFraction) / viewportFraction).coerceIn(-1f, 1f))
        } else {
            // Otherwise whole indices are compared, giving exactly 0 or 1.
            abs((key - (listState.firstVisibleItemIndex + itemOffset)).coerceIn(-1, 1)).toFloat()
        }
    }
}
