package app.picker.date

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * One row of a picker column: the item's text, faded by its distance from the center slot;
 * a tap scrolls the row into the center. Rows without an item (the padding rows) stay empty.
 * [itemSpacing] is the row height in dp and [viewportFraction] the same in pixels;
 * [initialIndex] is the center slot; [contentStartPadding] and [contentEndPadding] are the
 * packed selected and regular text colors.
 */
class BasicInfoContent(
    val itemSpacing: Float,
    val viewportFraction: Float,
    val visibleCount: Int,
    val itemCount: Int,
    val initialIndex: Int,
    val contentStartPadding: Long,
    val contentEndPadding: Long,
    val interactionSource: MutableInteractionSource,
    val contentPadding: PaddingValues,
    val listState: LazyListState,
    val textStyle: TextStyle,
    val selectedTextStyle: TextStyle,
    val itemFormat: PickerItemFormat,
    val selectedIndex: Int?,
    val label: String?,
    val itemList: List<Any?>,
    val keys: List<Any?>,
    val coroutineScope: CoroutineScope,
    val items: Boolean,
    val enabled: Boolean,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        compose(composer, changed) { Row(index) }
    }

    @Composable
    private fun Row(index: Int) {
        val item = itemAtIndex(index, itemList, items)
        val selected = item != null && item == selectedIndex
        val distance = remember(listState, index) {
            derivedStateOf(VisibleItemFraction(listState, index, viewportFraction, initialIndex))
        }
        val description = item?.let { itemFormat.itemContentDescription?.invoke(it) ?: itemFormat.itemText(it) }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(itemSpacing.dp)
                .semantics(properties = ButtonSemantics(itemAtIndex(index, keys, items), label, description?.toString(), selected, index))
                .clickable(interactionSource, null, enabled && item != null) {
                    coroutineScope.launch { AnimateScrollToIndex(index, initialIndex, itemCount, listState)(this) }
                }
                .padding(contentPadding),
            contentAlignment = Alignment.Center
        ) {
            if (item != null) {
                Text(
                    text = itemFormat.itemText(item).toString(),
                    modifier = Modifier.alpha(1f - 0.6f * distance.value),
                    color = Color((if (selected) contentStartPadding else contentEndPadding).toULong()),
                    style = if (selected) selectedTextStyle else textStyle
                )
            }
        }
    }

    // Runs a composable body with the composer and change flags this lambda was invoked with.
    @Suppress("UNCHECKED_CAST")
    private fun compose(composer: Composer, changed: Int, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
