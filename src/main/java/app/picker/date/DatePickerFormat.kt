package app.picker.date

/** Date picker item formatting. */
public data class DatePickerFormat(
  val year: PickerItemFormat,
  val month: PickerItemFormat,
  val day: PickerItemFormat,
)
