/*
 * Filters the configured year, month and day lists down to entries that make dates inside the
 * optional bounds. A year or month is kept only when at least one day survives getValidDays for
 * it.
 */
package app.picker.date

import kotlinx.datetime.LocalDate as CalendarDate
import kotlinx.datetime.Month
import kotlinx.datetime.number

/** Date picker data. */
public data class DatePickerItems(
  public val yearItems: List<Int>,
  public val monthItems: List<Int>,
  public val dayItems: List<Int>,
  private val constraints: DatePickerConstraints,
) {

  public fun getValidYears(): List<Int> =
    yearItems.filter { year -> monthItems.any { getValidDays(year, it).isNotEmpty() } }

  public fun getValidMonths(year: Int): List<Int> =
    monthItems.filter { getValidDays(year, it).isNotEmpty() }

  /**
   * Each day must pass daysInMonth before a date is built. A month outside 1..12 makes first throw
   * NoSuchElementException.
   */
  public fun getValidDays(year: Int, month: Int): List<Int> =
    dayItems.filter { day ->
      day <= daysInMonth(year, month) &&
        Month.entries.first { it.number == month }.let { monthValue ->
          val date = CalendarDate(year, monthValue.number, day)
          constraints.run {
            (minDate == null || date >= minDate) &&
              (maxDate == null || date <= maxDate)
          }
        }
    }
}
