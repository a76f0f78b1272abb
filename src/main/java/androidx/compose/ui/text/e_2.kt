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
import androidx.compose.ui.tooling.`ComposableSingletons$ComposeViewAdapter_androidKt`
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.datepicker.InfoRow
import datepicker.PickedDate
import theme.AppColors

// Several two-argument lambdas share this class; kind selects which body runs.
class e_2(val kind: Int) : za.e_2<Any?, Any?, Any?> {
    /**
     * Each branch casts its arguments, so a mismatched kind and argument pair throws
     * ClassCastException.
     */
    override fun invoke(a1: Any?, a2: Any?): Any? = when (kind) {
        0 -> c(a1 as SaverScope, a2 as TextMotion.Linearity)
        1 -> TextFieldValue.a(a1 as SaverScope, a2 as TextFieldValue)
        2 -> `ComposableSingletons$ComposeViewAdapter_androidKt`.a(a1 as Composer, a2 as Int)
        3 -> `ComposableSingletons$ComposeViewAdapter_androidKt`.b(a1 as Composer, a2 as Int)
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
        15 -> compose(a1, a2) { com.bumptech.glide.f_2.a() }
        16 -> compose(a1, a2) { Text("修改密码") }
        17 -> compose(a1, a2) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回") }
        18 -> {
            // The accumulator passes through unchanged; the cast below only fails fast if the
            // element is not pa.f_2.
            val acc = a1 as Boolean
            a2 as pa.f_2
            acc
        }
        19 -> (a1 as pa.h_2).plus(a2 as pa.f_2)
        20 -> (a1 as pa.h_2).plus(a2 as pa.f_2)
        21 -> compose(a1, a2) { Text("选择地区", fontSize = 15.sp, fontWeight = FontWeight.Medium) }
        22 -> compose(a1, a2) { Text("输入文字") }
        23 -> compose(a1, a2) { Text("请输入文字内容") }
        24 -> compose(a1, a2) { Text("查看报告") }
        25 -> compose(a1, a2) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回") }
        26 -> compose(a1, a2) { }
        27 -> {
            val acc = a1 as String
            val element = a2 as pa.f_2
            // An empty accumulator gets no leading separator: "" then x then y gives "x", then "x,
            // y".
            if (acc.length == 0) element.toString() else acc + ", " + element
        }
        28 -> {
            val acc = a1 as pa.h_2
            val element = a2 as pa.f_2
            var result: pa.h_2 = element
            val remaining: pa.h_2 = acc.minusKey(element.key)
            if (remaining !== pa.i_2.a) {
                val key = pa.d_2.a
                val interceptor = remaining.get(key) as pa.e_2?
                if (interceptor == null) {
                    result = pa.b_2(element, remaining)
                } else {
                    val rest: pa.h_2 = remaining.minusKey(key)
                    // With nothing left besides that entry, no inner b_2 is built around an empty
                    // rest.
                    if (rest === pa.i_2.a) {
                        result = pa.b_2(interceptor, result)
                    } else {
                        result = pa.b_2(interceptor, pa.b_2(element, rest))
                    }
                }
            }
            result
        }
        else -> compose(a1, a2) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回", Modifier.size(20.dp), Color.White) }
    }

    // Runs a composable body with the composer and change flags this lambda was invoked with.
    @Suppress("UNCHECKED_CAST")
    private fun compose(composer: Any?, changed: Any?, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit)(composer as Composer, changed as Int)
    }
}
