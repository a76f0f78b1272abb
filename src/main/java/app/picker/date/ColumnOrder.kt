package app.picker.date

/** The order of a picker's columns, left to right. */
class ColumnOrder(vararg val columns: Enum<*>)

/** The columns of a [DatePicker]. */
enum class DatePickerColumn { Year, Month, Day }

/** The columns of a [YearMonthPicker]. */
enum class YearMonthPickerColumn { Year, Month }

/** What a picker column is called to an accessibility service; [label] goes before each item. */
data class PickerSemantics(val label: String?)
