package app.picker.date

/** Year-month picker item formatting. */
public data class YearMonthPickerFormat(
  val year: PickerItemFormat,
  val month: PickerItemFormat,
)
