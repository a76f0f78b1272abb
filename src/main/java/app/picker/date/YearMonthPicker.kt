package app.picker.date

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.webview.WebViewAction

/**
 * A wheel year-month picker: year and month columns over what [items] allow, written with
 * [format], in the order of [layout]; the month the columns settle on is in [state].
 */
@Composable
fun YearMonthPicker(
    state: YearMonthPickerState,
    items: YearMonthPickerItems,
    format: YearMonthPickerFormat,
    modifier: Modifier = Modifier,
    layout: YearMonthPickerLayout = YearMonthPickerLayout(ColumnOrder(YearMonthPickerColumn.Year, YearMonthPickerColumn.Month)),
    semantics: YearMonthPickerSemantics? = null,
    wrapAround: Boolean = false,
    enabled: Boolean = true,
    style: PickerStyle = PickerDefaults.pickerStyle(),
) {
    remember(items) { state.select(items, state.year, state.month) }
    val year = state.year
    val month = state.month
    // The months of the selected year (WebViewAction kind 19), read again when the year changes.
    @Suppress("UNCHECKED_CAST")
    val months = remember(items, state) { derivedStateOf { WebViewAction(19, items, state)() as List<Int> } }
    Row(modifier) {
        for (column in layout.columnOrder.columns) when (column) {
            YearMonthPickerColumn.Year -> PickerColumn(items.getValidYears(), year, { state.select(items, it as Int, month) },
                format.year, style, semantics?.year?.label, wrapAround, enabled, Modifier.weight(1f))
            else -> PickerColumn(months.value, month, { state.select(items, year, it as Int) },
                format.month, style, semantics?.month?.label, wrapAround, enabled, Modifier.weight(1f))
        }
    }
}
