/*
 * Implements one two-argument function whose behaviour is fixed by the integer given at
 * construction, so a single class can stand in for many separate lambdas. Most ids treat the
 * arguments as a Compose Composer and a changed-flags Int and pass them through runComposable to a
 * small body that draws a label, an icon or an image. Id 28 hosts AppNavigation with a remembered
 * NavController. Ids 19, 24 and 25 act as fold steps over coroutine context elements, taking an
 * accumulator and an element, and id 15 is a plain equality test. Callers must pass arguments of
 * the types the chosen id casts to, or the casts throw ClassCastException.
 */
package app.detection

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.compose.rememberNavController

import com.normedor.jcs.R

import kotlinx.coroutines.ThreadContextElement
/* OUT(kotlinx.coroutines.internal.ThreadState is private to the library):
import kotlinx.coroutines.internal.ThreadState
*/

import app.navigation.AppNavigation

import theme.AppColors

/**
 * 按构造参数分派的双参数 lambda 集合：各界面的 Compose 内容，以及协程上下文的折叠函数。
 */
class ComposeLambdaHolder(val lambdaId: Int) : (Any?, Any?) -> Any? {
    /**
     * Because lambdaId is a val, one instance performs the same job on every call. Composable ids
     * return Unit, and the other ids return a Boolean, an Int, an element or the accumulator.
     */
    override fun invoke(arg0: Any?, arg1: Any?): Any? {
        // Any id not listed, whether negative or above 28, falls through to the else branch and
        // renders its text.
        return when (lambdaId) {
            0 -> runComposable(arg0, arg1) {
                // Image applies no tint by default, so the drawable keeps its own colours at 28
                // dp.
                Image(
                    painter = painterResource(R.drawable.ic_camera_album),
                    contentDescription = "\u76f8\u518c",
                    modifier = Modifier.size(28.dp)
                )
            }
            1 -> runComposable(arg0, arg1) {
                Text("\u5907\u6ce8")
            }
            2 -> runComposable(arg0, arg1) {
                // With Color.Unspecified as the tint, Icon draws the drawable in its own colours
                // instead of the current content colour.
                Icon(
                    painter = painterResource(R.drawable.ic_more_close),
                    contentDescription = "\u5173\u95ed",
                    modifier = Modifier.size(24.dp),
                    tint = Color.Unspecified
                )
            }
            3 -> runComposable(arg0, arg1) {
                // Ids 3, 8 and 10 share AppColors.HeaderText, but id 3 is one size larger at 15.sp
                // against 14.sp.
                Text("\u8f66\u8f86\u57fa\u672c\u4fe1\u606f", color = AppColors.HeaderText, fontSize = 15.sp)
            }
            4 -> runComposable(arg0, arg1) {
                Text("\u662f\u5426\u4fdd\u5b58\u5f53\u524d\u586b\u5199\u5185\u5bb9\u4e3a\u8349\u7a3f\uff1f")
            }
            5 -> runComposable(arg0, arg1) {
                // Ids 5, 17 and 23 emit the same back arrow with the default tint, and ids 20 and
                // 27 differ from it only in tint.
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "\u8fd4\u56de")
            }
            6 -> runComposable(arg0, arg1) {
                Text("\u6062\u590d\u8349\u7a3f")
            }
            7 -> runComposable(arg0, arg1) {
                Text("\u68c0\u6d4b\u5230\u4e0a\u6b21\u672a\u5b8c\u6210\u7684\u586b\u5199\uff0c\u662f\u5426\u7ee7\u7eed\uff1f")
            }
            8 -> runComposable(arg0, arg1) {
                Text("\u9009\u62e9\u65e5\u671f", color = AppColors.HeaderText, fontSize = 14.sp)
            }
            9 -> runComposable(arg0, arg1) {
                Text("\u8bf7\u9009\u62e9")
            }
            10 -> runComposable(arg0, arg1) {
                Text("\u9009\u62e9\u51fa\u5382\u5e74\u6708", color = AppColors.HeaderText, fontSize = 14.sp)
            }
            11 -> runComposable(arg0, arg1) {}
            12 -> runComposable(arg0, arg1) {}
            13 -> runComposable(arg0, arg1) {
                Text("\u9009\u62e9\u7167\u7247\u6765\u6e90")
            }
            14 -> runComposable(arg0, arg1) {
                Text("\u4fdd\u5b58\u8349\u7a3f")
            }
            // The == operator delegates to equals() and handles nulls, so two nulls compare true.
            // The result is a Boolean and nothing is emitted.
            15 -> arg0 == arg1
            16 -> runComposable(arg0, arg1) {
                Text("\u68c0\u6d4b\u9879\u76ee")
            }
            17 -> runComposable(arg0, arg1) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "\u8fd4\u56de")
            }
            18 -> runComposable(arg0, arg1) {
                Image(
                    painter = painterResource(R.drawable.ic_gengduosel),
                    contentDescription = "\u66f4\u591a\u9009\u9879",
                    modifier = Modifier.size(22.dp)
                )
            }
            // 统计上下文元素个数
            19 -> (arg0 as Int) + 1
            20 -> runComposable(arg0, arg1) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "\u8fd4\u56de", tint = Color.White)
            }
            21 -> runComposable(arg0, arg1) {
                // This uses the same resource as id 0 but goes through Icon, so the unspecified
                // tint is needed to keep the original colours that Image shows untinted.
                Icon(
                    painter = painterResource(R.drawable.ic_camera_album),
                    contentDescription = "\u76f8\u518c",
                    modifier = Modifier.size(28.dp),
                    tint = Color.Unspecified
                )
            }
            22 -> runComposable(arg0, arg1) {
                Text("\u6807\u51c6\u7167\u7247")
            }
            23 -> runComposable(arg0, arg1) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "\u8fd4\u56de")
            }
            // 统计 ThreadContextElement 个数；只有一个时返回该元素本身
            24 -> if (arg1 is ThreadContextElement<*>) {
                // Tracing a fold that starts from 0: the first element sees 0 and the element
                // itself is returned. The second element sees that element, which is not an Int,
                // so count falls back to 1 and the result is 2. A third element then gives 3.
                val count = arg0 as? Int ?: 1
                if (count == 0) arg1 else count + 1
            } else {
                // Entries that are not ThreadContextElement pass the accumulator through
                // unchanged, whether it is the count or the single element.
                arg0
            }
            // 查找第一个 ThreadContextElement
            25 -> (arg0 as ThreadContextElement<*>?) ?: (arg1 as? ThreadContextElement<*>)
            // 更新每个 ThreadContextElement 的线程上下文并记录旧值
            26 -> {
/* OUT(kotlinx.coroutines.internal.ThreadState is private to the library):
                val state = arg0 as ThreadState
                if (arg1 is ThreadContextElement<*>) {
                    val value = arg1.updateThreadContext(state.context)
                    val index = state.i
                    state.values[index] = value
                    state.i = index + 1
                    @Suppress("UNCHECKED_CAST")
                    state.elements[index] = arg1 as ThreadContextElement<Any?>
                }
                state
*/
            }
            27 -> runComposable(arg0, arg1) {
                Icon(
                    Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = "\u8fd4\u56de",
                    tint = AppColors.HeaderText
                )
            }
            28 -> runComposable(arg0, arg1) {
                // rememberNavController keeps the same controller across recompositions, so the
                // back stack is not recreated each time this content redraws.
                val navController = rememberNavController()
                // imePadding shrinks the whole navigation area by the on-screen keyboard's height,
                // so content at the bottom is not covered while typing.
                Box(modifier = Modifier.fillMaxSize().imePadding()) {
                    AppNavigation(navController, Modifier)
                }
            }
            else -> runComposable(arg0, arg1) {
                Text("\u9690\u79c1\u653f\u7b56")
            }
        }
    }

    /** @Composable () -> Unit 编译后即 (Composer, Int) -> Unit，这里以该形式直接调用。 */
    @Suppress("UNCHECKED_CAST")
    private fun runComposable(composer: Any?, changed: Any?, content: @Composable () -> Unit): Unit =
        (content as (Composer, Int) -> Unit)(composer as Composer, changed as Int)
}
