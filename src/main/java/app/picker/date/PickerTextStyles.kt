/*
 * Holds text styles for regular items and the selected item.
 */
package app.picker.date

import androidx.compose.ui.text.TextStyle

public data class PickerTextStyles(
  public val textStyle: TextStyle,
  public val selectedTextStyle: TextStyle,
)
