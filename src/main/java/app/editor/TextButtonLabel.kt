package app.editor

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

// ToolButton 内 TextButton 使用的 Text 标签：按状态在两种颜色之间切换
internal fun textButtonLabel(
    text: String,
    useFirstColor: Boolean,
    firstColor: Color,
    secondColor: Color,
): @Composable RowScope.() -> Unit = {
    val tc = if (useFirstColor) firstColor else secondColor
    Text(
        text = text,
        color = tc,
        fontSize = 12.sp,
    )
}
