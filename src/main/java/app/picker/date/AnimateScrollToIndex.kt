/*
 * Animates the list so the item at index minus itemOffset becomes first visible, clamped to
 * 0..itemCount-1, which needs itemCount of at least 1.
 */
package app.picker.date

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

class AnimateScrollToIndex(
    private val index: Int,
    private val itemOffset: Int,
    private val itemCount: Int,
    private val listState: LazyListState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // For example, index 5 with itemOffset 2 scrolls to item 3, and index 1 clamps to 0.
        listState.animateScrollToItem((index - itemOffset).coerceIn(0, itemCount - 1))
    }
}
