package app.picker.date

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * A wheel date picker: year, month and day columns over what [items] allow, written with
 * [format]; the day the columns settle on is in [state].
 */
@Composable
fun DatePicker(
    state: DatePickerState,
    items: DatePickerItems,
    format: DatePickerFormat,
    modifier: Modifier = Modifier,
    wrapAround: Boolean = false,
    enabled: Boolean = true,
    style: PickerStyle = PickerDefaults.pickerStyle(),
) {
    // A start outside the items moves to the nearest day they allow.
    remember(items) { state.selectedDate().let { state.select(items, it.year, it.month, it.day) } }
    val date = state.selectedDate()
    Row(modifier) {
        PickerColumn(items.getValidYears(), date.year, { state.select(items, it as Int, date.month, date.day) },
            format.year, style, null, wrapAround, enabled, Modifier.weight(1.2f))
        PickerColumn(items.getValidMonths(date.year), date.month, { state.select(items, date.year, it as Int, date.day) },
            format.month, style, null, wrapAround, enabled, Modifier.weight(0.8f))
        PickerColumn(items.getValidDays(date.year, date.month), date.day, { state.select(items, date.year, date.month, it as Int) },
            format.day, style, null, wrapAround, enabled, Modifier.weight(0.8f))
    }
}
