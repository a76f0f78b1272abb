/*
 * Supplies composable content for three UI pieces, chosen by a kind code that each constructor
 * sets. Kind 0 emits dropdown menu items for a work-order card. Kind 1 lays out a horizontal pager
 * above a bottom bar. Kind 2 shows a three-column photo grid with an optional preview over it. The
 * five untyped slots hold different types per kind, and invoke casts them back by kind. Each
 * branch skips work when its inputs are unchanged, and it remembers its click callbacks keyed on
 * their inputs.
 */
package app.order

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridDslKt
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.pager.PagerKt
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.AndroidMenu_androidKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.IntState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp
import app.gallery.MenuCallback
import app.lambdas.PhotoCallbackLambda
import app.lambdas.SelectorLambda
import app.lambdas.StateCallbackLambda
import app.lambdas.StateResetLambda
import app.media.PreviewPageState
import app.navigation.AppNavController
import app.photo.StandardPhotoMeasure
import app.camera2.StandardPhotoScreenKt
import app.preview.PreviewBottomBar
import app.preview.PreviewPageContent
import com.normedor.jcs.model.VehicleOrderPageItem

class SwitchingComposeLambda : (Any?, Any?, Any?) -> Any? {
    /**
     * composeValue1 is the scoped argument: padding for kinds 1 and 2, unused by kind 0.
     * composeValue2 must be the Composer and composeValue3 the changed-flags int. A value of the
     * wrong type fails with ClassCastException.
     */
    override fun invoke(
        composeValue1: Any?,
        composeValue2: Any?,
        composeValue3: Any?
    ): Any? {
        // Slots are cast without checks, so a kind must only be paired with the constructor that
        // sets it. Kind 2 is handled by the else branch, so any other kind value also takes the
        // photo-grid path.
        when (this.kind) {
            0 -> {
                val item = this.first as VehicleOrderPageItem
                val timedAction = this.third as () -> Unit
                val pendingAction = this.second as () -> Unit
                val commonAction = this.fourth as () -> Unit
                val expandedState = this.fifth as MutableState<Boolean>
                val composer = composeValue2 as Composer
                val dirty = composeValue3 as Int
                // The first argument is false only when the masked bits equal exactly 16. For
                // example, dirty 16 gives 16, so execution may be skipped. Dirty 17 gives 17,
                // which differs from 16, so the items are emitted.
                if (composer.shouldExecute((dirty and 0x11) != 16, dirty and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -1046084537,
                            dirty,
                            -1,
                            "com.normedor.jcs.ui.workorder.OrderCard.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WorkOrderScreen.kt:971)"
                        )
                    }
                    // Extra entries only for orders with work status 10 that are not yet assigned
                    if (item.workStatus == 10 && item.assignStatus == 0) {
                        // Each branch opens a replace group with its own key, and the else branch
                        // opens an empty one. This keeps the slot table layout apart whether or
                        // not the extra items appear.
                        composer.startReplaceGroup(378445282)
                        // The timed item appears only when the start time passes isStartTimeValid.
                        // Otherwise an empty group with its own key is emitted.
                        if (WorkOrderScreenUtils.isStartTimeValid(item.startTime)) {
                            composer.startReplaceGroup(378503283)
                            val timedItemText = WorkOrderComposableSingletons.timedItemText
                            // The wrapper is rebuilt only when timedAction changes or nothing is
                            // remembered yet. Otherwise DropdownMenuItem receives the same
                            // remembered instance.
                            val changed = composer.changed(timedAction)
                            var onTimedClick = composer.rememberedValue()
                            if (changed || onTimedClick == Composer.Empty) {
                                // The wrapper gets the action, the shared expandedState and code
                                // 1. The pending item uses code 2 and the common item code 0.
                                onTimedClick = MenuItemClickLambda(timedAction, expandedState, 1)
                                composer.updateRememberedValue(onTimedClick)
                            }
                            AndroidMenu_androidKt.DropdownMenuItem(
                                timedItemText,
                                onTimedClick as () -> Unit,
                                null,
                                null,
                                null,
                                false,
                                null,
                                null,
                                null,
                                composer,
                                6,
                                508
                            )
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(378910747)
                            composer.endReplaceGroup()
                        }
                        val pendingItemText = WorkOrderComposableSingletons.pendingItemText
                        // Same remember pattern as the timed item, keyed on pendingAction.
                        val changed = composer.changed(pendingAction)
                        var onPendingClick = composer.rememberedValue()
                        if (changed || onPendingClick == Composer.Empty) {
                            onPendingClick = MenuItemClickLambda(pendingAction, expandedState, 2)
                            composer.updateRememberedValue(onPendingClick)
                        }
                        AndroidMenu_androidKt.DropdownMenuItem(
                            pendingItemText,
                            onPendingClick as () -> Unit,
                            null,
                            null,
                            null,
                            false,
                            null,
                            null,
                            null,
                            composer,
                            6,
                            508
                        )
                        // Closes the group opened for the status-10, unassigned case, after the
                        // timed and pending items.
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(379299611)
                        composer.endReplaceGroup()
                    }
                    // The common item is emitted for every order, whatever its status. It comes
                    // after any status-specific items, so it is last in the menu.
                    val commonItemText = WorkOrderComposableSingletons.commonItemText
                    val changed = composer.changed(commonAction)
                    var onCommonClick = composer.rememberedValue()
                    if (changed || onCommonClick == Composer.Empty) {
                        onCommonClick = MenuItemClickLambda(commonAction, expandedState, 0)
                        composer.updateRememberedValue(onCommonClick)
                    }
                    AndroidMenu_androidKt.DropdownMenuItem(
                        commonItemText,
                        onCommonClick as () -> Unit,
                        null,
                        null,
                        null,
                        false,
                        null,
                        null,
                        null,
                        composer,
                        6,
                        508
                    )
                    // Pairs with the traceEventStart above and is only reached when a trace is in
                    // progress.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    // When nothing changed, the previously emitted menu items are kept as they
                    // are.
                    composer.skipToGroupEnd()
                }
            }

            1 -> {
                val pagerState = this.first as PagerState
                val previewState = this.second as PreviewPageState
                val onAction = this.third as () -> Unit
                val menuCallback = this.fourth as MenuCallback
                val onPageAction = this.fifth as Function1<*, *>
                val paddingValues = composeValue1 as PaddingValues
                val composer = composeValue2 as Composer
                var dirty = composeValue3 as Int
                // If the caller left the padding bits (mask 6) unset, they are filled in here: 4
                // when paddingValues changed, 2 when it did not. For example, dirty 16 with
                // unchanged padding becomes 18.
                if ((dirty and 6) == 0) {
                    dirty = dirty or if (composer.changed(paddingValues)) 4 else 2
                }
                // The first argument is false only when the masked bits equal 18. Traced: dirty 18
                // gives 18 & 0x13 = 18, so a skip is allowed. Dirty 20 gives 16, so the column is
                // composed again.
                if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            1262596578,
                            dirty,
                            -1,
                            "github.leavesczy.matisse.internal.ui.MatissePreviewPage.<anonymous>.<anonymous> (MatissePreviewPage.kt:90)"
                        )
                    }
                    // The column fills all the space left after the incoming padding is applied.
                    val modifierFillMaxSize = Modifier.padding(paddingValues).fillMaxSize()
                    val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val composed = ComposedModifierKt.materializeModifier(composer, modifierFillMaxSize)
                    val constructor = ComposeUiNode.Constructor
                    // Checked before any node is created or reused.
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    // A new layout node is created on first composition, while inserting, and the
                    // existing node is reused on recomposition. endNode below must close it.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    // The updater wraps this composer so that the calls that follow can set the
                    // measure policy, composition locals, modifier and key hash on the node just
                    // created or reused.
                    val updater = Updater.constructor_impl(composer)
                    androidx.compose.animation.a_2.w(
                        ComposeUiNode.Companion,
                        updater,
                        columnMeasurePolicy,
                        updater,
                        currentCompositionLocalMap
                    )
                    Updater.set_impl_2(
                        updater,
                        composed,
                        androidx.compose.animation.a_2.q(ComposeUiNode.Companion, updater, compositeKeyHash, updater)
                    )
                    // weight(1f) gives the pager whatever height the bottom bar does not take.
                    val pagerModifier = with(ColumnScopeInstance) { Modifier.fillMaxWidth().weight(1.0f) }
                    // The page key function is rebuilt only when previewState changes, so the
                    // pager keeps a stable key lambda across recompositions.
                    val changed = composer.changed(previewState)
                    var pageKey = composer.rememberedValue()
                    if (changed || pageKey == Composer.Empty) {
                        pageKey = SelectorLambda(previewState, 27)
                        composer.updateRememberedValue(pageKey)
                    }
                    // The page content is a remembered composable lambda. It is built from the
                    // pager state, menu callback, preview state and onPageAction.
                    PagerKt.HorizontalPager__8jOkeI(
                        pagerState,
                        pagerModifier,
                        null,
                        null,
                        0,
                        0.0f,
                        null,
                        null,
                        false,
                        false,
                        pageKey as Function1<Int, Any>,
                        null,
                        null,
                        null,
                        ComposableLambdaKt.rememberComposableLambda(
                            102094539,
                            true,
                            PreviewPageContent(pagerState, menuCallback, previewState, onPageAction, 0),
                            composer,
                            54
                        ),
                        composer,
                        0,
                        24576,
                        15356
                    )
                    // Emitted after the pager, so the bar sits below it in the column, at full
                    // width.
                    PreviewBottomBar.show(
                        Modifier.fillMaxWidth(),
                        previewState,
                        pagerState,
                        onAction,
                        composer,
                        6
                    )
                    // Closes the column node opened by startReusableNode above. Dropping either
                    // call would unbalance the composition.
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                // Slots are read back in the order the third constructor stored them. The nav
                // controller is in third, the argument in second, the index state in fourth and
                // the preview path in fifth.
                val standardPhotoMeasure = this.first as StandardPhotoMeasure
                val navController = this.third as AppNavController
                val argument = this.second as String
                val previewPhotoState = this.fifth as MutableState<String?>
                val previewIndexState: IntState = this.fourth as MutableIntState

                val paddingValues = composeValue1 as PaddingValues
                val composer = composeValue2 as Composer
                var dirty = composeValue3 as Int
                // Same padding-bit fill-in as kind 1: 4 if paddingValues changed, 2 if not.
                if ((dirty and 6) == 0) {
                    dirty = dirty or if (composer.changed(paddingValues)) 4 else 2
                }
                // Same skip test as kind 1: the masked bits equal to 18 allows skipping.
                if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            795878233,
                            dirty,
                            -1,
                            "com.normedor.jcs.ui.detection.photo.StandardPhotoScreen.<anonymous> (StandardPhotoScreen.kt:271)"
                        )
                    }
                    val modifierFillMaxSize = Modifier.padding(paddingValues).fillMaxSize()
                    // A top-start Box holds the grid and, when present, the preview in the same
                    // padded area.
                    val boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val composed = ComposedModifierKt.materializeModifier(composer, modifierFillMaxSize)
                    val constructor = ComposeUiNode.Constructor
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
                    androidx.compose.animation.a_2.w(
                        ComposeUiNode.Companion,
                        updater,
                        boxMeasurePolicy,
                        updater,
                        currentCompositionLocalMap
                    )
                    Updater.set_impl_2(
                        updater,
                        composed,
                        androidx.compose.animation.a_2.q(ComposeUiNode.Companion, updater, compositeKeyHash, updater)
                    )
                    // The grid is left out while loading with no photos yet
                    if (!(standardPhotoMeasure.loadingState.value as Boolean) || !standardPhotoMeasure.photos()
                            .isEmpty()
                    ) {
                        // Distinct replace group keys for the shown and hidden branches keep their
                        // slot layouts apart.
                        composer.startReplaceGroup(-914189420)
                        val modifierFillMaxSize2 = Modifier.fillMaxSize()
                        // An inner column fills the box and gives the grid a weighted slot.
                        val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(
                            Arrangement.Top,
                            Alignment.Start,
                            composer,
                            0
                        )
                        val compositeKeyHash2 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                        val currentCompositionLocalMap2 = composer.currentCompositionLocalMap
                        val composed3 = ComposedModifierKt.materializeModifier(composer, modifierFillMaxSize2)
                        val constructor2 = ComposeUiNode.Constructor
                        if (composer.applier == null) {
                            ComposablesKt.invalidApplier()
                        }
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor2)
                        } else {
                            composer.useNode()
                        }
                        val updater2 = Updater.constructor_impl(composer)
                        androidx.compose.animation.a_2.w(
                            ComposeUiNode.Companion,
                            updater2,
                            columnMeasurePolicy,
                            updater2,
                            currentCompositionLocalMap2
                        )
                        Updater.set_impl_2(
                            updater2,
                            composed3,
                            androidx.compose.animation.a_2.q(ComposeUiNode.Companion, updater2, compositeKeyHash2, updater2)
                        )
                        // Three fixed columns with 12 dp of outer padding and 8 dp gaps, both
                        // between columns and between rows.
                        val columns = GridCells.Fixed(3)
                        val gridModifier = with(ColumnScopeInstance) { Modifier.fillMaxSize().weight(1.0f) }
                        val contentPadding = PaddingKt.PaddingValues_0680j_4(Dp.constructor_impl(12f))
                        val spacing = 8f
                        val horizontalArrangement = Arrangement.spacedBy_0680j_4(Dp.constructor_impl(spacing))
                        val verticalArrangement = Arrangement.spacedBy_0680j_4(Dp.constructor_impl(spacing))
                        // The non-short-circuit or makes every changed call run each time. This
                        // keeps the remembered slots read in the same order on every
                        // recomposition.
                        val gridChanged = composer.changedInstance(standardPhotoMeasure) or
                                composer.changedInstance(navController) or
                                composer.changed(argument)
                        var gridContent = composer.rememberedValue()
                        // The grid content is rebuilt only when the measure object, nav controller
                        // or argument changes. The two state objects are passed in but are not
                        // part of the key.
                        if (gridChanged || gridContent == Composer.Empty) {
                            gridContent = androidx.compose.foundation.text.k1_2(
                                standardPhotoMeasure,
                                navController,
                                argument,
                                previewPhotoState,
                                previewIndexState,
                                5
                            )
                            composer.updateRememberedValue(gridContent)
                        }
                        LazyGridDslKt.LazyVerticalGrid(
                            columns,
                            gridModifier,
                            null,
                            contentPadding,
                            false,
                            verticalArrangement,
                            horizontalArrangement,
                            null,
                            false,
                            null,
                            gridContent as (LazyGridScope) -> Unit,
                            composer,
                            1772544,
                            0,
                            916
                        )
                        // Closes the inner column node before its replace group ends. The order
                        // must mirror the opening order.
                        composer.endNode()
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-914309886)
                        composer.endReplaceGroup()
                    }
                    // A null preview path emits only an empty group. A non-null path composes the
                    // preview inside the box, after the grid.
                    if (previewPhotoState.value == null) {
                        composer.startReplaceGroup(-912458815)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-912458814)
                        // The preview opens at the current value of previewIndexState within the
                        // full photo list.
                        val index = previewIndexState.intValue
                        val listA0 = standardPhotoMeasure.photos()
                        // Uses or again so both changed checks always run and slot order stays
                        // fixed.
                        val stateChanged = composer.changedInstance(standardPhotoMeasure) or
                                composer.changedInstance(navController)
                        var onPhotoAction = composer.rememberedValue()
                        if (stateChanged || onPhotoAction == Composer.Empty) {
                            // Rebuilt when the measure object or nav controller changes. It
                            // captures previewPhotoState along with them.
                            onPhotoAction = StateCallbackLambda(standardPhotoMeasure, navController, previewPhotoState, 22)
                            composer.updateRememberedValue(onPhotoAction)
                        }
                        val photoActionCallback = onPhotoAction as (Any?) -> Unit
                        // Unlike the action callback, the result callback also depends on the
                        // argument string, so a new argument rebuilds it.
                        val resultChanged = composer.changedInstance(standardPhotoMeasure) or
                                composer.changedInstance(navController) or
                                composer.changed(argument)
                        var onPhotoResult = composer.rememberedValue()
                        if (resultChanged || onPhotoResult == Composer.Empty) {
                            onPhotoResult = PhotoCallbackLambda(standardPhotoMeasure, navController, argument, previewPhotoState)
                            composer.updateRememberedValue(onPhotoResult)
                        }
                        val photoResultCallback = onPhotoResult as (Any?) -> Unit
                        // Depends only on previewPhotoState, with no change check, so it is
                        // created once and then always reused.
                        var onDismiss = composer.rememberedValue()
                        if (onDismiss == Composer.Empty) {
                            onDismiss = StateResetLambda(previewPhotoState, 29)
                            composer.updateRememberedValue(onDismiss)
                        }
                        StandardPhotoScreenKt.PhotoPreview(
                            listA0,
                            index,
                            photoActionCallback,
                            photoResultCallback,
                            onDismiss as () -> Unit,
                            composer,
                            24576
                        )
                        composer.endReplaceGroup()
                    }
                    // Closes the outer box node opened at the start of this branch.
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Every branch returns Unit, whether it composed or skipped.
        return Unit
    }

    /**
     * Five untyped slots whose types depend on kind. Each constructor fixes which type each slot
     * holds.
     */
    val first: Any?
    val fifth: Any?
    val fourth: Any?
    val kind: Int
    val second: Any?
    val third: Any?

    constructor(
        first: VehicleOrderPageItem,
        third: () -> Unit,
        second: () -> Unit,
        fourth: () -> Unit,
        fifth: MutableState<Boolean>,
    ) {
        // The second parameter fills third, the timed action, and the third parameter fills
        // second, the pending action. This matches the casts in the kind 0 branch.
        this.kind = 0
        this.first = first
        this.third = third
        this.second = second
        this.fourth = fourth
        this.fifth = fifth
    }

    constructor(
        first: PagerState,
        second: PreviewPageState,
        third: () -> Unit,
        fourth: MenuCallback,
        fifth: Function1<*, *>,
    ) {
        // Slots are filled in parameter order, matching the casts in the kind 1 branch.
        this.kind = 1
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    constructor(
        first: StandardPhotoMeasure,
        navController: AppNavController,
        argument: String,
        previewPhotoState: MutableState<String?>,
        previewIndexState: MutableIntState,
    ) {
        // navController goes into third and argument into second. The preview path goes into fifth
        // and the index state into fourth, matching the casts in the else branch.
        this.kind = 2
        this.first = first
        this.third = navController
        this.second = argument
        this.fifth = previewPhotoState
        this.fourth = previewIndexState
    }
}
