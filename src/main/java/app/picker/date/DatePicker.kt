package app.picker.date

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * A wheel date picker: year, month and day columns over what [items] allow, written with
 * [format], in the order of [layout]; the day the columns settle on is in [state].
 */
@Composable
fun DatePicker(
    state: DatePickerState,
    items: DatePickerItems,
    format: DatePickerFormat,
    modifier: Modifier = Modifier,
    layout: DatePickerLayout = DatePickerLayout(ColumnOrder(DatePickerColumn.Year, DatePickerColumn.Month, DatePickerColumn.Day)),
    semantics: DatePickerSemantics? = null,
    wrapAround: Boolean = false,
    enabled: Boolean = true,
    style: PickerStyle = PickerDefaults.pickerStyle(),
) {
    // A start outside the items moves to the nearest day they allow.
    remember(items) { state.selectedDate().let { state.select(items, it.year, it.month, it.day) } }
    val date = state.selectedDate()
    Row(modifier) {
        for (column in layout.columnOrder.columns) when (column) {
            DatePickerColumn.Year -> PickerColumn(items.getValidYears(), date.year,
                { state.select(items, it as Int, date.month, date.day) },
                format.year, style, semantics?.year?.label, wrapAround, enabled, Modifier.weight(1.2f))
            DatePickerColumn.Month -> PickerColumn(items.getValidMonths(date.year), date.month,
                { state.select(items, date.year, it as Int, date.day) },
                format.month, style, semantics?.month?.label, wrapAround, enabled, Modifier.weight(0.8f))
            else -> PickerColumn(items.getValidDays(date.year, date.month), date.day,
                { state.select(items, date.year, date.month, it as Int) },
                format.day, style, semantics?.day?.label, wrapAround, enabled, Modifier.weight(0.8f))
        }
    }
}
