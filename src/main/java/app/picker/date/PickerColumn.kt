package app.picker.date

import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

/** Rows a picker column shows; the middle one holds the selection. */
private const val VisibleRows = 5

private val RowHeight = 56.dp

/**
 * One wheel of a picker: [values] scroll through the middle row, and the value that settles
 * there goes to [onValueChange]. A tap on a row scrolls it to the middle.
 */
@Composable
internal fun PickerColumn(
    values: List<Int>,
    selected: Int,
    onValueChange: (Any?) -> Unit,
    format: PickerItemFormat,
    style: PickerStyle,
    label: String?,
    wrapAround: Boolean,
    enabled: Boolean,
    modifier: Modifier,
) {
    val offset = VisibleRows / 2
    // Empty rows above and below let the first and last values reach the middle row.
    val keys: List<Any?> = remember(values) { List(offset) { null } + values + List(offset) { null } }
    val startIndex = values.indexOf(selected).coerceAtLeast(0)
    val listState = rememberLazyListState(startIndex)
    val scope = rememberCoroutineScope()
    val selectedValue = rememberUpdatedState<Any?>(selected)
    val onChange = rememberUpdatedState(onValueChange)
    val rowPx = with(LocalDensity.current) { RowHeight.toPx() }

    // Brings the selection to the middle when it or the values change from outside.
    LaunchedEffect(keys, selected) {
        ScrollToNearestItem(listState, offset, selected, keys.size, VisibleRows, wrapAround, keys, startIndex, keys.size, keys)(this)
    }
    LaunchedEffect(listState, keys, enabled) {
        ScrollSnapshotCollector(listState, offset, keys, wrapAround, enabled, selectedValue, onChange)(this)
    }
    LazyColumn(
        modifier = modifier.height(RowHeight * VisibleRows),
        state = listState,
        flingBehavior = rememberSnapFlingBehavior(listState),
        content = PickerListContent(
            RowHeight.value, rowPx, keys.size, VisibleRows, offset,
            style.colors.selectedContent.value.toLong(), style.colors.regularContent.value.toLong(),
            remember { MutableInteractionSource() }, style.itemPadding, listState,
            style.textStyles.textStyle, style.textStyles.selectedTextStyle, format, selected, label,
            keys, keys, scope, wrapAround, enabled,
        ),
    )
}
