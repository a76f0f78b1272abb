package app.picker.date

/** Date picker layout. */
public data class DatePickerLayout private constructor(
  private val yearWeight: Float,
  private val monthWeight: Float,
  private val dayWeight: Float,
  public val columnOrder: ColumnOrder,
) {
  // Visual weights are fixed; only the column order is configurable.
  public constructor(columnOrder: ColumnOrder) : this(1.2f, 0.8f, 0.8f, columnOrder)

  /**
   * Runs for every instance, copy() included. The public constructor fixes weights 1.2, 0.8, 0.8,
   * so year is 1.5 times month or day.
   */
  init {
    com.bumptech.glide.g_2.e("yearWeight", yearWeight)
    com.bumptech.glide.g_2.e("monthWeight", monthWeight)
    com.bumptech.glide.g_2.e("dayWeight", dayWeight)
    com.bumptech.glide.g_2.d("DatePickerLayout.columnOrder", columnOrder, DatePickerColumn.entries)
  }
}
