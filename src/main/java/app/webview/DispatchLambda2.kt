package app.webview

import android.app.AlertDialog
import android.content.Context
import android.webkit.WebView
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.login.LoginViewModel
import theme.AppColors
/* OUT(imports of the kinds left out):
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForwardIos
import androidx.compose.material3.IconKt
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnitKt
import androidx.compose.ui.viewinterop.AndroidView_androidKt
import coroutinecontext.ContinuationToken
import callback.ErrorCallback
import functions.ComposeFunction1
import functions.ComposeFunction3
import functions.ComposeNodeFactory
import scopes.CarouselScope
import calls.CallContext
import jobs.CancellableJob
import jobs.Disposable
import jobs.Subscriber
import navigation.Router
import app.detection.DetectionDetailViewModel
import app.login.LoginViewModel
import grid.GridItemComposables
import theme.AppColors
*/

// Runs one of several lambda bodies, selected by [kind].
class DispatchLambda2(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : (Any?, Any?, Any?) -> Any? {

/* OUT(kind 8, a kotlinx.coroutines job handler that nothing in the app creates):
    /**
     * This constructor always selects kind 8, so the object runs the job branch below.
     */
    constructor(job: CancellableJob, disposable: Disposable) : this(job, 8)
*/

    /**
     * The target, p1, p2 and p3 are cast according to kind. If an instance is built with a target
     * or arguments that do not fit its kind, the cast throws ClassCastException. Every kind
     * outside 0 to 8, including negative ones, falls through to the subscriber branch.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (kind) {
        0 -> return run {
            val context = target as Context
            val it = p1 as String
            val currentUrl = p2 as String
            val s = p3 as WebView?
            // Only the exact tag "setupCameraPreview" gets the camera-permission dialog. Any other
            // tag, including an empty string, gets the photo-access dialog.
            if (it == "setupCameraPreview") {
                // Both dialogs use a null negative listener, so cancelling only dismisses. The
                // positive button hands the context to SettingsDialogListener with mode 0.
                AlertDialog.Builder(context)
                    .setTitle("未开启相机权限")
                    .setMessage("请前往设置-本App，手动打开相机权限")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("去设置", SettingsDialogListener(context, 0))
                    .show()
            } else {
                AlertDialog.Builder(context)
                    .setTitle("未开启访问照片权限")
                    .setMessage("请前往设置-本App，手动打开访问照片权限")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("去设置", SettingsDialogListener(context, 0))
                    .show()
            }
            Unit
        }
/* OUT(kinds 1 to 6, which nothing in the app creates: 1 (the Matisse picker's grid cell, MatissePage.kt:94), 2 and 4 (kotlinx.coroutines' cancellation lambdas; 4 builds carousel/a_2 kind 5, BufferedChannel's) are library bodies; 3 (the detection detail's 查看铭牌 button, DetectionDetailScreen.kt:1065) and 6 (the Mine page's 快捷代下单 and 我的代下单 tiles, MineScreen.kt:126) belong to parts the app does not have (its detail shows no nameplate, its Mine page no ordering tiles); kind 5, the sign-in button's label with its spinner, is in below):
        1 -> return run {
            val onClick = target as ComposeNodeFactory
            val scope = p1 as LazyGridItemScope
            val composer = p2 as Composer
            var changed = p3 as Int
            // The low bits 1 and 2 of changed describe the scope parameter. When neither is set,
            // the caller gave no stability info, so the composer is asked. The result is 4 if the
            // scope differs and 2 if it is the same. For example, changed = 16 with an unchanged
            // scope becomes 18.
            if ((changed and 6) == 0) {
                changed = changed or if (composer.changed(scope)) 4 else 2
            }
            // The body may skip only when the masked flags are exactly 18, meaning the scope is
            // unchanged. Bit 0 of changed forces execution. With changed = 18, 18 and 0x13 = 18,
            // so the body skips. With changed = 2 it runs.
            if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    // Every traceEventStart must be matched by the traceEventEnd below on the same
                    // path, or trace sections nest wrongly.
                    ComposerKt.traceEventStart(
                        710550264,
                        changed,
                        -1,
                        "github.leavesczy.matisse.internal.ui.MatissePage.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MatissePage.kt:94)"
                    )
                }
                GridItemComposables.gridItem(
                    GridItemComposables.itemModifier(Modifier, scope),
                    onClick,
                    composer,
                    0
                )
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            } else {
                // Skipping leaves the previously emitted grid item in place. No group may be
                // started on this path.
                composer.skipToGroupEnd()
            }
            Unit
        }
        2 -> return run {
            val onError = target as ErrorCallback
            val it = p1 as Throwable
            val it2 = p3 as ContinuationToken
            // Only the throwable is forwarded. The continuation token is not used here.
            onError.invoke(it)
            Unit
        }
        3 -> return run {
            val viewModel = target as DetectionDetailViewModel
            val it = p1 as RowScope
            val composer = p2 as Composer
            val changed = p3 as Int
            // This lambda has no parameter to compare, so only bit 4 and the force bit matter. The
            // body can skip only when the masked value is exactly 16.
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        -1526654491,
                        changed,
                        -1,
                        "com.normedor.jcs.ui.detection.detail.DetectionDetailScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DetectionDetailScreen.kt:1065)"
                    )
                }
                // The two branches use different replace-group keys. Switching the loading flag
                // therefore discards the old child and inserts the new one instead of reusing
                // slots across kinds. Each startReplaceGroup needs its endReplaceGroup before
                // leaving the branch.
                if (viewModel.isNameplateLoading.value as Boolean) {
                    composer.startReplaceGroup(-1155147873)
                    // A 16dp spinner with a 2dp stroke replaces the text while the nameplate is
                    // loading.
                    ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(
                        Modifier.size(Dp(16.0f)),
                        AppColors.accent,
                        Dp.constructor_impl(2.0f),
                        0L,
                        0,
                        0.0f,
                        composer,
                        390,
                        56
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-1154899470)
                    TextKt.Text_Nvy7gAk(
                        "查看铭牌",
                        null,
                        Color.Companion.getWhite_0d7_KjU(),
                        null,
                        TextUnitKt.getSp(14),
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        24966,
                        0,
                        262122
                    )
                    composer.endReplaceGroup()
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        4 -> return run {
            val callContext = target as CallContext
            val scope = p1 as CarouselScope
            // The call result is returned as is, and the argument 5 is passed through unchanged.
            androidx.compose.material3.carousel.a_2(p3, callContext, scope, 5)
        }
*/
        5 -> return run {
            val viewModel = target as LoginViewModel
            val it = p1 as RowScope
            runComposable(p2, p3) {
                // The 20dp spinner shows while logging in, and the text shows otherwise.
                if (viewModel.isLoggingIn.value as Boolean) {
                    CircularProgressIndicator(modifier = Modifier.size(20.dp), color = AppColors.light, strokeWidth = 2.dp)
                } else {
                    Text("登录", color = AppColors.light, fontSize = 12.sp, fontWeight = FontWeight.Medium)
                }
            }
        }
/* OUT(kind 6, with kinds 1 to 4 above):
        6 -> return run {
            val router = target as Router
            val it = p1 as LazyItemScope
            val composer = p2 as Composer
            val changed = p3 as Int
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        -577665835,
                        changed,
                        -1,
                        "com.normedor.jcs.ui.mine.MineScreen.<anonymous>.<anonymous>.<anonymous> (MineScreen.kt:126)"
                    )
                }
                // This builds an outer Row holding two equal tiles. Each tile is an inner Row of
                // icon, spacer, label and arrow. Node starts and ends must stay balanced: there
                // are three startReusableNode calls and three endNode calls.
                val currentComposer = composer
                val modifier = Modifier
                val modifier2 = modifier.fillMaxWidth()
                // Horizontal padding of 14dp on both sides applies before the 14dp spacing between
                // tiles. On a 360dp-wide list: 360 - 28 = 332, then 332 - 14 = 318, so each tile
                // gets 159dp.
                val modifier3 = modifier2.padding(horizontal = Dp(14.0f), vertical = Dp(0.0f))
                val measurePolicy = RowKt.rowMeasurePolicy(
                    Arrangement.spacedBy(Dp(14.0f)), Alignment.Top, currentComposer, 6)
                val compositeKeyHash =
                    ComposablesKt.getCurrentCompositeKeyHashCode(currentComposer, 0).hashCode()
                val currentCompositionLocalMap = currentComposer.currentCompositionLocalMap
                val materializeModifier =
                    androidx.compose.ui.ComposedModifierKt.materializeModifier(
                        currentComposer,
                        modifier3
                    )
                val compoundKeyHash =
                    androidx.compose.ui.node.ComposeUiNode.Constructor
                // invalidApplier throws. Emitting a layout node needs an applier that can build UI
                // nodes.
                if (currentComposer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                currentComposer.startReusableNode()
                // A node is created only on first insertion. On recomposition the existing node is
                // reused, and the updaters below only change what differs.
                if (currentComposer.inserting) {
                    currentComposer.createNode(compoundKeyHash)
                } else {
                    currentComposer.useNode()
                }
                val updaterFor =
                    Updater.constructor_impl(currentComposer)
                androidx.compose.animation.a_2.w(
                    androidx.compose.ui.node.ComposeUiNode.Companion,
                    updaterFor,
                    measurePolicy,
                    updaterFor,
                    currentCompositionLocalMap
                )
                Updater.set_impl_2(
                    updaterFor,
                    materializeModifier,
                    androidx.compose.animation.a_2.q(
                        androidx.compose.ui.node.ComposeUiNode.Companion,
                        updaterFor,
                        compositeKeyHash,
                        updaterFor
                    )
                )
                val modifier4 = androidx.compose.foundation.layout.RowScopeInstance
                // The weight of 1 on both tiles splits the remaining row width equally between
                // them.
                val modifier5 = with(modifier4) { modifier.weight(1.0f) }
                val modifier6 = modifier5.height(Dp(58.0f))
                val background = BackgroundKt.background_bw27NRU(
                    modifier6,
                    AppColors.light,
                    androidx.compose.foundation.shape.RoundedCornerShape(
                        Dp(
                            7.0f
                        )
                    )
                )
                // The click lambda is rebuilt only when the router instance changes or nothing has
                // been stored yet. Otherwise the stored lambda is reused, and a new router would
                // not be seen. The remember slots must keep this order between recompositions.
                val changedInstance = currentComposer.changedInstance(router)
                var it2 = currentComposer.rememberedValue()
                if (changedInstance || it2 === Composer.Empty) {
                    it2 = ActionLambda(router, 16)
                    currentComposer.updateRememberedValue(it2)
                }
                val clickable =
                    ClickableKt.`clickable_oSLSa3U$default`(
                        background,
                        false,
                        null,
                        null,
                        null,
                        it2 as ComposeNodeFactory,
                        15,
                        null
                    )
                // Padding is applied after clickable, so the whole 58dp tile, including its 14dp
                // side padding, responds to clicks.
                val modifier7 = clickable.padding(
                    Dp(14.0f),
                    Dp(0.0f)
                )
                val measurePolicy2 = RowKt.rowMeasurePolicy(
                    Arrangement.Start,
                    Alignment.CenterVertically,
                    currentComposer,
                    48
                )
                val compositeKeyHash2 =
                    ComposablesKt.getCurrentCompositeKeyHashCode(currentComposer, 0).hashCode()
                val currentCompositionLocalMap2 = currentComposer.currentCompositionLocalMap
                val materializeModifier2 =
                    androidx.compose.ui.ComposedModifierKt.materializeModifier(
                        currentComposer,
                        modifier7
                    )
                val compoundKeyHash2 =
                    androidx.compose.ui.node.ComposeUiNode.Constructor
                if (currentComposer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                currentComposer.startReusableNode()
                if (currentComposer.inserting) {
                    currentComposer.createNode(compoundKeyHash2)
                } else {
                    currentComposer.useNode()
                }
                val updaterFor3 =
                    Updater.constructor_impl(currentComposer)
                androidx.compose.animation.a_2.w(
                    androidx.compose.ui.node.ComposeUiNode.Companion,
                    updaterFor3,
                    measurePolicy2,
                    updaterFor3,
                    currentCompositionLocalMap2
                )
                Updater.set_impl_2(
                    updaterFor3,
                    materializeModifier2,
                    androidx.compose.animation.a_2.q(
                        androidx.compose.ui.node.ComposeUiNode.Companion,
                        updaterFor3,
                        compositeKeyHash2,
                        updaterFor3
                    )
                )
                val painterResource = androidx.compose.ui.res.PainterResources_androidKt.painterResource(
                    com.normedor.jcs.R.drawable.ic_daikexiadan,
                    currentComposer,
                    0
                )
                val modifier8 = Modifier.size(
                    Dp(25.0f)
                )
                IconKt.Icon_ww6aTOc_3(
                    painterResource,
                    null,
                    modifier8,
                    Color.Companion.getUnspecified_0d7_KjU(),
                    currentComposer,
                    androidx.compose.ui.graphics.painter.Painter.`$stable` or 0xdb0,
                    0
                )
                androidx.compose.foundation.layout.SpacerKt.Spacer(
                    Modifier.width(
                        Dp(
                            9.0f
                        )
                    ), currentComposer, 6
                )
                // The label takes whatever is left inside the tile. For a 159dp tile: 159 - 28
                // padding = 131, then 131 - 25 icon - 9 spacer - 14 arrow = 83dp for text.
                val modifier9 = with(modifier4) { modifier.weight(1.0f) }
                TextKt.Text_Nvy7gAk(
                    "快捷代下单",
                    modifier9,
                    AppColors.textPrimary,
                    null,
                    TextUnitKt.getSp(12),
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    currentComposer,
                    24966,
                    0,
                    262120
                )
                IconKt.Icon_ww6aTOc(
                    Icons.AutoMirrored.Filled.ArrowForwardIos,
                    null,
                    Modifier.size(Dp(14.0f)),
                    AppColors.textSecondary,
                    currentComposer,
                    3504,
                    0
                )
                // This closes the first tile's inner Row. The second tile must be emitted inside
                // the same outer Row.
                currentComposer.endNode()
                val modifier10 = with(modifier4) { modifier.weight(1.0f) }
                val modifier11 = modifier10.height(Dp(58.0f))
                val background2 = BackgroundKt.background_bw27NRU(
                    modifier11,
                    AppColors.light,
                    androidx.compose.foundation.shape.RoundedCornerShape(
                        Dp(
                            7.0f
                        )
                    )
                )
                // This follows the same remember rule as the first tile, with its own slot and a
                // different ActionLambda kind (17 instead of 16).
                val changedInstance2 = currentComposer.changedInstance(router)
                var it3 = currentComposer.rememberedValue()
                if (changedInstance2 || it3 === Composer.Empty) {
                    it3 = ActionLambda(router, 17)
                    currentComposer.updateRememberedValue(it3)
                }
                val clickable2 =
                    ClickableKt.`clickable_oSLSa3U$default`(
                        background2,
                        false,
                        null,
                        null,
                        null,
                        it3 as ComposeNodeFactory,
                        15,
                        null
                    )
                val modifier12 = clickable2.padding(
                    Dp(14.0f),
                    Dp(0.0f)
                )
                val measurePolicy3 = RowKt.rowMeasurePolicy(
                    Arrangement.Start,
                    Alignment.CenterVertically,
                    currentComposer,
                    48
                )
                val compositeKeyHash3 =
                    ComposablesKt.getCurrentCompositeKeyHashCode(currentComposer, 0).hashCode()
                val currentCompositionLocalMap3 = currentComposer.currentCompositionLocalMap
                val materializeModifier3 =
                    androidx.compose.ui.ComposedModifierKt.materializeModifier(
                        currentComposer,
                        modifier12
                    )
                val compoundKeyHash3 =
                    androidx.compose.ui.node.ComposeUiNode.Constructor
                if (currentComposer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                currentComposer.startReusableNode()
                if (currentComposer.inserting) {
                    currentComposer.createNode(compoundKeyHash3)
                } else {
                    currentComposer.useNode()
                }
                val updaterFor4 =
                    Updater.constructor_impl(currentComposer)
                androidx.compose.animation.a_2.w(
                    androidx.compose.ui.node.ComposeUiNode.Companion,
                    updaterFor4,
                    measurePolicy3,
                    updaterFor4,
                    currentCompositionLocalMap3
                )
                Updater.set_impl_2(
                    updaterFor4,
                    materializeModifier3,
                    androidx.compose.animation.a_2.q(
                        androidx.compose.ui.node.ComposeUiNode.Companion,
                        updaterFor4,
                        compositeKeyHash3,
                        updaterFor4
                    )
                )
                val painterResource2 = androidx.compose.ui.res.PainterResources_androidKt.painterResource(
                    com.normedor.jcs.R.drawable.ic_daixiadan,
                    currentComposer,
                    0
                )
                val modifier13 = Modifier.size(
                    Dp(25.0f)
                )
                IconKt.Icon_ww6aTOc_3(
                    painterResource2,
                    null,
                    modifier13,
                    Color.Companion.getUnspecified_0d7_KjU(),
                    currentComposer,
                    androidx.compose.ui.graphics.painter.Painter.`$stable` or 0xdb0,
                    0
                )
                androidx.compose.foundation.layout.SpacerKt.Spacer(
                    Modifier.width(
                        Dp(
                            9.0f
                        )
                    ), currentComposer, 6
                )
                val modifier14 = with(modifier4) { modifier.weight(1.0f) }
                TextKt.Text_Nvy7gAk(
                    "我的代下单",
                    modifier14,
                    AppColors.textPrimary,
                    null,
                    TextUnitKt.getSp(12),
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    currentComposer,
                    24966,
                    0,
                    262120
                )
                IconKt.Icon_ww6aTOc(
                    Icons.AutoMirrored.Filled.ArrowForwardIos,
                    null,
                    Modifier.size(Dp(14.0f)),
                    AppColors.textSecondary,
                    currentComposer,
                    3504,
                    0
                )
                // The first endNode closes the second tile. The next one closes the outer Row
                // opened above.
                currentComposer.endNode()
                currentComposer.endNode()
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }

            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
*/
        7 -> return run {
            val webView = target as WebView
            val innerPadding = p1 as PaddingValues
            // The body reruns when innerPadding changes.
            runComposable(p2, p3) {
                // The factory is remembered per WebView instance. AndroidView uses the factory
                // only when the view is first created, so a new WebView needs a new factory to
                // take effect.
                val factory = remember(webView) { ViewFactoryLambda(webView, 2) }
                // The supplied padding is applied inside the full-size modifier, so the web
                // content is inset by exactly innerPadding.
                AndroidView(factory, Modifier.fillMaxSize().padding(innerPadding))
            }
        }
/* OUT(kind 8 and else: coroutine internals that nothing in the app creates):
        8 -> return run {
            val job = target as CancellableJob
            val cause = p1 as Throwable
            val unit = p2 as Unit
            val context = p3 as ContinuationToken
            // The stored handle is cleared before release, so the job no longer holds it when
            // release runs.
            CancellableJob.handleUpdater.set(job, null)
            job.release(null)
            Unit
        }
        else -> {
            val subscriber = target as Subscriber
            val cause = p1 as Throwable
            val unit = p2 as Unit
            val context = p3 as ContinuationToken
            // The throwable, unit and token are ignored. Any completion leads to dispose.
            subscriber.dispose()
        }
*/
        // Kinds 0 (the H5 page's permission dialog), 5 (the sign-in button's label) and 7 (the privacy policy page) are in the build (the others are OUT above).
        else -> throw IllegalArgumentException("DispatchLambda2 kind $kind")
    }
        return Unit
    }

    private fun runComposable(composer: Any?, changed: Any?, content: @Composable () -> Unit): Unit =
        (content as (Composer, Int) -> Unit)(composer as Composer, changed as Int)
}
