/*
 * Watches the list's first visible index and its scroll-in-progress flag, maps them to items
 * through ScrollIndexFlow and passes the results to SelectionChangeCollector.
 */
package app.picker.date

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

class ScrollSnapshotCollector(
    private val listState: LazyListState,
    private val indexOffset: Int,
    private val keys: List<Any?>,
    private val wrapAround: Boolean,
    private val enabled: Boolean,
    private val selectedValue: State<Any?>,
    private val onValueChange: State<(Any?) -> Unit>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // snapshotFlow re-reads both properties when the state they read changes, and it emits
        // only when the pair differs.
        val scrollFlow = snapshotFlow { listState.firstVisibleItemIndex to listState.isScrollInProgress }
        // Repeated mapped pairs are dropped, and collect suspends until the scope is cancelled.
        ScrollIndexFlow(scrollFlow, indexOffset, keys, wrapAround)
            .distinctUntilChanged()
            .collect(SelectionChangeCollector(enabled, selectedValue, onValueChange))
    }
}
