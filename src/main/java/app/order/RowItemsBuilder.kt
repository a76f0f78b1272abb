/*
 * Adds rows to a LazyListScope. Mode 0 adds one CityTabItem per entry, each given the index and
 * the content lambda. Any other mode adds one ReportMajorBarItem header, then one
 * ReportMajorItemContent per entry with its content type from GridItemKeyFactory.
 */
package app.order

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import app.detection2.ReportMajorBarItem
import app.detection2.ReportMajorItemContent

/** Fills a lazy row; mode 0 lists the items only, any other mode puts a bar item before them. */
class RowItemsBuilder(
    val index: Int,
    val mode: Int,
    val items: List<Any?>,
    val content: Function1<*, *>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        when (this.mode) {
            0 -> scope.items(
                count = this.items.size,
            itemContent = composableLambdaInstance(2057741917, true, CityTabItem(this.items, this.index, this.content))
            )
            else -> {
                val tabIndex = this.index
                val builder = this.content
                scope.item(
                    content = composableLambdaInstance(-1552842209, true, ReportMajorBarItem(tabIndex, builder)),
                )
                // Without a key, each row is identified by its position, so after a reorder,
                // remembered state stays with the position rather than the entry.
                scope.items(
                    count = this.items.size,
                    key = null,
                    contentType = GridItemKeyFactory(this.items, 9),
                    itemContent = composableLambdaInstance(2039820996, true, ReportMajorItemContent(this.items, tabIndex, builder)),
                )
            }
        }
    }
}
