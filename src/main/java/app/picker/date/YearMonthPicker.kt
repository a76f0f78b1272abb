package app.picker.date

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * A wheel year-month picker: year and month columns over what [items] allow, written with
 * [format]; the month the columns settle on is in [state].
 */
@Composable
fun YearMonthPicker(
    state: YearMonthPickerState,
    items: YearMonthPickerItems,
    format: YearMonthPickerFormat,
    modifier: Modifier = Modifier,
    wrapAround: Boolean = false,
    enabled: Boolean = true,
    style: PickerStyle = PickerDefaults.pickerStyle(),
) {
    remember(items) { state.select(items, state.year, state.month) }
    val year = state.year
    val month = state.month
    Row(modifier) {
        PickerColumn(items.getValidYears(), year, { state.select(items, it as Int, month) },
            format.year, style, null, wrapAround, enabled, Modifier.weight(1f))
        PickerColumn(items.getValidMonths(state.value()), month, { state.select(items, year, it as Int) },
            format.month, style, null, wrapAround, enabled, Modifier.weight(1f))
    }
}
