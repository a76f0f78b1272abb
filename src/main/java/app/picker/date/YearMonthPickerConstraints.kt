/*
 * Holds optional year-month bounds and rejects construction when both are set with the minimum
 * after the maximum.
 */
package app.picker.date

/** Year-month picker constraints. */
public data class YearMonthPickerConstraints(
  public val minYearMonth: YearMonth?,
  public val maxYearMonth: YearMonth?,
) {
  init {
    if (minYearMonth != null && maxYearMonth != null) {
      // Relies on YearMonth being Comparable.
      require(minYearMonth <= maxYearMonth) {
        "YearMonthPicker minYearMonth must be on or before maxYearMonth. minYearMonth=$minYearMonth, " +
          "maxYearMonth=$maxYearMonth. " +
          "If app input can arrive in either order, sort it before creating YearMonthPickerConstraints."
      }
    }
  }
}
