/*
 * Draws a dialog button label in the given colour, with the text picked by variant; Java callers
 * pass the colour as a packed Long through packed.
 */
package app.editor

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

internal class TextButtonContent(
    val textColor: Color,
    val variant: Int,
) {
    companion object {
        /** For the Java callers, which hold the colour packed. */
        @JvmStatic
        fun packed(textColor: Long, variant: Int) = TextButtonContent(Color(textColor.toULong()), variant)
    }

    @Composable
    operator fun invoke(scope: RowScope) {
        // Only variant 2 sets 16 sp; any number outside 0..2, such as 5, shows the last label.
        when (variant) {
            0 -> Text("确定", color = textColor)
            1 -> Text("取消", color = textColor)
            2 -> Text("保存", fontSize = 16.sp, color = textColor)
            else -> Text("移除车牌", color = textColor)
        }
    }
}
