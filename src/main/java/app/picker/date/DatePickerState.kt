package app.picker.date

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.e_2
import kotlinx.datetime.LocalDate as CalendarDate
import kotlinx.datetime.number
import kotlin.math.abs

/** A day the date picker holds: year, month 1 to 12, day of the month. */
data class PickedDate(val year: Int, val month: Int, val day: Int) {
    /** The same day as a java.time date. */
    val date: java.time.LocalDate get() = java.time.LocalDate.of(year, month, day)
}

/** The day a [DatePicker] shows; its columns change it as they settle. */
class DatePickerState(initialDate: PickedDate) {
    private var picked by mutableStateOf(initialDate)

    fun selectedDate(): PickedDate = picked

    /**
     * Picks the day nearest to the one asked for that [items] allow: a year, month or day
     * outside them becomes the closest allowed one, so day 31 becomes 30 in April.
     */
    fun select(items: DatePickerItems, year: Int, month: Int, day: Int) {
        val y = items.getValidYears().nearest(year) ?: return
        val m = items.getValidMonths(y).nearest(month) ?: return
        val d = items.getValidDays(y, m).nearest(day) ?: return
        picked = PickedDate(y, m, d)
    }

    companion object {
        /** Kept as year, month, day (ui/text/e_2 kind 13). */
        val Saver: Saver<DatePickerState, Any> = Saver(
            save = { e_2(13)(this, it.selectedDate()) },
            restore = { (it as List<*>).let { v -> DatePickerState(PickedDate(v[0] as Int, v[1] as Int, v[2] as Int)) } }
        )
    }
}

internal fun List<Int>.nearest(value: Int): Int? = if (value in this) value else minByOrNull { abs(it - value) }

/** A [DatePickerState] that starts on [initialDate] and survives recreation. */
@Composable
fun rememberDatePickerState(initialDate: CalendarDate): DatePickerState =
    rememberSaveable(saver = DatePickerState.Saver) {
        DatePickerState(PickedDate(initialDate.year, initialDate.month.number, initialDate.day))
    }
