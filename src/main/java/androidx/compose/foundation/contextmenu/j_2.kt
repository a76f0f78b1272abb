@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package androidx.compose.foundation.contextmenu

import android.content.Context
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
/* OUT(imports of kind 4, which stays out, and of the Compose compiler's output of kinds 7 and 8, restated in Kotlin):
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
*/
import androidx.compose.foundation.layout.PaddingValues
/* OUT(imports of kind 4, which stays out, and of the Compose compiler's output of kinds 7 and 8, restated in Kotlin):
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
*/
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.shape.RoundedCornerShape
/* OUT(imports of kind 4, which stays out, and of the Compose compiler's output of kinds 7 and 8, restated in Kotlin):
import androidx.compose.material3.AndroidMenu_androidKt
import androidx.compose.material3.AppBarKt
import androidx.compose.material3.TextKt
*/
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.internal.rememberComposableLambda
/* OUT(imports of kind 4, which stays out, and of the Compose compiler's output of kinds 7 and 8, restated in Kotlin):
import androidx.compose.runtime.ComposablesKt
*/
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
/* OUT(imports of kind 4, which stays out, and of the Compose compiler's output of kinds 7 and 8, restated in Kotlin):
import androidx.compose.runtime.ComposerKt
*/
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
/* OUT(imports of kind 4, which stays out, and of the Compose compiler's output of kinds 7 and 8, restated in Kotlin):
import androidx.compose.runtime.internal.ComposableLambdaKt
*/
import androidx.compose.ui.Alignment
/* OUT(imports of kind 4, which stays out, and of the Compose compiler's output of kinds 7 and 8, restated in Kotlin):
import androidx.compose.ui.ComposedModifierKt
*/
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputChange
/* OUT(imports of kind 4, which stays out, and of the Compose compiler's output of kinds 7 and 8, restated in Kotlin):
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
import app.editor.DialogButtonContent
import app.editor.ReportLanguage
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import app.editor.ImageSource
import app.editor.PhotoPickerUtils
import app.editor.TwoNodePair
import github.leavesczy.matisse.MediaType

import app.detection.RefreshAction as DetailActionLambda
import app.detection.DetectionDetailViewModel
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.DropdownMenu
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.navigation.NavController

import app.picker.date.YearMonthPickerState as InfoRow
import app.picker.date.YearMonthPicker

import app.picker.date.YearMonthPickerFormat
import app.picker.date.YearMonthPickerItems

import app.compose.lambda.ScreenContentLambda

import shape.ShapeUtils

import theme.AppColors

import app.webview.DialogStateAction as ToggleStateLambda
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
                /* OUT(kind 4: a lambda body of the Matisse picker's own page (MatissePage.kt:70), a library, over ia/f_2 and ja/a_2, nowhere in the tree; nothing in the app creates kind 4):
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
                6 -> {
                        val context = b as Context
                        val onPicked = c as ActivityResultLauncher<PickVisualMediaRequest>
                        val matisseImage = d as TwoNodePair
                        val type = p1 as ImageSource
                        val maxCount = p2 as Int
                        // The choice between the two pickers is made on every call, from the
                        // current context, not cached.
                        if (PhotoPickerUtils.isPhotoPickerAvailable(context)) {
                                Log.i("PhotoPicker", "使用系统 Photo Picker，多选 type=$type max=$maxCount")
                                // Maps ImageSource by ordinal. Any ordinal beyond 2 throws
                                // NoWhenBranchMatchedException, so a new ImageSource constant
                                // needs a branch here and in the fallback below.
                                val mt: PickVisualMedia.VisualMediaType = when (type.ordinal) {
                                        0 -> PickVisualMedia.ImageOnly
                                        1 -> PickVisualMedia.VideoOnly
                                        2 -> PickVisualMedia.ImageAndVideo
                                        else -> throw NoWhenBranchMatchedException()
                                }
                                // The request count is capped at 9: maxCount 12 asks for 9, and
                                // maxCount 5 asks for 5. Values of 9 or less, including zero or
                                // negatives, pass through unchanged.
                                onPicked.launch(PhotoPickerUtils.buildRequest(mt, if (maxCount > 9) 9 else maxCount))
                        } else {
                                // The fallback launcher receives only the type, so maxCount has no
                                // effect on this path.
                                Log.i("PhotoPicker", "Photo Picker 不可用，回退 Matisse，多选 type=$type")
                                val mt: MediaType = when (type.ordinal) {
                                        0 -> MediaType.ImageOnly
                                        1 -> MediaType.VideoOnly
                                        2 -> MediaType.ImageAndVideo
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
                        compose(composer, changed) {
                                // Column
                                val columnModifier = Modifier.fillMaxWidth()
                                Column(columnModifier, Arrangement.Top, Alignment.Start) {
                                Text(title, Modifier.fillMaxWidth(), AppColors.textPrimary, fontSize = 16.sp,
                                        fontWeight = FontWeight.Medium, textAlign = TextAlign.Center)
                                // Box aligned to the end, holding the language selector and its menu
                                val columnScope = this
                                val boxModifier = with(columnScope) { Modifier.align(Alignment.End) }
                                // Alignment.TopStart with propagateMinConstraints false lets the
                                // text and the menu keep their own measured sizes inside the Box.
                                Box(boxModifier, Alignment.TopStart, false) {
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
                                Text(langText, langModifier, AppColors.accent, fontSize = 13.sp, fontWeight = FontWeight.Medium)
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
                                DropdownMenu(expanded, onDismissMenu as () -> Unit) {
                                        rememberComposableLambda(-744099956, true,
                                                DialogButtonContent(selectedLang, showLangMenu, 2))(this, currentComposer, 0)
                                }
                                }
                                }
                        }
                        Unit
                }
                8 -> {
                        val vm = b as DetectionDetailViewModel
                        // isSaving.value is read as a Boolean below. A non-Boolean value makes the
                        // cast throw.
                        val isSaving = vm.isTraceMode
                        val navController = c as NavController
                        val context = d as Context
                        compose(p1, p2) {
                                // Row of three action buttons
                                val rowModifier = Modifier.fillMaxWidth()
                                        .padding(horizontal = 12.dp, vertical = 8.dp)
                                        .navigationBarsPadding()
                                // With three weighted children and 8.dp spacing, each child gets
                                // (row width − 24dp padding − 16dp of gaps) / 3. A 360dp wide row
                                // leaves 320dp, so each button is about 106.7dp.
                                Row(rowModifier, Arrangement.spacedBy(8.dp), Alignment.CenterVertically) {
                                val actionHeight = 44.dp
                                val cornerRadius = 6f
                                // weight(1f) comes from the Row scope, so this modifier is only
                                // valid for a direct child of the Row opened above.
                                val restrictedBackground = ShapeUtils.roundedCorners(
                                        Modifier.weight(1.0f).height(actionHeight), cornerRadius)
                                        .background(Color(0xFFBFC2C6))
                                // All three buttons share this rule: clicks are disabled while
                                // isSaving.value is true, or while a save runs (isCameraOpen).
                                val restrictedEnabled = !(isSaving.value as Boolean) && !vm.isCameraOpen.value
                                // The handler is rebuilt when navController or vm is a new
                                // instance, so it never acts on a stale screen or view model.
                                val onRestricted = remember(navController, vm) { DetailActionLambda(navController, vm, 0) }
                                val restrictedModifier = restrictedBackground.clickable(enabled = restrictedEnabled,
                                        onClick = onRestricted as () -> Unit)
                                // Alignment.Center centres each label inside its 44.dp tall
                                // button.
                                Box(restrictedModifier, contentAlignment = Alignment.Center) {
                                        Text("受限不可检", color = Color.White, fontSize = 13.sp)
                                }
                                val missingBackground = ShapeUtils.roundedCorners(
                                        Modifier.weight(1.0f).height(actionHeight), cornerRadius)
                                        .background(Color(0xFFE53F3F))
                                val missingEnabled = !(isSaving.value as Boolean) && !vm.isCameraOpen.value
                                val onMissing = remember(navController, vm) { DetailActionLambda(navController, vm, 1) }
                                val missingModifier = missingBackground.clickable(enabled = missingEnabled,
                                        onClick = onMissing as () -> Unit)
                                Box(missingModifier, contentAlignment = Alignment.Center) {
                                        Text("未配备此部件", color = Color.White, fontSize = 13.sp)
                                }
                                val saveBackground = ShapeUtils.roundedCorners(
                                        Modifier.weight(1.0f).height(actionHeight), cornerRadius)
                                        .background(Color(0xFF0072FF))
                                val saveEnabled = !(isSaving.value as Boolean) && !vm.isCameraOpen.value
                                // This action also depends on context, so a new Context instance
                                // rebuilds the remembered click handler too.
                                // Unlike the other two buttons, the save handler also
                                // captures context.
                                val onSave = remember(navController, vm, context) {
                                        androidx.compose.foundation.lazy.j_2(navController, vm, context, 8)
                                }
                                val saveModifier = saveBackground.clickable(enabled = saveEnabled,
                                        onClick = { onSave() })
                                Box(saveModifier, contentAlignment = Alignment.Center) {
                                        Text("保存", color = Color.White, fontSize = 13.sp)
                                }
                                }
                        }
                        Unit
                }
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
