package app.compose.lambda

import android.content.Context
import android.text.Spannable
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.contextmenu.ContextMenuUiKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.WindowInsetsPaddingKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.selection.SelectionMagnifierKt
import androidx.compose.material3.ButtonKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.platform.extensions.SpannableExtensions_androidKt
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnitKt
import app.actions.ContextAction
import app.basicinfo.BasicInfoColors
import app.basicinfo.BasicInfoViewModel
import app.callbacks.NavControllerCallback
import app.mine.MineMenuItemKt
import app.navigation.NavGraphLambda
import app.pdf.PdfViewerComposables
import app.theme.AppColors
import app.ui.ClipUtil
import b6.j0_2
import c6.g0_2
import com.normedor.jcs.R
import com.normedor.jcs.model.SessionManager
import coroutinecontext.h_2
import tb.b_2

/**
 * Several merged lambda bodies sharing two captured values; [arity] selects which body runs.
 */
class ScreenContentLambda(
    val arity: Int,
    val captured1: Any?,
    val captured2: Any?,
) : (Any?, Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        // Exactly one body runs per call. Values 0 to 6 pick the matching branch, and every other
        // value falls through to the tab-scaffold body in else.
        return when (arity) {
            0 -> SpannableExtensions_androidKt.a(
                captured1 as Spannable,
                captured2 as Function4<Any?, Any?, Any?, Any?, Any?>,
                arg1 as SpanStyle,
                arg2 as Int,
                arg3 as Int
            )
            1 -> ContextMenuUiKt.e(
                captured1 as (Any?) -> Unit,
                captured2 as ContextMenuColors,
                arg1 as ColumnScope,
                arg2 as Composer,
                arg3 as Int
            )
            2 -> SelectionMagnifierKt.a(
                captured1 as () -> Unit,
                captured2 as (Any?) -> Unit,
                arg1 as Modifier,
                arg2 as Composer,
                arg3 as Int
            )
            3 -> {
                val url = captured1 as String
                val context = captured2 as Context
                arg1 as RowScope
                val composer = arg2 as Composer
                val changed = arg3 as Int
                // The body may be skipped only when bit 4 is set and bit 0 is clear, so the masked
                // value is exactly 16. Bit 0 set forces it to run.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -2077096646, changed, -1,
                            "com.sample.app.ui.component.PdfViewerScreen.<anonymous>.<anonymous> (PdfViewerScreen.kt:91)"
                        )
                    }
                    // Rebuild the click handler whenever url or context differs. Otherwise the
                    // remembered handler would keep opening the previous url with an outdated
                    // context.
                    val invalid = composer.changed(url) or composer.changedInstance(context)
                    var onClick = composer.rememberedValue()
                    // Composer.Empty means nothing has been remembered yet in this slot, as on
                    // first composition.
                    if (invalid || onClick === Composer.Empty) {
                        // ContextAction captures this context and url. Its first argument picks
                        // the action it performs.
                        onClick = ContextAction(1, context, url)
                        composer.updateRememberedValue(onClick)
                    }
                    ButtonKt.TextButton(
                        onClick as () -> Unit, null, false, null, null, null, null, null, null,
                        PdfViewerComposables.actionContent, composer, 805306368, 510
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    // Skipping keeps the previous output of this group unchanged instead of
                    // emitting nothing.
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // The Throwable argument is only cast, and a value of another type fails with
            // ClassCastException. The second argument is never read.
            4 -> {
                val onUndelivered = captured1 as (Any?) -> Unit
                arg1 as Throwable
                b_2.a(onUndelivered, captured2, arg3 as h_2)
                Unit
            }
            5 -> {
                val viewModel = captured1 as BasicInfoViewModel
                val state = captured2 as MutableState<Boolean>
                val inner = arg1 as (Composer, Int) -> Unit
                val composer = arg2 as Composer
                var changed = arg3 as Int
                // If the caller left the two change bits for inner unset (mask 6), fill them in. 4
                // means inner is a new instance and 2 means it is the same one. For example,
                // changed=16 with an unchanged inner becomes 18.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changedInstance(inner)) 4 else 2
                }
                // The body may be skipped only when the masked bits equal 18, meaning bit 4 is
                // set, inner is unchanged and bit 0 is clear. With changed=18, 18 and 0x13 is 18,
                // so the composer decides. With changed=20 the body always runs.
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            922576877, changed, -1,
                            "com.sample.app.ui.detection.info.BasicInfoScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BasicInfoScreen.kt:496)"
                        )
                    }
                    val companion = Modifier.Companion
                    val policy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val hashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val modifier = ComposedModifierKt.materializeModifier(composer, companion)
                    val nodeCompanion = ComposeUiNode.Companion
                    val constructor = nodeCompanion.Constructor
                    // A missing applier cannot host layout nodes, so invalidApplier stops here
                    // before any node is started.
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    // A node is created only while inserting new content. On recomposition the
                    // existing node is reused so its state and position stay intact.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater.constructor_impl(composer)
                    // This wires the measure policy and the composition locals into the node
                    // before the modifier is set.
                    androidx.compose.animation.a_2.w(nodeCompanion, updater, policy, updater, localMap)
                    Updater.set_impl(
                        updater, modifier,
                        androidx.compose.animation.a_2.q(nodeCompanion, updater, hashCode, updater)
                    )
                    val boxScope = BoxScopeInstance
                    // Placeholder is shown while the field text is empty
                    if ((if (state.value) "" else viewModel.uiState.basicInfo.text).length == 0) {
                        // Each branch opens its own group key, even the empty one, so switching
                        // between placeholder and no placeholder keeps the slot table aligned.
                        composer.startReplaceGroup(12018368)
                        TextKt.Text_Nvy7gAk(
                            "\u8bf7\u8f93\u5165", null, BasicInfoColors.hint, null, TextUnitKt.getSp(12), null,
                            null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 24966, 0,
                            262122
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(12155791)
                        composer.endReplaceGroup()
                    }
                    if (androidx.compose.animation.a_2.y(composer, 0xe and changed, inner)) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            6 -> {
                val navController = captured1 as j0_2
                val context = captured2 as Context
                arg1 as LazyItemScope
                val composer = arg2 as Composer
                val changed = arg3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            1319313623, changed, -1,
                            "com.sample.app.ui.mine.MineScreen.<anonymous>.<anonymous>.<anonymous> (MineScreen.kt:214)"
                        )
                    }
                    val companion = Modifier.Companion
                    // Mask 1 leaves the fill fraction at its default.
                    val modifier = SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null)
                    // The card and every divider share this 14 dp horizontal inset, so the
                    // dividers line up with the card edges.
                    val horizontalPadding = 14f
                    val cardModifier = BackgroundKt.`background_bw27NRU$default`(
                        ClipUtil.clip(
                            PaddingKt.`padding_VpY3zN4$default`(
                                modifier,
                                Dp.constructor_impl(horizontalPadding), 0.0f, 2, null
                            ), 7
                        ), AppColors.cardBackground, null, 2, null
                    )
                    val policy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val hashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = ComposedModifierKt.materializeModifier(composer, cardModifier)
                    val nodeCompanion = ComposeUiNode.Companion
                    val constructor = nodeCompanion.Constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater.constructor_impl(composer)
                    androidx.compose.animation.a_2.w(nodeCompanion, updater, policy, updater, localMap)
                    Updater.set_impl(
                        updater, materialized,
                        androidx.compose.animation.a_2.q(nodeCompanion, updater, hashCode, updater)
                    )
                    val columnScope = ColumnScopeInstance
                    // Each navigation callback is remembered against navController only. A new
                    // controller yields a new callback, and an unchanged one reuses the cached
                    // callback.
                    val privacyChanged = composer.changedInstance(navController)
                    var onPrivacyClick = composer.rememberedValue()
                    if (privacyChanged || onPrivacyClick === Composer.Empty) {
                        onPrivacyClick = NavControllerCallback(navController, 18)
                        composer.updateRememberedValue(onPrivacyClick)
                    }
                    MineMenuItemKt.MineMenuItem(
                        R.drawable.ic_lock, "\u9690\u79c1\u653f\u7b56",
                        onPrivacyClick as () -> Unit, composer, 48
                    )
                    val dividerPadded = PaddingKt.`padding_VpY3zN4$default`(
                        SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null),
                        Dp.constructor_impl(horizontalPadding), 0.0f, 2, null
                    )
                    // Every divider is 1 dp tall and uses the same colour, so all separators look
                    // alike.
                    val dividerHeight = 1f
                    val dividerModifier = SizeKt.height_3ABfNKs(dividerPadded, Dp.constructor_impl(dividerHeight))
                    val dividerColor = AppColors.divider
                    BoxKt.Box(
                        BackgroundKt.`background_bw27NRU$default`(dividerModifier, dividerColor, null, 2, null),
                        composer, 6
                    )
                    // The service handler depends only on context, so it is rebuilt just when
                    // context is a different instance.
                    val contextChanged = composer.changedInstance(context)
                    var onServiceClick = composer.rememberedValue()
                    if (contextChanged || onServiceClick === Composer.Empty) {
                        onServiceClick = coil.decode.b_2(context, 4)
                        composer.updateRememberedValue(onServiceClick)
                    }
                    MineMenuItemKt.MineMenuItem(
                        R.drawable.ic_phone, "\u8054\u7cfb\u5ba2\u670d",
                        onServiceClick as () -> Unit, composer, 48
                    )
                    // The reviewer entry and its leading divider are emitted only while
                    // SessionManager reports a report reviewer. This is checked on every
                    // composition of this item.
                    if (SessionManager.isReportReviewer()) {
                        // The two branches use different group keys, so the optional divider and
                        // entry can appear or vanish without shifting the slots of the items after
                        // them.
                        composer.startReplaceGroup(-755441113)
                        BoxKt.Box(
                            BackgroundKt.`background_bw27NRU$default`(
                                SizeKt.height_3ABfNKs(
                                    PaddingKt.`padding_VpY3zN4$default`(
                                        SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null),
                                        Dp.constructor_impl(horizontalPadding), 0.0f, 2, null
                                    ), Dp.constructor_impl(dividerHeight)
                                ), dividerColor, null, 2, null
                            ), composer, 6
                        )
                        val reviewChanged = composer.changedInstance(navController)
                        var onReviewClick = composer.rememberedValue()
                        if (reviewChanged || onReviewClick === Composer.Empty) {
                            onReviewClick = NavControllerCallback(navController, 19)
                            composer.updateRememberedValue(onReviewClick)
                        }
                        MineMenuItemKt.MineMenuItem(
                            R.drawable.ic_report_review, "\u62a5\u544a\u590d\u6838",
                            onReviewClick as () -> Unit, composer, 48
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-754658859)
                        composer.endReplaceGroup()
                    }
                    // This divider always separates the preceding entry, whether or not the
                    // reviewer entry is shown, from the settings entry.
                    BoxKt.Box(
                        BackgroundKt.`background_bw27NRU$default`(
                            SizeKt.height_3ABfNKs(
                                PaddingKt.`padding_VpY3zN4$default`(
                                    SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null),
                                    Dp.constructor_impl(horizontalPadding), 0.0f, 2, null
                                ), Dp.constructor_impl(dividerHeight)
                            ), dividerColor, null, 2, null
                        ), composer, 6
                    )
                    val settingsChanged = composer.changedInstance(navController)
                    var onSettingsClick = composer.rememberedValue()
                    if (settingsChanged || onSettingsClick === Composer.Empty) {
                        onSettingsClick = NavControllerCallback(navController, 15)
                        composer.updateRememberedValue(onSettingsClick)
                    }
                    MineMenuItemKt.MineMenuItem(
                        R.drawable.ic_setting, "\u7cfb\u7edf\u8bbe\u7f6e",
                        onSettingsClick as () -> Unit, composer, 48
                    )
                    // This closes the column node started above. Every item emitted since then
                    // becomes its child.
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                val tabNavController = captured1 as j0_2
                val navController = captured2 as j0_2
                val innerPadding = arg1 as PaddingValues
                val composer = arg2 as Composer
                var changed = arg3 as Int
                // innerPadding is compared by equality through changed, not by identity, so equal
                // padding values still count as unchanged.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(innerPadding)) 4 else 2
                }
                // The same rule as the mask 0x13 check in the field placeholder body applies here:
                // skip is possible only at exactly 18.
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -699739376, changed, -1,
                            "com.sample.app.ui.navigation.MainTabsScreen.<anonymous> (AppNavigation.kt:347)"
                        )
                    }
                    // Applying the padding and then consuming the same insets keeps nested content
                    // from adding those insets a second time.
                    val modifier = WindowInsetsPaddingKt.consumeWindowInsets(
                        PaddingKt.padding(Modifier.Companion, innerPadding),
                        innerPadding
                    )
                    // The graph builder captures both controllers, so a new instance of either one
                    // forces a fresh builder.
                    val invalid = composer.changedInstance(navController) or composer.changedInstance(tabNavController)
                    var builder = composer.rememberedValue()
                    if (invalid || builder === Composer.Empty) {
                        // The builder is remembered so an unchanged pair of controllers does not
                        // hand a new lambda to g0_2.b on every recomposition.
                        builder = NavGraphLambda(navController, tabNavController, 1)
                        composer.updateRememberedValue(builder)
                    }
                    g0_2.b(
                        tabNavController, "work_order", modifier, null, null, null, null, null,
                        builder as (Any?) -> Unit, composer, 0, 0
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
