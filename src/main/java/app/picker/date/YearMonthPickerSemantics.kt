package app.picker.date

/** Year-month picker semantics. */
public data class YearMonthPickerSemantics(
  public val year: PickerSemantics,
  public val month: PickerSemantics,
)
