package androidx.compose.foundation.contextmenu

import android.content.Context
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
// PENDING(app/detection/DetectionDetailViewModel.kt): import androidx.compose.foundation.layout.BoxKt
// PENDING(app/detection/DetectionDetailViewModel.kt): import androidx.compose.foundation.layout.ColumnKt
// PENDING(app/detection/DetectionDetailViewModel.kt): import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingValues
// PENDING(app/detection/DetectionDetailViewModel.kt): import androidx.compose.foundation.layout.RowKt
// PENDING(app/detection/DetectionDetailViewModel.kt): import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.shape.RoundedCornerShape
// PENDING(app/detection/DetectionDetailViewModel.kt): import androidx.compose.material3.AndroidMenu_androidKt
// PENDING(app/detection/DetectionDetailViewModel.kt): import androidx.compose.material3.AppBarKt
// PENDING(app/detection/DetectionDetailViewModel.kt): import androidx.compose.material3.TextKt
import androidx.compose.material3.TopAppBarDefaults
// PENDING(app/detection/DetectionDetailViewModel.kt): import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
// PENDING(app/detection/DetectionDetailViewModel.kt): import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
// PENDING(app/detection/DetectionDetailViewModel.kt): import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
// PENDING(app/detection/DetectionDetailViewModel.kt): import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputChange
// PENDING(app/detection/DetectionDetailViewModel.kt): import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// PENDING(app/webview/TopBarLambda.java): import b6.j0_2

// PENDING(app/editor/AdditionalComposables.kt): import app.editor.AdditionalComposables
// PENDING(app/editor/DialogButtonContent.kt): import app.editor.DialogButtonContent
// PENDING(app/editor/ImageSource.kt): import app.editor.ImageSource
// PENDING(component/MediaPickerLauncher.kt): import component.MediaPickerLauncher
// PENDING(app/editor/PhotoPickerUtils.kt): import app.editor.PhotoPickerUtils
// PENDING(app/editor/ReportLanguage.kt): import app.editor.ReportLanguage

// PENDING(detail/DetailActionLambda.kt): import detail.DetailActionLambda
// PENDING(app/detection/DetectionDetailViewModel.kt): import app.detection.DetectionDetailViewModel

import app.picker.date.YearMonthPickerState as InfoRow
import app.picker.date.YearMonthPicker

import app.picker.date.YearMonthPickerFormat
import app.picker.date.YearMonthPickerItems

// PENDING(app/compose/lambda/ScreenContentLambda.kt): import app.compose.lambda.ScreenContentLambda

// PENDING(shape/ShapeUtils.kt): import shape.ShapeUtils

// PENDING(theme/AppColors.kt): import theme.AppColors

// PENDING(ui/ToggleStateLambda.kt): import ui.ToggleStateLambda
// PENDING(app/webview/TopBarLambda.java): import app.webview.TopBarLambda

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
                // PENDING(ia/f_2.kt): 4 -> {
                // PENDING(ia/f_2.kt):         val config = b as ia.f_2
                // PENDING(ia/f_2.kt):         val mediaContent = c as ia.a_2
                // PENDING(ia/f_2.kt):         val item = d as () -> Unit
                // PENDING(ia/f_2.kt):         val composer = p1 as Composer
                // PENDING(ia/f_2.kt):         val changed = p2 as Int
                // PENDING(ia/f_2.kt):         // The low two bits of changed equal 2 when no parameter changed since the
                // PENDING(ia/f_2.kt):         // last composition. The body then runs only if that is not the case or the
                // PENDING(ia/f_2.kt):         // composer cannot skip. Otherwise skipToGroupEnd keeps the previously
                // PENDING(ia/f_2.kt):         // emitted UI.
                // PENDING(ia/f_2.kt):         if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                // PENDING(ia/f_2.kt):                 if (ComposerKt.isTraceInProgress()) {
                // PENDING(ia/f_2.kt):                         ComposerKt.traceEventStart(-1627335247, changed, -1,
                // PENDING(ia/f_2.kt):                                 "github.leavesczy.matisse.internal.ui.MatissePage.<anonymous> (MatissePage.kt:70)")
                // PENDING(ia/f_2.kt):                 }
                // PENDING(ia/f_2.kt):                 // Both branches open a replace group with distinct keys, even the
                // PENDING(ia/f_2.kt):                 // empty one. The group structure stays balanced, and switching
                // PENDING(ia/f_2.kt):                 // config.b replaces the content instead of reusing the other
                // PENDING(ia/f_2.kt):                 // branch's slots.
                // PENDING(ia/f_2.kt):                 if (!config.b) {
                // PENDING(ia/f_2.kt):                         composer.startReplaceGroup(1646544899)
                // PENDING(ia/f_2.kt):                         ja.a_2.a(Modifier, mediaContent, item, composer, 6)
                // PENDING(ia/f_2.kt):                         composer.endReplaceGroup()
                // PENDING(ia/f_2.kt):                 } else {
                // PENDING(ia/f_2.kt):                         composer.startReplaceGroup(1646742865)
                // PENDING(ia/f_2.kt):                         composer.endReplaceGroup()
                // PENDING(ia/f_2.kt):                 }
                // PENDING(ia/f_2.kt):                 if (ComposerKt.isTraceInProgress()) {
                // PENDING(ia/f_2.kt):                         ComposerKt.traceEventEnd()
                // PENDING(ia/f_2.kt):                 }
                // PENDING(ia/f_2.kt):         } else {
                // PENDING(ia/f_2.kt):                 composer.skipToGroupEnd()
                // PENDING(ia/f_2.kt):         }
                // PENDING(ia/f_2.kt):         Unit
                // PENDING(ia/f_2.kt): }
                // PENDING(app/webview/TopBarLambda.java): 5 -> {
                // PENDING(app/webview/TopBarLambda.java):         val navController = b as j0_2
                // PENDING(app/webview/TopBarLambda.java):         val pdfSource = c as String
                // PENDING(app/webview/TopBarLambda.java):         val context = d as Context
                // PENDING(app/webview/TopBarLambda.java):         val composer = p1 as Composer
                // PENDING(app/webview/TopBarLambda.java):         val changed = p2 as Int
                // PENDING(app/webview/TopBarLambda.java):         if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                // PENDING(app/webview/TopBarLambda.java):                 if (ComposerKt.isTraceInProgress()) {
                // PENDING(app/webview/TopBarLambda.java):                         ComposerKt.traceEventStart(1049390921, changed, -1,
                // PENDING(app/webview/TopBarLambda.java):                                 "com.example.app.ui.component.PdfViewerScreen.<anonymous> (PdfViewerScreen.kt:83)")
                // PENDING(app/webview/TopBarLambda.java):                 }
                // PENDING(app/webview/TopBarLambda.java):                 // The navigation icon lambda captures navController. The actions
                // PENDING(app/webview/TopBarLambda.java):                 // lambda captures pdfSource and context. Both are remembered under
                // PENDING(app/webview/TopBarLambda.java):                 // fixed keys, so they are reused across recompositions.
                // PENDING(app/webview/TopBarLambda.java):                 AppBarKt.TopAppBar_GHTll3U(
                // PENDING(app/webview/TopBarLambda.java):                         AdditionalComposables.topBarTitle,
                // PENDING(app/webview/TopBarLambda.java):                         null,
                // PENDING(app/webview/TopBarLambda.java):                         ComposableLambdaKt.rememberComposableLambda(1594256195, true,
                // PENDING(app/webview/TopBarLambda.java):                                 TopBarLambda(navController, 3), composer, 54),
                // PENDING(app/webview/TopBarLambda.java):                         ComposableLambdaKt.rememberComposableLambda(-2077096646, true,
                // PENDING(app/webview/TopBarLambda.java):                                 ScreenContentLambda(3, pdfSource, context), composer, 54),
                // PENDING(app/webview/TopBarLambda.java):                         0.0f,
                // PENDING(app/webview/TopBarLambda.java):                         null,
                // PENDING(app/webview/TopBarLambda.java):                         TopAppBarDefaults.topAppBarColors_5tl4gsc(AppColors.topBar, 0L, 0L,
                // PENDING(app/webview/TopBarLambda.java):                                 AppColors.textPrimary, 0L, 0L, composer,
                // PENDING(app/webview/TopBarLambda.java):                                 (TopAppBarDefaults.`$stable` shl 18) or 0xc06, 54),
                // PENDING(app/webview/TopBarLambda.java):                         null,
                // PENDING(app/webview/TopBarLambda.java):                         composer,
                // PENDING(app/webview/TopBarLambda.java):                         3462,
                // PENDING(app/webview/TopBarLambda.java):                         178,
                // PENDING(app/webview/TopBarLambda.java):                 )
                // PENDING(app/webview/TopBarLambda.java):                 if (ComposerKt.isTraceInProgress()) {
                // PENDING(app/webview/TopBarLambda.java):                         ComposerKt.traceEventEnd()
                // PENDING(app/webview/TopBarLambda.java):                 }
                // PENDING(app/webview/TopBarLambda.java):         } else {
                // PENDING(app/webview/TopBarLambda.java):                 composer.skipToGroupEnd()
                // PENDING(app/webview/TopBarLambda.java):         }
                // PENDING(app/webview/TopBarLambda.java):         Unit
                // PENDING(app/webview/TopBarLambda.java): }
                // PENDING(app/editor/PhotoPickerUtils.kt): 6 -> {
                // PENDING(app/editor/PhotoPickerUtils.kt):         val context = b as Context
                // PENDING(app/editor/PhotoPickerUtils.kt):         val onPicked = c as c.k
                // PENDING(app/editor/PhotoPickerUtils.kt):         val matisseImage = d as MediaPickerLauncher
                // PENDING(app/editor/PhotoPickerUtils.kt):         val type = p1 as ImageSource
                // PENDING(app/editor/PhotoPickerUtils.kt):         val maxCount = p2 as Int
                // PENDING(app/editor/PhotoPickerUtils.kt):         // The choice between the two pickers is made on every call, from the
                // PENDING(app/editor/PhotoPickerUtils.kt):         // current context, not cached.
                // PENDING(app/editor/PhotoPickerUtils.kt):         if (PhotoPickerUtils.isPhotoPickerAvailable(context)) {
                // PENDING(app/editor/PhotoPickerUtils.kt):                 Log.i("PhotoPicker", "使用系统 Photo Picker，多选 type=$type max=$maxCount")
                // PENDING(app/editor/PhotoPickerUtils.kt):                 // Maps ImageSource by ordinal. Any ordinal beyond 2 throws
                // PENDING(app/editor/PhotoPickerUtils.kt):                 // NoWhenBranchMatchedException, so a new ImageSource constant
                // PENDING(app/editor/PhotoPickerUtils.kt):                 // needs a branch here and in the fallback below.
                // PENDING(app/editor/PhotoPickerUtils.kt):                 val mt: g.g_2 = when (type.ordinal) {
                // PENDING(app/editor/PhotoPickerUtils.kt):                         0 -> g.e_2.a
                // PENDING(app/editor/PhotoPickerUtils.kt):                         1 -> g.f_2.a
                // PENDING(app/editor/PhotoPickerUtils.kt):                         2 -> g.d_2.a
                // PENDING(app/editor/PhotoPickerUtils.kt):                         else -> throw NoWhenBranchMatchedException()
                // PENDING(app/editor/PhotoPickerUtils.kt):                 }
                // PENDING(app/editor/PhotoPickerUtils.kt):                 // The request count is capped at 9: maxCount 12 asks for 9, and
                // PENDING(app/editor/PhotoPickerUtils.kt):                 // maxCount 5 asks for 5. Values of 9 or less, including zero or
                // PENDING(app/editor/PhotoPickerUtils.kt):                 // negatives, pass through unchanged.
                // PENDING(app/editor/PhotoPickerUtils.kt):                 onPicked.a(PhotoPickerUtils.buildRequest(mt, if (maxCount > 9) 9 else maxCount))
                // PENDING(app/editor/PhotoPickerUtils.kt):         } else {
                // PENDING(app/editor/PhotoPickerUtils.kt):                 // The fallback launcher receives only the type, so maxCount has no
                // PENDING(app/editor/PhotoPickerUtils.kt):                 // effect on this path.
                // PENDING(app/editor/PhotoPickerUtils.kt):                 Log.i("PhotoPicker", "Photo Picker 不可用，回退 Matisse，多选 type=$type")
                // PENDING(app/editor/PhotoPickerUtils.kt):                 val mt: Any = when (type.ordinal) {
                // PENDING(app/editor/PhotoPickerUtils.kt):                         0 -> ga.k.a
                // PENDING(app/editor/PhotoPickerUtils.kt):                         1 -> ga.m_2.a
                // PENDING(app/editor/PhotoPickerUtils.kt):                         2 -> ga.j_2.a
                // PENDING(app/editor/PhotoPickerUtils.kt):                         else -> throw NoWhenBranchMatchedException()
                // PENDING(app/editor/PhotoPickerUtils.kt):                 }
                // PENDING(app/editor/PhotoPickerUtils.kt):                 matisseImage.launch.invoke(mt)
                // PENDING(app/editor/PhotoPickerUtils.kt):         }
                // PENDING(app/editor/PhotoPickerUtils.kt):         Unit
                // PENDING(app/editor/PhotoPickerUtils.kt): }
                // PENDING(app/editor/ReportLanguage.kt): 7 -> {
                // PENDING(app/editor/ReportLanguage.kt):         val title = b as String
                // PENDING(app/editor/ReportLanguage.kt):         val selectedLang = c as MutableState<ReportLanguage>
                // PENDING(app/editor/ReportLanguage.kt):         val showLangMenu = d as MutableState<Boolean>
                // PENDING(app/editor/ReportLanguage.kt):         val composer = p1 as Composer
                // PENDING(app/editor/ReportLanguage.kt):         val changed = p2 as Int
                // PENDING(app/editor/ReportLanguage.kt):         if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                // PENDING(app/editor/ReportLanguage.kt):                 if (ComposerKt.isTraceInProgress()) {
                // PENDING(app/editor/ReportLanguage.kt):                         ComposerKt.traceEventStart(-1697708373, changed, -1,
                // PENDING(app/editor/ReportLanguage.kt):                                 "com.example.app.ui.component.ReportDialog.<anonymous> (ReportDialog.kt:91)")
                // PENDING(app/editor/ReportLanguage.kt):                 }
                // PENDING(app/editor/ReportLanguage.kt):                 // Column
                // PENDING(app/editor/ReportLanguage.kt):                 val columnModifier = Modifier.fillMaxWidth()
                // PENDING(app/editor/ReportLanguage.kt):                 val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                // PENDING(app/editor/ReportLanguage.kt):                 val columnKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                // PENDING(app/editor/ReportLanguage.kt):                 val columnLocals = composer.currentCompositionLocalMap
                // PENDING(app/editor/ReportLanguage.kt):                 val columnMaterialized = ComposedModifierKt.materializeModifier(composer, columnModifier)
                // PENDING(app/editor/ReportLanguage.kt):                 val columnConstructor = ComposeUiNode.Constructor
                // PENDING(app/editor/ReportLanguage.kt):                 // A missing applier is rejected before any node is started.
                // PENDING(app/editor/ReportLanguage.kt):                 // invalidApplier throws, so no half-built node is left behind.
                // PENDING(app/editor/ReportLanguage.kt):                 if (composer.applier == null) {
                // PENDING(app/editor/ReportLanguage.kt):                         ComposablesKt.invalidApplier()
                // PENDING(app/editor/ReportLanguage.kt):                 }
                // PENDING(app/editor/ReportLanguage.kt):                 composer.startReusableNode()
                // PENDING(app/editor/ReportLanguage.kt):                 // On first composition a new layout node is created. On
                // PENDING(app/editor/ReportLanguage.kt):                 // recomposition the existing node in the slot table is reused and
                // PENDING(app/editor/ReportLanguage.kt):                 // only updated below.
                // PENDING(app/editor/ReportLanguage.kt):                 if (composer.inserting) {
                // PENDING(app/editor/ReportLanguage.kt):                         composer.createNode(columnConstructor)
                // PENDING(app/editor/ReportLanguage.kt):                 } else {
                // PENDING(app/editor/ReportLanguage.kt):                         composer.useNode()
                // PENDING(app/editor/ReportLanguage.kt):                 }
                // PENDING(app/editor/ReportLanguage.kt):                 val columnUpdater = Updater.constructor_impl(composer)
                // PENDING(app/editor/ReportLanguage.kt):                 androidx.compose.animation.a_2.w(ComposeUiNode.Companion, columnUpdater, columnPolicy,
                // PENDING(app/editor/ReportLanguage.kt):                         columnUpdater, columnLocals)
                // PENDING(app/editor/ReportLanguage.kt):                 // The materialized modifier is applied after the measure policy
                // PENDING(app/editor/ReportLanguage.kt):                 // and composition locals have been set on the node.
                // PENDING(app/editor/ReportLanguage.kt):                 Updater.set_impl_2(columnUpdater, columnMaterialized,
                // PENDING(app/editor/ReportLanguage.kt):                         androidx.compose.animation.a_2.q(ComposeUiNode.Companion, columnUpdater,
                // PENDING(app/editor/ReportLanguage.kt):                                 columnKeyHash, columnUpdater))
                // PENDING(app/editor/ReportLanguage.kt):                 val columnScope = ColumnScopeInstance
                // PENDING(app/editor/ReportLanguage.kt):                 TextKt.Text_Nvy7gAk(title, Modifier.fillMaxWidth(), AppColors.textPrimary, null, 16.sp,
                // PENDING(app/editor/ReportLanguage.kt):                         null, FontWeight.Medium, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0,
                // PENDING(app/editor/ReportLanguage.kt):                         null, null, composer, 1597488, 0, 261032)
                // PENDING(app/editor/ReportLanguage.kt):                 // Box aligned to the end, holding the language selector and its menu
                // PENDING(app/editor/ReportLanguage.kt):                 val boxModifier = with(columnScope) { Modifier.align(Alignment.End) }
                // PENDING(app/editor/ReportLanguage.kt):                 // Alignment.TopStart with propagateMinConstraints false lets the
                // PENDING(app/editor/ReportLanguage.kt):                 // text and the menu keep their own measured sizes inside the Box.
                // PENDING(app/editor/ReportLanguage.kt):                 val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                // PENDING(app/editor/ReportLanguage.kt):                 val boxKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                // PENDING(app/editor/ReportLanguage.kt):                 val boxLocals = composer.currentCompositionLocalMap
                // PENDING(app/editor/ReportLanguage.kt):                 val boxMaterialized = ComposedModifierKt.materializeModifier(composer, boxModifier)
                // PENDING(app/editor/ReportLanguage.kt):                 val boxConstructor = ComposeUiNode.Constructor
                // PENDING(app/editor/ReportLanguage.kt):                 if (composer.applier == null) {
                // PENDING(app/editor/ReportLanguage.kt):                         ComposablesKt.invalidApplier()
                // PENDING(app/editor/ReportLanguage.kt):                 }
                // PENDING(app/editor/ReportLanguage.kt):                 composer.startReusableNode()
                // PENDING(app/editor/ReportLanguage.kt):                 if (composer.inserting) {
                // PENDING(app/editor/ReportLanguage.kt):                         composer.createNode(boxConstructor)
                // PENDING(app/editor/ReportLanguage.kt):                 } else {
                // PENDING(app/editor/ReportLanguage.kt):                         composer.useNode()
                // PENDING(app/editor/ReportLanguage.kt):                 }
                // PENDING(app/editor/ReportLanguage.kt):                 val boxUpdater = Updater.constructor_impl(composer)
                // PENDING(app/editor/ReportLanguage.kt):                 androidx.compose.animation.a_2.w(ComposeUiNode.Companion, boxUpdater, boxPolicy,
                // PENDING(app/editor/ReportLanguage.kt):                         boxUpdater, boxLocals)
                // PENDING(app/editor/ReportLanguage.kt):                 Updater.set_impl_2(boxUpdater, boxMaterialized,
                // PENDING(app/editor/ReportLanguage.kt):                         androidx.compose.animation.a_2.q(ComposeUiNode.Companion, boxUpdater,
                // PENDING(app/editor/ReportLanguage.kt):                                 boxKeyHash, boxUpdater))
                // PENDING(app/editor/ReportLanguage.kt):                 // The selector text is the label plus a trailing marker. A label
                // PENDING(app/editor/ReportLanguage.kt):                 // "X" shows as "X ▾". It is rebuilt whenever selectedLang changes,
                // PENDING(app/editor/ReportLanguage.kt):                 // because .value is read during composition.
                // PENDING(app/editor/ReportLanguage.kt):                 val langText = selectedLang.value.label + " ▾"
                // PENDING(app/editor/ReportLanguage.kt):                 val langClip = Modifier.clip(RoundedCornerShape(4.dp))
                // PENDING(app/editor/ReportLanguage.kt):                 // Remembered with no keys, so the handler is created once for this
                // PENDING(app/editor/ReportLanguage.kt):                 // slot. It stays bound to the showLangMenu instance captured at
                // PENDING(app/editor/ReportLanguage.kt):                 // that first composition.
                // PENDING(app/editor/ReportLanguage.kt):                 var onLangClick = composer.rememberedValue()
                // PENDING(app/editor/ReportLanguage.kt):                 if (onLangClick === Composer.Empty) {
                // PENDING(app/editor/ReportLanguage.kt):                         onLangClick = ToggleStateLambda(showLangMenu, 19)
                // PENDING(app/editor/ReportLanguage.kt):                         composer.updateRememberedValue(onLangClick)
                // PENDING(app/editor/ReportLanguage.kt):                 }
                // PENDING(app/editor/ReportLanguage.kt):                 val langModifier = langClip.clickable(onClick = onLangClick as () -> Unit)
                // PENDING(app/editor/ReportLanguage.kt):                         .padding(horizontal = 6.dp, vertical = 4.dp)
                // PENDING(app/editor/ReportLanguage.kt):                 TextKt.Text_Nvy7gAk(langText, langModifier, AppColors.accent, null, 13.sp, null,
                // PENDING(app/editor/ReportLanguage.kt):                         FontWeight.Medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                // PENDING(app/editor/ReportLanguage.kt):                         composer, 1597440, 0, 262056)
                // PENDING(app/editor/ReportLanguage.kt):                 // Reading showLangMenu.value here subscribes this scope, so
                // PENDING(app/editor/ReportLanguage.kt):                 // toggling it recomposes and opens or closes the menu.
                // PENDING(app/editor/ReportLanguage.kt):                 val expanded = showLangMenu.value
                // PENDING(app/editor/ReportLanguage.kt):                 // Same no-key remember as the click handler. Dismissal acts on the
                // PENDING(app/editor/ReportLanguage.kt):                 // showLangMenu captured on first composition.
                // PENDING(app/editor/ReportLanguage.kt):                 var onDismissMenu = composer.rememberedValue()
                // PENDING(app/editor/ReportLanguage.kt):                 if (onDismissMenu === Composer.Empty) {
                // PENDING(app/editor/ReportLanguage.kt):                         onDismissMenu = ToggleStateLambda(showLangMenu, 20)
                // PENDING(app/editor/ReportLanguage.kt):                         composer.updateRememberedValue(onDismissMenu)
                // PENDING(app/editor/ReportLanguage.kt):                 }
                // PENDING(app/editor/ReportLanguage.kt):                 // The menu content receives both states so choosing an entry can
                // PENDING(app/editor/ReportLanguage.kt):                 // update selectedLang and showLangMenu.
                // PENDING(app/editor/ReportLanguage.kt):                 AndroidMenu_androidKt.DropdownMenu_IlH_yew(expanded, onDismissMenu as () -> Unit, null,
                // PENDING(app/editor/ReportLanguage.kt):                         0L, null, null, null, 0L, 0.0f, 0.0f, null,
                // PENDING(app/editor/ReportLanguage.kt):                         ComposableLambdaKt.rememberComposableLambda(-744099956, true,
                // PENDING(app/editor/ReportLanguage.kt):                                 DialogButtonContent(selectedLang, showLangMenu, 2), composer, 54),
                // PENDING(app/editor/ReportLanguage.kt):                         composer, 48, 48, 2044)
                // PENDING(app/editor/ReportLanguage.kt):                 // The first endNode closes the Box holding the selector and menu.
                // PENDING(app/editor/ReportLanguage.kt):                 // It must come before the second, which closes the enclosing
                // PENDING(app/editor/ReportLanguage.kt):                 // Column.
                // PENDING(app/editor/ReportLanguage.kt):                 composer.endNode()
                // PENDING(app/editor/ReportLanguage.kt):                 // Closes the Column opened above. Every startReusableNode in this
                // PENDING(app/editor/ReportLanguage.kt):                 // branch needs exactly one matching endNode.
                // PENDING(app/editor/ReportLanguage.kt):                 composer.endNode()
                // PENDING(app/editor/ReportLanguage.kt):                 if (ComposerKt.isTraceInProgress()) {
                // PENDING(app/editor/ReportLanguage.kt):                         ComposerKt.traceEventEnd()
                // PENDING(app/editor/ReportLanguage.kt):                 }
                // PENDING(app/editor/ReportLanguage.kt):         } else {
                // PENDING(app/editor/ReportLanguage.kt):                 composer.skipToGroupEnd()
                // PENDING(app/editor/ReportLanguage.kt):         }
                // PENDING(app/editor/ReportLanguage.kt):         Unit
                // PENDING(app/editor/ReportLanguage.kt): }
                // PENDING(app/detection/DetectionDetailViewModel.kt): 8 -> {
                // PENDING(app/detection/DetectionDetailViewModel.kt):         val vm = b as DetectionDetailViewModel
                // PENDING(app/detection/DetectionDetailViewModel.kt):         // isSaving.value is read as a Boolean below. A non-Boolean value makes the
                // PENDING(app/detection/DetectionDetailViewModel.kt):         // cast throw.
                // PENDING(app/detection/DetectionDetailViewModel.kt):         val isSaving = vm.isTraceMode
                // PENDING(app/detection/DetectionDetailViewModel.kt):         val navController = c as j0_2
                // PENDING(app/detection/DetectionDetailViewModel.kt):         val context = d as Context
                // PENDING(app/detection/DetectionDetailViewModel.kt):         val composer = p1 as Composer
                // PENDING(app/detection/DetectionDetailViewModel.kt):         val changed = p2 as Int
                // PENDING(app/detection/DetectionDetailViewModel.kt):         if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 if (ComposerKt.isTraceInProgress()) {
                // PENDING(app/detection/DetectionDetailViewModel.kt):                         ComposerKt.traceEventStart(576878994, changed, -1,
                // PENDING(app/detection/DetectionDetailViewModel.kt):                                 "com.example.app.ui.detection.detail.DetectionDetailScreen.<anonymous> (DetectionDetailScreen.kt:967)")
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 }
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 // Row of three action buttons
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 val rowModifier = Modifier.fillMaxWidth()
                // PENDING(app/detection/DetectionDetailViewModel.kt):                         .padding(horizontal = 12.dp, vertical = 8.dp)
                // PENDING(app/detection/DetectionDetailViewModel.kt):                         .navigationBarsPadding()
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 // With three weighted children and 8.dp spacing, each child gets
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 // (row width − 24dp padding − 16dp of gaps) / 3. A 360dp wide row
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 // leaves 320dp, so each button is about 106.7dp.
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 val rowPolicy = RowKt.rowMeasurePolicy(Arrangement.spacedBy(8.dp),
                // PENDING(app/detection/DetectionDetailViewModel.kt):                         Alignment.CenterVertically, composer, 54)
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 val rowKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 val rowLocals = composer.currentCompositionLocalMap
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 val rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier)
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 val rowConstructor = ComposeUiNode.Constructor
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 if (composer.applier == null) {
                // PENDING(app/detection/DetectionDetailViewModel.kt):                         ComposablesKt.invalidApplier()
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 }
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 composer.startReusableNode()
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 if (composer.inserting) {
                // PENDING(app/detection/DetectionDetailViewModel.kt):                         composer.createNode(rowConstructor)
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 } else {
                // PENDING(app/detection/DetectionDetailViewModel.kt):                         composer.useNode()
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 }
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 val rowUpdater = Updater.constructor_impl(composer)
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 androidx.compose.animation.a_2.w(ComposeUiNode.Companion, rowUpdater, rowPolicy,
                // PENDING(app/detection/DetectionDetailViewModel.kt):                         rowUpdater, rowLocals)
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 Updater.set_impl_2(rowUpdater, rowMaterialized,
                // PENDING(app/detection/DetectionDetailViewModel.kt):                         androidx.compose.animation.a_2.q(ComposeUiNode.Companion, rowUpdater,
                // PENDING(app/detection/DetectionDetailViewModel.kt):                                 rowKeyHash, rowUpdater))
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 val rowScope = RowScopeInstance
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 val actionHeight = 44.dp
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 val cornerRadius = 6f

                // PENDING(app/detection/DetectionDetailViewModel.kt):                 // weight(1f) comes from the Row scope, so this modifier is only
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 // valid for a direct child of the Row opened above.
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 val restrictedBackground = ShapeUtils.roundedCorners(
                // PENDING(app/detection/DetectionDetailViewModel.kt):                         with(rowScope) { Modifier.weight(1.0f) }.height(actionHeight), cornerRadius)
                // PENDING(app/detection/DetectionDetailViewModel.kt):                         .background(Color(0xFFBFC2C6))
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 // All three buttons share this rule: clicks are disabled while
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 // isSaving.value is true.
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 val restrictedEnabled = !(isSaving.value as Boolean)
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 // Plain `or` rather than `||` is deliberate: both changedInstance
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 // calls must run on every composition because each one records its
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 // argument in the slot table. Short-circuiting would skip a
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 // recording and shift the slots read after it.
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 val restrictedChanged = composer.changedInstance(navController) or composer.changedInstance(vm)
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 var onRestricted = composer.rememberedValue()
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 // The handler is rebuilt when navController or vm is a new
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 // instance, so it never acts on a stale screen or view model.
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 if (restrictedChanged || onRestricted === Composer.Empty) {
                // PENDING(app/detection/DetectionDetailViewModel.kt):                         onRestricted = DetailActionLambda(navController, vm, 0)
                // PENDING(app/detection/DetectionDetailViewModel.kt):                         composer.updateRememberedValue(onRestricted)
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 }
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 val restrictedModifier = restrictedBackground.clickable(enabled = restrictedEnabled,
                // PENDING(app/detection/DetectionDetailViewModel.kt):                         onClick = onRestricted as () -> Unit)
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 // Alignment.Center centres each label inside its 44.dp tall
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 // button.
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 val restrictedPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 val restrictedKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 val restrictedLocals = composer.currentCompositionLocalMap
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 val restrictedMaterialized = ComposedModifierKt.materializeModifier(composer, restrictedModifier)
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 val restrictedConstructor = ComposeUiNode.Constructor
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 if (composer.applier == null) {
                // PENDING(app/detection/DetectionDetailViewModel.kt):                         ComposablesKt.invalidApplier()
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 }
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 composer.startReusableNode()
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 if (composer.inserting) {
                // PENDING(app/detection/DetectionDetailViewModel.kt):                         composer.createNode(restrictedConstructor)
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 } else {
                // PENDING(app/detection/DetectionDetailViewModel.kt):                         composer.useNode()
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 }
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 val restrictedUpdater = Updater.constructor_impl(composer)
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 androidx.compose.animation.a_2.w(ComposeUiNode.Companion, restrictedUpdater,
                // PENDING(app/detection/DetectionDetailViewModel.kt):                         restrictedPolicy, restrictedUpdater, restrictedLocals)
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 Updater.set_impl_2(restrictedUpdater, restrictedMaterialized,
                // PENDING(app/detection/DetectionDetailViewModel.kt):                         androidx.compose.animation.a_2.q(ComposeUiNode.Companion, restrictedUpdater,
                // PENDING(app/detection/DetectionDetailViewModel.kt):                                 restrictedKeyHash, restrictedUpdater))
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 TextKt.Text_Nvy7gAk("受限不可检", null, Color.White, null, 13.sp, null, null, null, 0L,
                // PENDING(app/detection/DetectionDetailViewModel.kt):                         null, null, 0L, 0, false, 0, 0, null, null, composer, 24966, 0, 262122)
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 // Each button's Box is closed before the next one starts, keeping
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 // the three boxes siblings inside the Row.
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 composer.endNode()

                // PENDING(app/detection/DetectionDetailViewModel.kt):                 val missingBackground = ShapeUtils.roundedCorners(
                // PENDING(app/detection/DetectionDetailViewModel.kt):                         with(rowScope) { Modifier.weight(1.0f) }.height(actionHeight), cornerRadius)
                // PENDING(app/detection/DetectionDetailViewModel.kt):                         .background(Color(0xFFE53F3F))
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 val missingEnabled = !(isSaving.value as Boolean)
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 val missingChanged = composer.changedInstance(navController) or composer.changedInstance(vm)
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 var onMissing = composer.rememberedValue()
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 if (missingChanged || onMissing === Composer.Empty) {
                // PENDING(app/detection/DetectionDetailViewModel.kt):                         onMissing = DetailActionLambda(navController, vm, 1)
                // PENDING(app/detection/DetectionDetailViewModel.kt):                         composer.updateRememberedValue(onMissing)
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 }
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 val missingModifier = missingBackground.clickable(enabled = missingEnabled,
                // PENDING(app/detection/DetectionDetailViewModel.kt):                         onClick = onMissing as () -> Unit)
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 val missingPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 val missingKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 val missingLocals = composer.currentCompositionLocalMap
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 val missingMaterialized = ComposedModifierKt.materializeModifier(composer, missingModifier)
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 val missingConstructor = ComposeUiNode.Constructor
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 if (composer.applier == null) {
                // PENDING(app/detection/DetectionDetailViewModel.kt):                         ComposablesKt.invalidApplier()
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 }
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 composer.startReusableNode()
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 if (composer.inserting) {
                // PENDING(app/detection/DetectionDetailViewModel.kt):                         composer.createNode(missingConstructor)
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 } else {
                // PENDING(app/detection/DetectionDetailViewModel.kt):                         composer.useNode()
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 }
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 val missingUpdater = Updater.constructor_impl(composer)
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 androidx.compose.animation.a_2.w(ComposeUiNode.Companion, missingUpdater, missingPolicy,
                // PENDING(app/detection/DetectionDetailViewModel.kt):                         missingUpdater, missingLocals)
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 Updater.set_impl_2(missingUpdater, missingMaterialized,
                // PENDING(app/detection/DetectionDetailViewModel.kt):                         androidx.compose.animation.a_2.q(ComposeUiNode.Companion, missingUpdater,
                // PENDING(app/detection/DetectionDetailViewModel.kt):                                 missingKeyHash, missingUpdater))
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 TextKt.Text_Nvy7gAk("未配备此部件", null, Color.White, null, 13.sp, null, null, null,
                // PENDING(app/detection/DetectionDetailViewModel.kt):                         0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 24966, 0, 262122)
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 composer.endNode()

                // PENDING(app/detection/DetectionDetailViewModel.kt):                 val saveBackground = ShapeUtils.roundedCorners(
                // PENDING(app/detection/DetectionDetailViewModel.kt):                         with(rowScope) { Modifier.weight(1.0f) }.height(actionHeight), cornerRadius)
                // PENDING(app/detection/DetectionDetailViewModel.kt):                         .background(Color(0xFF0072FF))
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 val saveEnabled = !(isSaving.value as Boolean)
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 // Same non-short-circuit `or` as above. This action also depends
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 // on context, so a new Context instance rebuilds the remembered
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 // click handler too.
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 val saveChanged = composer.changedInstance(navController) or composer.changedInstance(vm) or
                // PENDING(app/detection/DetectionDetailViewModel.kt):                         composer.changedInstance(context)
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 var onSave = composer.rememberedValue()
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 if (saveChanged || onSave === Composer.Empty) {
                // PENDING(app/detection/DetectionDetailViewModel.kt):                         // Unlike the other two buttons, the save handler also
                // PENDING(app/detection/DetectionDetailViewModel.kt):                         // captures context.
                // PENDING(app/detection/DetectionDetailViewModel.kt):                         onSave = androidx.compose.foundation.lazy.j_2(navController, vm, context, 8)
                // PENDING(app/detection/DetectionDetailViewModel.kt):                         composer.updateRememberedValue(onSave)
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 }
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 val saveModifier = saveBackground.clickable(enabled = saveEnabled,
                // PENDING(app/detection/DetectionDetailViewModel.kt):                         onClick = onSave as () -> Unit)
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 val savePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 val saveKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 val saveLocals = composer.currentCompositionLocalMap
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 val saveMaterialized = ComposedModifierKt.materializeModifier(composer, saveModifier)
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 val saveConstructor = ComposeUiNode.Constructor
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 if (composer.applier == null) {
                // PENDING(app/detection/DetectionDetailViewModel.kt):                         ComposablesKt.invalidApplier()
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 }
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 composer.startReusableNode()
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 if (composer.inserting) {
                // PENDING(app/detection/DetectionDetailViewModel.kt):                         composer.createNode(saveConstructor)
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 } else {
                // PENDING(app/detection/DetectionDetailViewModel.kt):                         composer.useNode()
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 }
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 val saveUpdater = Updater.constructor_impl(composer)
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 androidx.compose.animation.a_2.w(ComposeUiNode.Companion, saveUpdater, savePolicy,
                // PENDING(app/detection/DetectionDetailViewModel.kt):                         saveUpdater, saveLocals)
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 Updater.set_impl_2(saveUpdater, saveMaterialized,
                // PENDING(app/detection/DetectionDetailViewModel.kt):                         androidx.compose.animation.a_2.q(ComposeUiNode.Companion, saveUpdater,
                // PENDING(app/detection/DetectionDetailViewModel.kt):                                 saveKeyHash, saveUpdater))
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 TextKt.Text_Nvy7gAk("保存", null, Color.White, null, 13.sp, null, null, null, 0L, null,
                // PENDING(app/detection/DetectionDetailViewModel.kt):                         null, 0L, 0, false, 0, 0, null, null, composer, 24966, 0, 262122)
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 composer.endNode()
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 // Closes the Row. The three preceding endNode calls each closed
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 // one button Box.
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 composer.endNode()
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 if (ComposerKt.isTraceInProgress()) {
                // PENDING(app/detection/DetectionDetailViewModel.kt):                         ComposerKt.traceEventEnd()
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 }
                // PENDING(app/detection/DetectionDetailViewModel.kt):         } else {
                // PENDING(app/detection/DetectionDetailViewModel.kt):                 composer.skipToGroupEnd()
                // PENDING(app/detection/DetectionDetailViewModel.kt):         }
                // PENDING(app/detection/DetectionDetailViewModel.kt):         Unit
                // PENDING(app/detection/DetectionDetailViewModel.kt): }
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
