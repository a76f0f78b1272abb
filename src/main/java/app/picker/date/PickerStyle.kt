package app.picker.date

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/** Turns a picker item (a year, month or day) into its text or its content description. */
typealias PickerItemTextFormatter<T> = (Any?) -> Any?

/** Colors of picker rows, by state. */
data class PickerColors(
    val regularContent: Color,
    val regularContainer: Color,
    val disabledContent: Color,
    val selectedContent: Color,
    val selectedContainer: Color,
    val disabledContainer: Color,
    val selectedDisabledContainer: Color,
    val selectedDisabledContent: Color,
)

/** How a picker draws its rows; [PickerDefaults.pickerStyle] gives the default. */
data class PickerStyle(
    val colors: PickerColors,
    val textStyles: PickerTextStyles,
    val itemShape: Shape,
    val itemPadding: PaddingValues,
    val fadingBrush: Brush,
    val horizontalAlignment: Alignment.Horizontal,
    val selectedItemBorderWidth: Dp,
    val selectedItemShape: Shape,
)
