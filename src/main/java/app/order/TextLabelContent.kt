/*
 * Renders either a search field decoration with a placeholder or a text button label, chosen by
 * variant.
 */
package app.order

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import theme.AppColors

// 变体 0：搜索框装饰，内容为空时显示占位提示；其他：文字按钮的文字
class TextLabelContent(
    private val text: String,
    private val variant: Int,
) : @Composable (Any) -> Unit {
    @Composable
    override fun invoke(arg: Any) {
        when (variant) {
            0 -> {
                // In variant 0, arg is expected to be the field's inner text composable.
                @Suppress("UNCHECKED_CAST")
                val innerTextField = arg as @Composable () -> Unit
                // The placeholder is drawn only while text is empty, before the inner field.
                if (text.isEmpty()) {
                    Text(
                        "车型/VIN/订单号",
                        color = Color(0xFF989BA9),
                        fontSize = 12.sp,
                    )
                }
                innerTextField()
            }
            else -> {
                // Other variants ignore arg.
                Text(text, color = AppColors.Primary, fontSize = 14.sp)
            }
        }
    }
}
