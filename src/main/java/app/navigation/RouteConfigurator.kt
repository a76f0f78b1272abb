/*
 * A one-argument function object whose behavior is fixed by the index given at construction, so
 * one class can stand in for many separate lambdas. Depending on the index, it sets a navigation
 * argument's type, returns a "no animation" enter or exit transition, configures navigation
 * options, writes a debug log, or adds pieces to a kotlinx-datetime format. The argument is cast
 * to whatever the chosen branch expects, so passing the wrong kind of builder throws
 * ClassCastException. Branches that do not return early fall through to Unit.
 */
package app.navigation

import android.util.Log
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import kotlinx.datetime.format.DateTimeFormatBuilder
import kotlinx.datetime.format.Padding
import kotlinx.datetime.format.alternativeParsing
import kotlinx.datetime.format.char
import kotlinx.datetime.format.optional

/**
 * 路由配置等单参数回调
 *
 * 包括导航参数类型、页面切换动画、导航选项，以及日志回调和格式构建
 */
class RouteConfigurator(private val index: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (index) {
            // The apply result is discarded; the builder is changed in place and the call still
            // returns Unit.
            0 -> (p1 as NavArgumentBuilder).apply { type = NavType.StringType }
            1 -> return EnterTransition.None
            2 -> return ExitTransition.None
            3 -> return EnterTransition.None
            4 -> return ExitTransition.None
            5 -> (p1 as NavArgumentBuilder).apply { type = NavType.StringType }
            6 -> (p1 as NavArgumentBuilder).apply { type = NavType.StringType }
            // Index 7 is the only argument configured as an integer type.
            7 -> (p1 as NavArgumentBuilder).apply { type = NavType.IntType }
            8 -> return EnterTransition.None
            9 -> return ExitTransition.None
            10 -> return EnterTransition.None
            11 -> return ExitTransition.None
            12 -> (p1 as NavArgumentBuilder).apply { type = NavType.StringType }
            13 -> (p1 as NavArgumentBuilder).apply { type = NavType.StringType }
            14 -> (p1 as NavArgumentBuilder).apply { type = NavType.StringType }
            15 -> (p1 as NavArgumentBuilder).apply { type = NavType.StringType }
            16 -> (p1 as NavArgumentBuilder).apply { type = NavType.StringType }
            17 -> (p1 as NavArgumentBuilder).apply { type = NavType.StringType }
            18 -> (p1 as NavArgumentBuilder).apply { type = NavType.StringType }
            // Pops back through "work_order" and removes it too, avoids stacking a duplicate of
            // the target on top, and restores any state saved for it.
            19 -> (p1 as NavOptionsBuilder).apply {
                popUpTo("work_order", {
                    inclusive = true
                })
                launchSingleTop = true
                restoreState = true
            }
            // Returns a Boolean instead of Unit, for a callback that expects a true/false answer.
            20 -> return true
            21 -> {
                // The message is written only when debug logging is enabled for the "CXCP" tag.
                if (Log.isLoggable("CXCP", Log.DEBUG)) {
                    Log.d("CXCP", "setTorchIfRequired: torch control completed")
                }
            }
            22 -> {
                if (Log.isLoggable("CXCP", Log.DEBUG)) {
                    Log.d("CXCP", "setExternalFlashAeModeAsync: state3AControl.updateSignal completed")
                }
            }
            23 -> {}
            // 先追加第一个子格式，再以 'T' 分隔（解析时也接受 't'），最后追加第二个子格式
            24 -> {
                val builder = p1 as DateTimeFormatBuilder.WithDateTime
                builder.date(LocalDate.Formats.ISO)
                // New instances with indices 25 and 26 act as the alternative and primary lambdas;
                // formatting always writes the primary 'T'.
                builder.alternativeParsing(
                    RouteConfigurator(25) as DateTimeFormatBuilder.WithDateTime.() -> Unit,
                    primaryFormat = RouteConfigurator(26) as DateTimeFormatBuilder.WithDateTime.() -> Unit
                )
                builder.time(LocalTime.Formats.ISO)
            }
            25 -> (p1 as DateTimeFormatBuilder).char('t')
            26 -> (p1 as DateTimeFormatBuilder).char('T')
            27 -> {}
            // ':' 后接补零字段，再接一个可选部分
            28 -> {
                val builder = p1 as DateTimeFormatBuilder.WithTime
                builder.char(':')
                builder.second(Padding.ZERO)
                // With an empty ifZero string, the fractional part is left out when formatting a
                // zero fraction, and it may be absent when parsing.
                builder.optional("", RouteConfigurator(29) as DateTimeFormatBuilder.WithTime.() -> Unit)
            }
            // 可选部分：'.' 后接一个字段
            else -> {
                // Index 29, and any index not matched above, lands here and treats the argument as
                // a time builder.
                val builder = p1 as DateTimeFormatBuilder.WithTime
                builder.char('.')
                builder.secondFraction()
            }
        }
        return Unit
    }
}
