package app.webview

/* OUT(kinds 5 to 9: private lambda bodies of Compose and ui-tooling; nothing in the app creates them):
import androidx.compose.foundation.contextmenu.`ComposableSingletons$ContextMenuUiKt`
import androidx.compose.foundation.contextmenu.ContextMenuColors
*/
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
/* OUT(kinds 5 to 9: private lambda bodies of Compose and ui-tooling; nothing in the app creates them):
import androidx.compose.runtime.Applier
import androidx.compose.runtime.composer.RememberManager
import androidx.compose.runtime.composer.gapbuffer.SlotWriter
import androidx.compose.runtime.composer.gapbuffer.changelist.Operation
import androidx.compose.runtime.composer.linkbuffer.SlotTableEditor
import androidx.compose.runtime.tooling.CompositionInstance
*/
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
/* OUT(kinds 5 to 9: private lambda bodies of Compose and ui-tooling; nothing in the app creates them):
import androidx.compose.ui.tooling.`ComposableSingletons$PreviewActivity_androidKt`
import androidx.compose.ui.tooling.ComposeViewAdapter
import androidx.compose.ui.tooling.ViewInfo
*/
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors

/**
 * Each instance runs exactly one body, chosen by the index fixed at construction. The three
 * arguments are cast to the types that body needs, so a mismatched argument throws
 * ClassCastException.
 */
internal class ComposableLambdaSwitch(private val index: Int) : (Any?, Any?, Any?) -> Any? {
    // Button, TextButton and TopAppBar contents
    private val rowContent: @Composable RowScope.() -> Unit = {
        when(index){
            28 -> Text("继续填写")
            27 -> Text("取消")
            26 -> Text("确定")
            25 -> Text("删除",color=Color.Black)
            24 -> Text("编辑",color=Color.Black)
            23 -> Text("备注",color=Color.Black)
            22 -> Text("导出")
            21 -> Text("确认车牌",color=Color.White)
            20 -> Text("确认裁剪",color=Color.White)
            19 -> Text("取消")
            18 -> Text("去登录",color=AppColors.Primary,fontSize=12.sp)
            14 -> Text("点击重试", color = AppColors.Primary)
            13 -> Text("取消")
            12 -> Text("取消")
            11 -> Text("确定")
            10 -> Text("重试",color=AppColors.Primary)
            4 -> Text("分享",color=AppColors.ActionText,fontSize=14.sp)
            3 -> Text("视频")
            2 -> Text("照片")
            1 -> Text("取消")
            // Index 0 draws nothing. Any index without a case here, including negatives and values
            // above 28, shows the fallback label.
            0 -> {}
            else -> Text("放弃")
        }
    }

    // Lazy list footer items
    private val itemContent: @Composable LazyItemScope.() -> Unit = {
        when(index){
            17 -> Text("— 已加载全部 —", Modifier.fillMaxWidth().padding(20.dp), color = AppColors.HintText, fontSize = 13.sp, textAlign= TextAlign.Center)
            // Indexes 15 and 16 differ only in spinner size, 15dp versus 20dp.
            16 -> Box(Modifier.fillMaxWidth().padding(15.dp), Alignment.Center){
                CircularProgressIndicator(Modifier.size(20.dp), color = AppColors.Primary, strokeWidth = 2.dp)
            }
            15 -> Box(Modifier.fillMaxWidth().padding(15.dp), Alignment.Center){
                CircularProgressIndicator(Modifier.size(15.dp), color = AppColors.Primary, strokeWidth = 2.dp)
            }
        }
    }

    // Composable lambdas are compiled to functions that also take the Composer and the change flags
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(instance: Any?, something: Any?, p1: Any?): Any? = when(index){
        /* OUT(kinds 5 to 9: private lambda bodies of Compose and ui-tooling; nothing in the app creates them):
        // Unlike the other branches, the second and third arguments here are a ViewInfo and a List
        // rather than a Composer and change flags.
        9 -> ComposeViewAdapter.j(instance as CompositionInstance, something as ViewInfo, p1 as List<*>)
        8 -> `ComposableSingletons$PreviewActivity_androidKt`.a(instance as RowScope, something as Composer, p1 as Int)
        // Two classes share the simple name Operation, so this one is fully qualified to keep it
        // apart from the imported one used for index 6.
        7 -> androidx.compose.runtime.composer.linkbuffer.changelist.Operation.TestOperation.a(instance as Applier<*>, something as SlotTableEditor, p1 as RememberManager)
        6 -> Operation.TestOperation.a(instance as Applier<*>, something as SlotWriter, p1 as RememberManager)
        5 -> `ComposableSingletons$ContextMenuUiKt`.a(instance as ContextMenuColors, something as Composer, p1 as Int)
        */
        // Indexes 15–17 must be matched before the fallback, which would cast a LazyItemScope to
        // RowScope and throw.
        15, 16, 17 -> runComposable(something, p1) { (instance as LazyItemScope).itemContent() }
        else -> runComposable(something, p1) { (instance as RowScope).rowContent() }
    }

    // A composable lambda with a receiver cannot be cast to its three-argument form (its runtime
    // class reports two), so the body runs inside a receiver-less one.
    private fun runComposable(composer: Any?, changed: Any?, content: @Composable () -> Unit): Unit =
        (content as (Composer, Int) -> Unit)(composer as Composer, changed as Int)
}
