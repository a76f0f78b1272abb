package app.picker.date

/** A month of a year, as the year-month picker holds it: year and month 1 to 12. */
data class YearMonth(val year: Int, val month: Int) : Comparable<YearMonth> {
    /** Months since year 0, so that later months give larger numbers. */
    fun toMonthIndex(): Int = year * 12 + month

    override fun compareTo(other: YearMonth): Int = toMonthIndex().compareTo(other.toMonthIndex())
}

/** Days in [month] of [year], leap Februaries included. */
fun daysInMonth(year: Int, month: Int): Int = java.time.YearMonth.of(year, month).lengthOfMonth()
