package androidx.compose.ui.text

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.coroutines.CoroutineContext
import app.picker.date.YearMonthPickerState as InfoRow
import app.picker.date.PickedDate
import theme.AppColors

// Several two-argument lambdas share this class; kind selects which body runs.
class e_2(val kind: Int) : (Any?, Any?) -> Any? {
    /**
     * Each branch casts its arguments, so a mismatched kind and argument pair throws
     * ClassCastException.
     */
    override fun invoke(a1: Any?, a2: Any?): Any? = when (kind) {
        // TextMotion.Linearity's Saver stores its Int value, which is also its hash code
        0 -> a2!!.hashCode()
        1 -> with(TextFieldValue.Saver) { (a1 as SaverScope).save(a2 as TextFieldValue) }
        // ui-tooling's ComposeViewAdapter keeps these two as empty content
        2 -> compose(a1, a2) { }
        3 -> compose(a1, a2) { }
        4 -> compose(a1, a2) { Text("筛选") }
        5 -> compose(a1, a2) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回") }
        6 -> compose(a1, a2) { Text("选择日期", color = AppColors.TextPrimary, fontSize = 14.sp) }
        7 -> compose(a1, a2) { }
        8 -> compose(a1, a2) { Text("取消订单") }
        9 -> compose(a1, a2) { Text("挂起工单") }
        10 -> compose(a1, a2) { Text("订单详情") }
        11 -> compose(a1, a2) { Text("提示", fontSize = 14.sp, fontWeight = FontWeight.Medium, color = AppColors.TextPrimary) }
        12 -> compose(a1, a2) { Text("请先登录后再使用工单功能", fontSize = 12.sp, color = AppColors.TextSecondary) }
        13 -> {
            val scope = a1 as SaverScope
            val date = a2 as PickedDate
            // Saved as year, month, day; anything reading this list back must use the same order.
            listOf(date.year, date.month, date.day)
        }
        14 -> {
            val scope = a1 as SaverScope
            val row = a2 as InfoRow
            listOf(row.year, row.month)
        }
        /* PENDING(com/bumptech/glide/f_2.kt: nowhere in the tree; nothing in the app creates kind 15):
        15 -> compose(a1, a2) { com.bumptech.glide.f_2.a() }
        */
        16 -> compose(a1, a2) { Text("修改密码") }
        17 -> compose(a1, a2) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回") }
        18 -> {
            // The accumulator passes through unchanged; the cast below only fails fast if the
            // element is not CoroutineContext.Element.
            val acc = a1 as Boolean
            a2 as CoroutineContext.Element
            acc
        }
        19 -> (a1 as CoroutineContext).plus(a2 as CoroutineContext.Element)
        20 -> (a1 as CoroutineContext).plus(a2 as CoroutineContext.Element)
        21 -> compose(a1, a2) { Text("选择地区", fontSize = 15.sp, fontWeight = FontWeight.Medium) }
        22 -> compose(a1, a2) { Text("输入文字") }
        23 -> compose(a1, a2) { Text("请输入文字内容") }
        24 -> compose(a1, a2) { Text("查看报告") }
        25 -> compose(a1, a2) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回") }
        26 -> compose(a1, a2) { }
        27 -> {
            val acc = a1 as String
            val element = a2 as CoroutineContext.Element
            // An empty accumulator gets no leading separator: "" then x then y gives "x", then "x,
            // y".
            if (acc.length == 0) element.toString() else acc + ", " + element
        }
        // The fold step of CoroutineContext.plus; plus with one element runs exactly this step
        28 -> (a1 as CoroutineContext) + (a2 as CoroutineContext.Element)
        else -> compose(a1, a2) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回", Modifier.size(20.dp), Color.White) }
    }

    // Runs a composable body with the composer and change flags this lambda was invoked with.
    @Suppress("UNCHECKED_CAST")
    private fun compose(composer: Any?, changed: Any?, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit)(composer as Composer, changed as Int)
    }
}
