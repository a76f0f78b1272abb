package app.basicinfo

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors
import androidx.compose.runtime.Composer

// Button labels and list spacers used by several screens; mode picks which one is drawn.
// The scope is the receiver of the content lambda (RowScope for buttons, LazyItemScope for list items).
class ComposableLambdas(val mode: Int) : (Any?, Any?, Any?) -> Any? {
    // A composable lambda is called with its receiver, the Composer and the change flags.
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val content: @Composable () -> Unit = { Content() }
        return (content as (Composer, Int) -> Unit)(composer as Composer, changed as Int)
    }

    @Composable
    private fun Content() {
        // The scope is never read, so one instance works under any receiver. Any mode outside 0 to
        // 13 falls through to the 15 dp spacer.
        when (mode) {
            0 -> Text("确定")
            1 -> Text("取消")
            2 -> Text("确定")
            3 -> Text("取消")
            4 -> Text("取消")
            5 -> Text("取消")
            6 -> Text("拍照", color = AppColors.Secondary, fontSize = 14.sp)
            7 -> Text("从相册选择", color = AppColors.Secondary, fontSize = 14.sp)
            8 -> Text("保存")
            9 -> Text("不保存")
            10 -> Text("确定", color = AppColors.Primary, fontSize = 14.sp)
            11 -> Text("编辑", color = Color.Black)
            12 -> Text("修改", color = Color.Black)
            13 -> Spacer(modifier = Modifier.height(5.dp))
            else -> Spacer(modifier = Modifier.height(15.dp))
        }
    }
}
