/*
 * Scrolls the list without animation when the centered item differs from selectedIndex, aiming at
 * startIndex. In wrap-around mode it picks the copy of startIndex nearest the center from the
 * previous, current or next cycle of keys.size. The target is clamped to the scrollable range
 * before scrolling.
 */
package app.picker.date

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlin.math.abs

class ScrollToNearestItem(
    private val listState: LazyListState,
    private val itemOffset: Int,
    private val selectedIndex: Int?,
    private val rowCount: Int,
    private val visibleRows: Int,
    private val wrapAround: Boolean,
    private val keys: List<Any?>,
    private val startIndex: Int,
    private val itemCount: Int,
    private val items: List<Any?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // This is the index in the selection slot, itemOffset rows below the first visible item.
        val centerIndex = listState.firstVisibleItemIndex + itemOffset
        if (itemAtIndex(centerIndex, items, wrapAround) == selectedIndex) return

        // Highest first-visible index allowed. It is floored at 0 when visibleRows exceeds
        // rowCount.
        var lastIndex = rowCount - visibleRows
        if (lastIndex < 0) {
            lastIndex = 0
        }

        var target = startIndex
        if (wrapAround) {
            val size = keys.size
            // For example, with size 12 and centerIndex 30, 30 mod 12 is 6, so cycleStart is 24.
            val cycleStart = centerIndex - centerIndex.mod(size)
            // The start item in the previous, current and next cycle; take the one closest to the center
            val nearest = listOf(
                cycleStart - size + startIndex,
                cycleStart + startIndex,
                cycleStart + size + startIndex
            )
                .map { it - itemOffset }
                .filter { it >= 0 && it <= lastIndex }
                .minByOrNull { abs(it + itemOffset - centerIndex) }
            // With no candidate in range, itemCount 100 and size 12 give 100 - 4 = 96, so the
            // target is startIndex + 96 - itemOffset.
            target = nearest ?: (target + itemCount - itemCount % size - itemOffset)
        }

        val clamped = target.coerceIn(0, lastIndex)
        // Skipping the call when the position already matches avoids a redundant scroll.
        if (clamped != listState.firstVisibleItemIndex) {
            listState.scrollToItem(clamped)
        }
    }
}
