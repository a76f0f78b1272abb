/*
 * Supplies shared default sizes and shapes, plus factory helpers that bundle formatters and bounds
 * into the picker's format and item types. It also has a composable style builder based on the
 * ambient content color and text style. pickerStyle reads CompositionLocals, so it must run inside
 * composition. The other members are plain values and functions.
 */
package app.picker.date

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.datetime.LocalDate as CalendarDate

public object PickerDefaults {
  public val contentPadding: PaddingValues = PaddingValues(
    horizontal = 8.dp,
    vertical = 14.dp,
  )

  public val borderWidth: Dp = 1.dp

  public val zeroSpacing: Dp = 0.dp

  public val smallShape: RoundedCornerShape = RoundedCornerShape(12.dp)

  public val mediumShape: RoundedCornerShape = RoundedCornerShape(10.dp)

  /**
   * Pairs each column's display formatter with its content-description formatter into one
   * PickerItemFormat per column.
   */
  public fun createDatePickerFormat(
    yearText: PickerItemTextFormatter<Int>,
    monthText: PickerItemTextFormatter<Int>,
    dayText: PickerItemTextFormatter<Int>,
    yearContentDescription: PickerItemTextFormatter<Int>,
    monthContentDescription: PickerItemTextFormatter<Int>,
    dayContentDescription: PickerItemTextFormatter<Int>,
  ): DatePickerFormat = DatePickerFormat(
    year = PickerItemFormat(yearText, yearContentDescription),
    month = PickerItemFormat(monthText, monthContentDescription),
    day = PickerItemFormat(dayText, dayContentDescription),
  )

  /**
   * Bounds default to null, meaning unbounded. A minDate after maxDate throws
   * IllegalArgumentException from the DatePickerConstraints init block.
   */
  public fun createDatePickerItems(
    yearItems: List<Int>,
    monthItems: List<Int>,
    dayItems: List<Int>,
    minDate: CalendarDate? = null,
    maxDate: CalendarDate? = null,
  ): DatePickerItems =
    DatePickerItems(
      yearItems = yearItems,
      monthItems = monthItems,
      dayItems = dayItems,
      constraints = DatePickerConstraints(minDate, maxDate),
    )

  @Composable
  public fun pickerStyle(): PickerStyle {
    val regularColor = LocalContentColor.current
    val transparentContainer = Color.Transparent
    // Sets a fixed alpha of 0.7 on the current content color, replacing its alpha rather than
    // scaling it.
    val disabledColor = LocalContentColor.current.copy(alpha = 0.7f)
    val selectedColor = LocalContentColor.current
    // Scales the content alpha, so alpha 1.0 gives 0.12 and alpha 0.5 gives 0.06.
    val selectedContainer = regularColor.copy(alpha = regularColor.alpha * 0.12f)
    // Transparent has alpha 0, and scaling it still gives 0, so this container stays fully
    // transparent.
    val disabledContainer =
      transparentContainer.copy(alpha = transparentContainer.alpha * 0.12f)
    // With the fixed disabled alpha of 0.7, this gives 0.7 × 0.38 = 0.266.
    val selectedDisabledContainer =
      disabledColor.copy(alpha = disabledColor.alpha * 0.38f)
    val selectedDisabledContent =
      selectedColor.copy(alpha = selectedColor.alpha * 0.38f)

    // The fading brush runs from transparent at the top to opaque black at the midpoint and back
    // to transparent at the bottom.
    return PickerStyle(
      colors = PickerColors(
        regularContent = regularColor,
        regularContainer = transparentContainer,
        disabledContent = disabledColor,
        selectedContent = selectedColor,
        selectedContainer = selectedContainer,
        disabledContainer = disabledContainer,
        selectedDisabledContainer = selectedDisabledContainer,
        selectedDisabledContent = selectedDisabledContent,
      ),
      textStyles = PickerTextStyles(
        textStyle = LocalTextStyle.current.copy(fontSize = 16.sp),
        selectedTextStyle = LocalTextStyle.current.copy(fontSize = 22.sp),
      ),
      itemShape = smallShape,
      itemPadding = contentPadding,
      fadingBrush = Brush.verticalGradient(
        colorStops = *arrayOf(
          0f to Color.Transparent,
          0.5f to Color.Black,
          1f to Color.Transparent,
        ),
      ),
      horizontalAlignment = Alignment.CenterHorizontally,
      selectedItemBorderWidth = borderWidth,
      selectedItemShape = mediumShape,
    )
  }
}
