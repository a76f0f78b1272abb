package app.picker.date

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.e_2

/** The month a [YearMonthPicker] shows; its columns change it as they settle. */
class YearMonthPickerState(initialYearMonth: YearMonth) {
    var year by mutableIntStateOf(initialYearMonth.year)
        private set
    var month by mutableIntStateOf(initialYearMonth.month)
        private set

    fun selectedYearMonth(): YearMonth = YearMonth(year, month)

    /** The selected year, whose months the month column offers. */
    fun value(): Int = year

    /** Picks the month nearest to the one asked for that [items] allow. */
    fun select(items: YearMonthPickerItems, year: Int, month: Int) {
        val y = items.getValidYears().nearest(year) ?: return
        val m = items.getValidMonths(y).nearest(month) ?: return
        this.year = y
        this.month = m
    }

    companion object {
        /** Kept as year, month (ui/text/e_2 kind 14). */
        val Saver: Saver<YearMonthPickerState, Any> = Saver(
            save = { e_2(14)(this, it) },
            restore = { (it as List<*>).let { v -> YearMonthPickerState(YearMonth(v[0] as Int, v[1] as Int)) } }
        )
    }
}

/** A [YearMonthPickerState] that starts on [initialYearMonth] and survives recreation. */
@Composable
fun rememberYearMonthPickerState(initialYearMonth: YearMonth): YearMonthPickerState =
    rememberSaveable(saver = YearMonthPickerState.Saver) { YearMonthPickerState(initialYearMonth) }
