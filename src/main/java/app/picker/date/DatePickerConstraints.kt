/*
 * Holds optional lower and upper date bounds and rejects construction when both are set and out of
 * order.
 */
package app.picker.date

import kotlinx.datetime.LocalDate as CalendarDate

/** Date picker constraints. */
public data class DatePickerConstraints(
  public val minDate: CalendarDate?,
  public val maxDate: CalendarDate?,
) {
  init {
    // A null bound means unbounded on that side, so the order check runs only when both exist.
    if (minDate != null && maxDate != null) {
      require(minDate <= maxDate) {
        "DatePicker minDate must be on or before maxDate. minDate=$minDate, maxDate=$maxDate. " +
          "If app input can arrive in either order, sort it before creating DatePickerConstraints."
      }
    }
  }
}
