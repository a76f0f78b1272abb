@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package androidx.compose.foundation.contextmenu

import android.content.Context
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
/* PENDING(app/detection/DetectionDetailViewModel.kt):
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
*/
import androidx.compose.foundation.layout.PaddingValues
/* PENDING(app/detection/DetectionDetailViewModel.kt):
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
*/
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.shape.RoundedCornerShape
/* PENDING(app/detection/DetectionDetailViewModel.kt):
import androidx.compose.material3.AndroidMenu_androidKt
import androidx.compose.material3.AppBarKt
import androidx.compose.material3.TextKt
*/
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
/* PENDING(app/detection/DetectionDetailViewModel.kt):
import androidx.compose.runtime.ComposablesKt
*/
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
/* PENDING(app/detection/DetectionDetailViewModel.kt):
import androidx.compose.runtime.ComposerKt
*/
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
/* PENDING(app/detection/DetectionDetailViewModel.kt):
import androidx.compose.runtime.internal.ComposableLambdaKt
*/
import androidx.compose.ui.Alignment
/* PENDING(app/detection/DetectionDetailViewModel.kt):
import androidx.compose.ui.ComposedModifierKt
*/
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputChange
/* PENDING(app/detection/DetectionDetailViewModel.kt):
import androidx.compose.ui.node.ComposeUiNode
*/
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import androidx.navigation.NavController as j0_2

import app.editor.AdditionalComposables
/* PENDING(app/editor/DialogButtonContent.kt; app/editor/ImageSource.kt; component/MediaPickerLauncher.kt; app/editor/PhotoPickerUtils.kt; app/editor/ReportLanguage.kt):
import app.editor.DialogButtonContent
import app.editor.ImageSource
import component.MediaPickerLauncher
import app.editor.PhotoPickerUtils
import app.editor.ReportLanguage
*/

/* PENDING(detail/DetailActionLambda.kt; app/detection/DetectionDetailViewModel.kt):
import detail.DetailActionLambda
import app.detection.DetectionDetailViewModel
*/

import app.picker.date.YearMonthPickerState as InfoRow
import app.picker.date.YearMonthPicker

import app.picker.date.YearMonthPickerFormat
import app.picker.date.YearMonthPickerItems

import app.compose.lambda.ScreenContentLambda

/* PENDING(shape/ShapeUtils.kt):
import shape.ShapeUtils
*/

import theme.AppColors

/* PENDING(ui/ToggleStateLambda.kt):
import ui.ToggleStateLambda
*/
import app.webview.TopBarLambda

import app.compat.libraryLambda

/**
 * Several lambda bodies merged into one class; [a] selects which body [invoke] runs.
 */
class j_2(
        @JvmField val b: Any?,
        @JvmField val c: Any?,
        @JvmField val d: Any?,
        @JvmField val a: Int,
) : (Any?, Any?) -> Any? {

        /**
         * Each selector casts b, c, d, p1 and p2 to the types its branch needs, so pairing a
         * selector with arguments built for another branch throws ClassCastException. Casts to
         * generic types such as MutableState<ReportLanguage> or () -> Unit check only the raw
         * type, so a wrong type argument fails later, where the value is used.
         */
        @Suppress("UNCHECKED_CAST")
        override fun invoke(p1: Any?, p2: Any?): Any? = when (a) {
                // Kinds 0-3 are private lambda bodies of Compose foundation.
                0 -> libraryLambda("androidx.compose.foundation.contextmenu.ContextMenuUiKt", "ContextMenuPopup\$lambda\$1", b as Modifier, c, d as (Any?) -> Any?, p1 as Composer, p2 as Int)
                1 -> libraryLambda("androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridDslKt", "rememberColumnSlots\$lambda\$0\$0", b as PaddingValues, c as StaggeredGridCells, d as Arrangement.Horizontal, p1 as Density, p2 as Constraints)
                2 -> libraryLambda("androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridDslKt", "rememberRowSlots\$lambda\$0\$0", b as PaddingValues, c as StaggeredGridCells, d as Arrangement.Vertical, p1 as Density, p2 as Constraints)
                3 -> libraryLambda("androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState", "detectCursorHandleDragGestures\$lambda\$3", b, c, d, p1 as PointerInputChange, p2 as Offset)
                /* PENDING(ia/f_2.kt; app/webview/TopBarLambda.java; app/editor/PhotoPickerUtils.kt; app/editor/ReportLanguage.kt; app/detection/DetectionDetailViewModel.kt):
                4 -> {
                        val config = b as ia.f_2
                        val mediaContent = c as ia.a_2
                        val item = d as () -> Unit
                        val composer = p1 as Composer
                        val changed = p2 as Int
                        // The low two bits of changed equal 2 when no parameter changed since the
                        // last composition. The body then runs only if that is not the case or the
                        // composer cannot skip. Otherwise skipToGroupEnd keeps the previously
                        // emitted UI.
                        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                                if (ComposerKt.isTraceInProgress()) {
                                        ComposerKt.traceEventStart(-1627335247, changed, -1,
                                                "github.leavesczy.matisse.internal.ui.MatissePage.<anonymous> (MatissePage.kt:70)")
                                }
                                // Both branches open a replace group with distinct keys, even the
                                // empty one. The group structure stays balanced, and switching
                                // config.b replaces the content instead of reusing the other
                                // branch's slots.
                                if (!config.b) {
                                        composer.startReplaceGroup(1646544899)
                                        ja.a_2.a(Modifier, mediaContent, item, composer, 6)
                                        composer.endReplaceGroup()
                                } else {
                                        composer.startReplaceGroup(1646742865)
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
                */
                5 -> {
                        val navController = b as j0_2
                        val pdfSource = c as String
                        val context = d as Context
                        // The navigation icon lambda captures navController. The actions
                        // lambda captures pdfSource and context. Both are remembered under
                        // fixed keys, so they are reused across recompositions.
                        compose(p1, p2) {
                                TopAppBar(
                                        title = AdditionalComposables.topBarTitle,
                                        navigationIcon = rememberComposableLambda(1594256195, true,
                                                TopBarLambda(navController, 3)) as @Composable () -> Unit,
                                        actions = remember(pdfSource, context) {
                                                ScreenContentLambda(3, pdfSource, context) } as @Composable RowScope.() -> Unit,
                                        colors = TopAppBarDefaults.topAppBarColors(containerColor = AppColors.topBar,
                                                titleContentColor = AppColors.textPrimary),
                                )
                        }
                        Unit
                }
                /* PENDING(ia/f_2.kt; app/editor/PhotoPickerUtils.kt; app/editor/ReportLanguage.kt; app/detection/DetectionDetailViewModel.kt):
                6 -> {
                        val context = b as Context
                        val onPicked = c as c.k
                        val matisseImage = d as MediaPickerLauncher
                        val type = p1 as ImageSource
                        val maxCount = p2 as Int
                        // The choice between the two pickers is made on every call, from the
                        // current context, not cached.
                        if (PhotoPickerUtils.isPhotoPickerAvailable(context)) {
                                Log.i("PhotoPicker", "使用系统 Photo Picker，多选 type=$type max=$maxCount")
                                // Maps ImageSource by ordinal. Any ordinal beyond 2 throws
                                // NoWhenBranchMatchedException, so a new ImageSource constant
                                // needs a branch here and in the fallback below.
                                val mt: g.g_2 = when (type.ordinal) {
                                        0 -> g.e_2.a
                                        1 -> g.f_2.a
                                        2 -> g.d_2.a
                                        else -> throw NoWhenBranchMatchedException()
                                }
                                // The request count is capped at 9: maxCount 12 asks for 9, and
                                // maxCount 5 asks for 5. Values of 9 or less, including zero or
                                // negatives, pass through unchanged.
                                onPicked.a(PhotoPickerUtils.buildRequest(mt, if (maxCount > 9) 9 else maxCount))
                        } else {
                                // The fallback launcher receives only the type, so maxCount has no
                                // effect on this path.
                                Log.i("PhotoPicker", "Photo Picker 不可用，回退 Matisse，多选 type=$type")
                                val mt: Any = when (type.ordinal) {
                                        0 -> ga.k.a
                                        1 -> ga.m_2.a
                                        2 -> ga.j_2.a
                                        else -> throw NoWhenBranchMatchedException()
                                }
                                matisseImage.launch.invoke(mt)
                        }
                        Unit
                }
                7 -> {
                        val title = b as String
                        val selectedLang = c as MutableState<ReportLanguage>
                        val showLangMenu = d as MutableState<Boolean>
                        val composer = p1 as Composer
                        val changed = p2 as Int
                        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                                if (ComposerKt.isTraceInProgress()) {
                                        ComposerKt.traceEventStart(-1697708373, changed, -1,
                                                "com.example.app.ui.component.ReportDialog.<anonymous> (ReportDialog.kt:91)")
                                }
                                // Column
                                val columnModifier = Modifier.fillMaxWidth()
                                val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                                val columnKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                                val columnLocals = composer.currentCompositionLocalMap
                                val columnMaterialized = ComposedModifierKt.materializeModifier(composer, columnModifier)
                                val columnConstructor = ComposeUiNode.Constructor
                                // A missing applier is rejected before any node is started.
                                // invalidApplier throws, so no half-built node is left behind.
                                if (composer.applier == null) {
                                        ComposablesKt.invalidApplier()
                                }
                                composer.startReusableNode()
                                // On first composition a new layout node is created. On
                                // recomposition the existing node in the slot table is reused and
                                // only updated below.
                                if (composer.inserting) {
                                        composer.createNode(columnConstructor)
                                } else {
                                        composer.useNode()
                                }
                                val columnUpdater = Updater.constructor_impl(composer)
                                androidx.compose.animation.a_2.w(ComposeUiNode.Companion, columnUpdater, columnPolicy,
                                        columnUpdater, columnLocals)
                                // The materialized modifier is applied after the measure policy
                                // and composition locals have been set on the node.
                                Updater.set_impl_2(columnUpdater, columnMaterialized,
                                        androidx.compose.animation.a_2.q(ComposeUiNode.Companion, columnUpdater,
                                                columnKeyHash, columnUpdater))
                                val columnScope = ColumnScopeInstance
                                TextKt.Text_Nvy7gAk(title, Modifier.fillMaxWidth(), AppColors.textPrimary, null, 16.sp,
                                        null, FontWeight.Medium, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0,
                                        null, null, composer, 1597488, 0, 261032)
                                // Box aligned to the end, holding the language selector and its menu
                                val boxModifier = with(columnScope) { Modifier.align(Alignment.End) }
                                // Alignment.TopStart with propagateMinConstraints false lets the
                                // text and the menu keep their own measured sizes inside the Box.
                                val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                                val boxKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                                val boxLocals = composer.currentCompositionLocalMap
                                val boxMaterialized = ComposedModifierKt.materializeModifier(composer, boxModifier)
                                val boxConstructor = ComposeUiNode.Constructor
                                if (composer.applier == null) {
                                        ComposablesKt.invalidApplier()
                                }
                                composer.startReusableNode()
                                if (composer.inserting) {
                                        composer.createNode(boxConstructor)
                                } else {
                                        composer.useNode()
                                }
                                val boxUpdater = Updater.constructor_impl(composer)
                                androidx.compose.animation.a_2.w(ComposeUiNode.Companion, boxUpdater, boxPolicy,
                                        boxUpdater, boxLocals)
                                Updater.set_impl_2(boxUpdater, boxMaterialized,
                                        androidx.compose.animation.a_2.q(ComposeUiNode.Companion, boxUpdater,
                                                boxKeyHash, boxUpdater))
                                // The selector text is the label plus a trailing marker. A label
                                // "X" shows as "X ▾". It is rebuilt whenever selectedLang changes,
                                // because .value is read during composition.
                                val langText = selectedLang.value.label + " ▾"
                                val langClip = Modifier.clip(RoundedCornerShape(4.dp))
                                // Remembered with no keys, so the handler is created once for this
                                // slot. It stays bound to the showLangMenu instance captured at
                                // that first composition.
                                var onLangClick = composer.rememberedValue()
                                if (onLangClick === Composer.Empty) {
                                        onLangClick = ToggleStateLambda(showLangMenu, 19)
                                        composer.updateRememberedValue(onLangClick)
                                }
                                val langModifier = langClip.clickable(onClick = onLangClick as () -> Unit)
                                        .padding(horizontal = 6.dp, vertical = 4.dp)
                                TextKt.Text_Nvy7gAk(langText, langModifier, AppColors.accent, null, 13.sp, null,
                                        FontWeight.Medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                                        composer, 1597440, 0, 262056)
                                // Reading showLangMenu.value here subscribes this scope, so
                                // toggling it recomposes and opens or closes the menu.
                                val expanded = showLangMenu.value
                                // Same no-key remember as the click handler. Dismissal acts on the
                                // showLangMenu captured on first composition.
                                var onDismissMenu = composer.rememberedValue()
                                if (onDismissMenu === Composer.Empty) {
                                        onDismissMenu = ToggleStateLambda(showLangMenu, 20)
                                        composer.updateRememberedValue(onDismissMenu)
                                }
                                // The menu content receives both states so choosing an entry can
                                // update selectedLang and showLangMenu.
                                AndroidMenu_androidKt.DropdownMenu_IlH_yew(expanded, onDismissMenu as () -> Unit, null,
                                        0L, null, null, null, 0L, 0.0f, 0.0f, null,
                                        ComposableLambdaKt.rememberComposableLambda(-744099956, true,
                                                DialogButtonContent(selectedLang, showLangMenu, 2), composer, 54),
                                        composer, 48, 48, 2044)
                                // The first endNode closes the Box holding the selector and menu.
                                // It must come before the second, which closes the enclosing
                                // Column.
                                composer.endNode()
                                // Closes the Column opened above. Every startReusableNode in this
                                // branch needs exactly one matching endNode.
                                composer.endNode()
                                if (ComposerKt.isTraceInProgress()) {
                                        ComposerKt.traceEventEnd()
                                }
                        } else {
                                composer.skipToGroupEnd()
                        }
                        Unit
                }
                8 -> {
                        val vm = b as DetectionDetailViewModel
                        // isSaving.value is read as a Boolean below. A non-Boolean value makes the
                        // cast throw.
                        val isSaving = vm.isTraceMode
                        val navController = c as j0_2
                        val context = d as Context
                        val composer = p1 as Composer
                        val changed = p2 as Int
                        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                                if (ComposerKt.isTraceInProgress()) {
                                        ComposerKt.traceEventStart(576878994, changed, -1,
                                                "com.example.app.ui.detection.detail.DetectionDetailScreen.<anonymous> (DetectionDetailScreen.kt:967)")
                                }
                                // Row of three action buttons
                                val rowModifier = Modifier.fillMaxWidth()
                                        .padding(horizontal = 12.dp, vertical = 8.dp)
                                        .navigationBarsPadding()
                                // With three weighted children and 8.dp spacing, each child gets
                                // (row width − 24dp padding − 16dp of gaps) / 3. A 360dp wide row
                                // leaves 320dp, so each button is about 106.7dp.
                                val rowPolicy = RowKt.rowMeasurePolicy(Arrangement.spacedBy(8.dp),
                                        Alignment.CenterVertically, composer, 54)
                                val rowKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                                val rowLocals = composer.currentCompositionLocalMap
                                val rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier)
                                val rowConstructor = ComposeUiNode.Constructor
                                if (composer.applier == null) {
                                        ComposablesKt.invalidApplier()
                                }
                                composer.startReusableNode()
                                if (composer.inserting) {
                                        composer.createNode(rowConstructor)
                                } else {
                                        composer.useNode()
                                }
                                val rowUpdater = Updater.constructor_impl(composer)
                                androidx.compose.animation.a_2.w(ComposeUiNode.Companion, rowUpdater, rowPolicy,
                                        rowUpdater, rowLocals)
                                Updater.set_impl_2(rowUpdater, rowMaterialized,
                                        androidx.compose.animation.a_2.q(ComposeUiNode.Companion, rowUpdater,
                                                rowKeyHash, rowUpdater))
                                val rowScope = RowScopeInstance
                                val actionHeight = 44.dp
                                val cornerRadius = 6f
                */

                                /* PENDING(app/detection/DetectionDetailViewModel.kt):
                                // weight(1f) comes from the Row scope, so this modifier is only
                                // valid for a direct child of the Row opened above.
                                val restrictedBackground = ShapeUtils.roundedCorners(
                                        with(rowScope) { Modifier.weight(1.0f) }.height(actionHeight), cornerRadius)
                                        .background(Color(0xFFBFC2C6))
                                // All three buttons share this rule: clicks are disabled while
                                // isSaving.value is true.
                                val restrictedEnabled = !(isSaving.value as Boolean)
                                // Plain `or` rather than `||` is deliberate: both changedInstance
                                // calls must run on every composition because each one records its
                                // argument in the slot table. Short-circuiting would skip a
                                // recording and shift the slots read after it.
                                val restrictedChanged = composer.changedInstance(navController) or composer.changedInstance(vm)
                                var onRestricted = composer.rememberedValue()
                                // The handler is rebuilt when navController or vm is a new
                                // instance, so it never acts on a stale screen or view model.
                                if (restrictedChanged || onRestricted === Composer.Empty) {
                                        onRestricted = DetailActionLambda(navController, vm, 0)
                                        composer.updateRememberedValue(onRestricted)
                                }
                                val restrictedModifier = restrictedBackground.clickable(enabled = restrictedEnabled,
                                        onClick = onRestricted as () -> Unit)
                                // Alignment.Center centres each label inside its 44.dp tall
                                // button.
                                val restrictedPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                                val restrictedKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                                val restrictedLocals = composer.currentCompositionLocalMap
                                val restrictedMaterialized = ComposedModifierKt.materializeModifier(composer, restrictedModifier)
                                val restrictedConstructor = ComposeUiNode.Constructor
                                if (composer.applier == null) {
                                        ComposablesKt.invalidApplier()
                                }
                                composer.startReusableNode()
                                if (composer.inserting) {
                                        composer.createNode(restrictedConstructor)
                                } else {
                                        composer.useNode()
                                }
                                val restrictedUpdater = Updater.constructor_impl(composer)
                                androidx.compose.animation.a_2.w(ComposeUiNode.Companion, restrictedUpdater,
                                        restrictedPolicy, restrictedUpdater, restrictedLocals)
                                Updater.set_impl_2(restrictedUpdater, restrictedMaterialized,
                                        androidx.compose.animation.a_2.q(ComposeUiNode.Companion, restrictedUpdater,
                                                restrictedKeyHash, restrictedUpdater))
                                TextKt.Text_Nvy7gAk("受限不可检", null, Color.White, null, 13.sp, null, null, null, 0L,
                                        null, null, 0L, 0, false, 0, 0, null, null, composer, 24966, 0, 262122)
                                // Each button's Box is closed before the next one starts, keeping
                                // the three boxes siblings inside the Row.
                                composer.endNode()
                                */

                                /* PENDING(app/detection/DetectionDetailViewModel.kt):
                                val missingBackground = ShapeUtils.roundedCorners(
                                        with(rowScope) { Modifier.weight(1.0f) }.height(actionHeight), cornerRadius)
                                        .background(Color(0xFFE53F3F))
                                val missingEnabled = !(isSaving.value as Boolean)
                                val missingChanged = composer.changedInstance(navController) or composer.changedInstance(vm)
                                var onMissing = composer.rememberedValue()
                                if (missingChanged || onMissing === Composer.Empty) {
                                        onMissing = DetailActionLambda(navController, vm, 1)
                                        composer.updateRememberedValue(onMissing)
                                }
                                val missingModifier = missingBackground.clickable(enabled = missingEnabled,
                                        onClick = onMissing as () -> Unit)
                                val missingPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                                val missingKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                                val missingLocals = composer.currentCompositionLocalMap
                                val missingMaterialized = ComposedModifierKt.materializeModifier(composer, missingModifier)
                                val missingConstructor = ComposeUiNode.Constructor
                                if (composer.applier == null) {
                                        ComposablesKt.invalidApplier()
                                }
                                composer.startReusableNode()
                                if (composer.inserting) {
                                        composer.createNode(missingConstructor)
                                } else {
                                        composer.useNode()
                                }
                                val missingUpdater = Updater.constructor_impl(composer)
                                androidx.compose.animation.a_2.w(ComposeUiNode.Companion, missingUpdater, missingPolicy,
                                        missingUpdater, missingLocals)
                                Updater.set_impl_2(missingUpdater, missingMaterialized,
                                        androidx.compose.animation.a_2.q(ComposeUiNode.Companion, missingUpdater,
                                                missingKeyHash, missingUpdater))
                                TextKt.Text_Nvy7gAk("未配备此部件", null, Color.White, null, 13.sp, null, null, null,
                                        0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 24966, 0, 262122)
                                composer.endNode()
                                */

                                /* PENDING(app/detection/DetectionDetailViewModel.kt):
                                val saveBackground = ShapeUtils.roundedCorners(
                                        with(rowScope) { Modifier.weight(1.0f) }.height(actionHeight), cornerRadius)
                                        .background(Color(0xFF0072FF))
                                val saveEnabled = !(isSaving.value as Boolean)
                                // Same non-short-circuit `or` as above. This action also depends
                                // on context, so a new Context instance rebuilds the remembered
                                // click handler too.
                                val saveChanged = composer.changedInstance(navController) or composer.changedInstance(vm) or
                                        composer.changedInstance(context)
                                var onSave = composer.rememberedValue()
                                if (saveChanged || onSave === Composer.Empty) {
                                        // Unlike the other two buttons, the save handler also
                                        // captures context.
                                        onSave = androidx.compose.foundation.lazy.j_2(navController, vm, context, 8)
                                        composer.updateRememberedValue(onSave)
                                }
                                val saveModifier = saveBackground.clickable(enabled = saveEnabled,
                                        onClick = onSave as () -> Unit)
                                val savePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                                val saveKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                                val saveLocals = composer.currentCompositionLocalMap
                                val saveMaterialized = ComposedModifierKt.materializeModifier(composer, saveModifier)
                                val saveConstructor = ComposeUiNode.Constructor
                                if (composer.applier == null) {
                                        ComposablesKt.invalidApplier()
                                }
                                composer.startReusableNode()
                                if (composer.inserting) {
                                        composer.createNode(saveConstructor)
                                } else {
                                        composer.useNode()
                                }
                                val saveUpdater = Updater.constructor_impl(composer)
                                androidx.compose.animation.a_2.w(ComposeUiNode.Companion, saveUpdater, savePolicy,
                                        saveUpdater, saveLocals)
                                Updater.set_impl_2(saveUpdater, saveMaterialized,
                                        androidx.compose.animation.a_2.q(ComposeUiNode.Companion, saveUpdater,
                                                saveKeyHash, saveUpdater))
                                TextKt.Text_Nvy7gAk("保存", null, Color.White, null, 13.sp, null, null, null, 0L, null,
                                        null, 0L, 0, false, 0, 0, null, null, composer, 24966, 0, 262122)
                                composer.endNode()
                                // Closes the Row. The three preceding endNode calls each closed
                                // one button Box.
                                composer.endNode()
                                if (ComposerKt.isTraceInProgress()) {
                                        ComposerKt.traceEventEnd()
                                }
                        } else {
                                composer.skipToGroupEnd()
                        }
                        Unit
                }
                                */
                else -> {
                        // Any selector outside 0 to 8, negatives included, runs this branch.
                        val row = b as InfoRow
                        val items = c as YearMonthPickerItems
                        val format = d as YearMonthPickerFormat
                        // Only row, items and format are supplied. Every other picker
                        // parameter is left at its default.
                        compose(p1, p2) { YearMonthPicker(state = row, items = items, format = format) }
                }
        }

        // Runs a composable body with the composer and change flags this lambda was invoked with.
        @Suppress("UNCHECKED_CAST")
        private fun compose(composer: Any?, changed: Any?, content: @Composable () -> Unit) {
                (content as (Composer, Int) -> Unit)(composer as Composer, changed as Int)
        }
}
