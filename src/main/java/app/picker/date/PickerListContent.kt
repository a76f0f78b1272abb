/*
 * Fills the picker's lazy list with itemCount items and renders each one through BasicInfoContent.
 * Every setting this class holds is passed on unchanged, with only the item's index varying per
 * row. The list state, coroutine scope and interaction source are shared by every row, so they are
 * the rows' common link to scrolling and input.
 */
package app.picker.date

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.text.TextStyle
import kotlinx.coroutines.CoroutineScope

/**
 * All settings are fixed at construction, so a changed setting needs a new instance and a new
 * invoke to reach the rows.
 */
class PickerListContent(
    val itemSpacing: Float,
    val viewportFraction: Float,
    val itemCount: Int,
    val visibleCount: Int,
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
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Rows are keyed by their bare index, so keys is not used for lazy identity here and is
        // only handed on. BasicInfoContent's result is invoked with the item scope, the index, the
        // current composer and 0.
        scope.items(
            count = itemCount,
            key = { index -> index },
            itemContent = { index ->
                BasicInfoContent(
                    itemSpacing,
                    viewportFraction,
                    visibleCount,
                    itemCount,
                    initialIndex,
                    contentStartPadding,
                    contentEndPadding,
                    interactionSource,
                    contentPadding,
                    listState,
                    textStyle,
                    selectedTextStyle,
                    itemFormat,
                    selectedIndex,
                    label,
                    itemList,
                    keys,
                    coroutineScope,
                    items,
                    enabled,
                )(this, index, currentComposer, 0)
            },
        )
    }
}
