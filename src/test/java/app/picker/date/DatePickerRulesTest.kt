/*
 * Checks which days the date picker items offer for a given year and month, and how a picked date
 * is pulled into them. The items span 1950 to 2030, bounded by 10 January 1950 and 31 December
 * 2030, so the first day offered for January 1950 is 10.
 */
package app.picker.date

import kotlinx.datetime.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The days the date picker offers, as the basic info form builds its items. */
@RunWith(RobolectricTestRunner::class)
class DatePickerRulesTest {

    private val items = PickerDefaults.createDatePickerItems(
        (1950..2030).toList(), (1..12).toList(), (1..31).toList(), LocalDate(1950, 1, 10), LocalDate(2030, 12, 31)
    )

    @Test
    fun daysFollowTheMonthAndTheBoundsAndAPickMovesIntoThem() {
        assertEquals(29, items.getValidDays(2024, 2).last())
        assertEquals(28, items.getValidDays(2023, 2).last())
        assertEquals(30, items.getValidDays(2023, 4).last())
        assertEquals(10, items.getValidDays(1950, 1).first())
        // Picking 31 April 2023 lands on 30, the last day of that month, and a year before the
        // range lands on the lower bound, 10 January 1950.
        val state = DatePickerState(PickedDate(2023, 1, 31))
        state.select(items, 2023, 4, 31)
        assertEquals(PickedDate(2023, 4, 30), state.selectedDate())
        state.select(items, 1949, 1, 1)
        assertEquals(PickedDate(1950, 1, 10), state.selectedDate())
    }
}
