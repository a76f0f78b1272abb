/*
 * Filters the configured years and months against optional year-month bounds. A year stays valid
 * only when at least one of its months passes.
 */
package app.picker.date

/** Year-month picker data. */
public data class YearMonthPickerItems(
  public val yearItems: List<Int>,
  public val monthItems: List<Int>,
  private val constraints: YearMonthPickerConstraints,
) {

  public fun getValidYears(): List<Int> =
    yearItems.filter { year -> getValidMonths(year).isNotEmpty() }

  public fun getValidMonths(year: Int): List<Int> =
    monthItems.filter { month ->
      require(year in 1000..9999) { "year must be in range [1000, 9999], but was $year" }
      require(month in 1..12) { "month must be in range [1, 12], but was $month" }
      // Each pair becomes year*12+month, so 2024-03 is 24291, and this is compared with each
      // bound's toMonthIndex.
      constraints.run {
        (minYearMonth == null || (year * 12 + month) >= minYearMonth.toMonthIndex()) &&
          (maxYearMonth == null || (year * 12 + month) <= maxYearMonth.toMonthIndex())
      }
    }
}
