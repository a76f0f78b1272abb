package app.picker.date

/** Year-month picker layout. */
public data class YearMonthPickerLayout private constructor(
  private val yearWeight: Float,
  private val monthWeight: Float,
  public val columnOrder: ColumnOrder,
) {
  // Weights are fixed and equal; only the column order is configurable.
  public constructor(columnOrder: ColumnOrder) : this(1f, 1f, columnOrder)

  /**
   * Runs for every instance, copy() included. The public constructor always passes equal weights
   * of 1 and 1.
   */
  init {
    com.bumptech.glide.g_2.e("yearWeight", yearWeight)
    com.bumptech.glide.g_2.e("monthWeight", monthWeight)
    com.bumptech.glide.g_2.d("YearMonthPickerLayout.columnOrder", columnOrder, YearMonthPickerColumn.entries)
  }
}
