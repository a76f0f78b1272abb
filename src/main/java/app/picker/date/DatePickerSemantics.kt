package app.picker.date

/** Date picker semantics. */
public data class DatePickerSemantics(
  public val year: PickerSemantics,
  public val month: PickerSemantics,
  public val day: PickerSemantics,
)
