package app.webview

import android.content.Context
import android.webkit.WebView
/* OUT(imports of the kinds left out):
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
*/
import androidx.compose.foundation.layout.PaddingValues
/* OUT(imports of the kinds left out):
import androidx.compose.foundation.layout.Row
*/
import androidx.compose.foundation.layout.RowScope
/* OUT(imports of the kinds left out):
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
*/
import androidx.compose.foundation.layout.fillMaxSize
/* OUT(imports of the kinds left out):
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
*/
import androidx.compose.foundation.layout.padding
/* OUT(imports of the kinds left out):
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.layout.LazyLayoutKt
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasurePolicy
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.TextFieldCursorKt
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
*/
import androidx.compose.material3.SnackbarHostState
/* OUT(imports of the kinds left out):
import androidx.compose.material3.Text
*/
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
/* OUT(imports of the kinds left out):
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
*/
import androidx.compose.runtime.MutableState
/* OUT(imports of the kinds left out):
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
*/
import androidx.compose.runtime.remember
/* OUT(imports of the kinds left out):
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Alignment
*/
import androidx.compose.ui.Modifier
/* OUT(imports of the kinds left out):
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.PreviewActivity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
*/
import androidx.compose.ui.viewinterop.AndroidView
/* OUT(imports of the kinds left out):
import androidx.compose.ui.zIndex
import com.normedor.jcs.R
import components.ImagePickerLauncher
import components.ImagePreviewDialog
import app.detection.DetailClickHandler
import detail.DetailIcons
import detail.DetailStateLambda
import detail.DetailValueHandler
import detail.DetectionDetailState
import detail.ImageGallerySheet
import detail.ImageRowContent
import detail.MoreButton
import detail.PickerClickHandler
import detail.PreviewOverlay
import detail.TabChip
import detail.TabPickerSheet
import detail.TabScrollEffect
import detail.TabSelectHandler
import extensions.roundedCorners
import navigation.AppNavigator
import theme.CategoryBackground
import theme.CategoryBarBackground
import theme.CategorySelectedBackground
import theme.CategoryText
*/
import kotlinx.coroutines.CoroutineScope

/**
 * Content lambdas of several screens in one class; [kind] selects which body runs.
 */
class ScreenContentLambda(
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val tertiary: Any?,
    @JvmField val quaternary: Any?,
    @JvmField val kind: Int,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Overload that takes the String first. Kotlin picks it over the primary constructor when the
     * first argument is a String, so that value lands in secondary, not primary. Kind 4 depends on
     * this ordering.
     */
    constructor(
        secondary: String?,
        primary: Any?,
        tertiary: Any?,
        quaternary: Any?,
        kind: Int,
    ) : this(primary, secondary, tertiary, quaternary, kind)

    @Composable
    private fun buildTopBarAction(scope: RowScope) {
        // The share path: null when the report's link has no orderId, and the handler then says so.
        val title = secondary as String?
        val navigator = primary as CoroutineScope
        val context = tertiary as Context
        val snackbarHostState = quaternary as SnackbarHostState
        // The key list leaves out snackbarHostState. A new host state alone does not rebuild the
        // handler; it keeps the one captured at first composition until title, navigator or
        // context changes.
        val onClick = remember(title, navigator, context) {
            NavigationActionLambda(title, navigator, snackbarHostState, context)
        }
        TextButton(
            onClick = onClick,
            content = ReportViewerSingletons.actionText,
        )
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun renderPaddedContent(values: PaddingValues) {
        val webBridge = primary as WebBridge
        val url = secondary as String
        val contextRef = tertiary as MutableState<Any?>
        val state1 = quaternary as MutableState<Any?>
        // Keyed only on webBridge and url. contextRef and state1 are captured when the factory is
        // first remembered, and a later instance of either is not picked up unless one of the keys
        // changes.
        val factory = remember(webBridge, url) {
            ReportLambda(webBridge, contextRef, url, state1)
        }
        AndroidView(
            factory = factory as (Context) -> WebView,
            modifier = Modifier
                .fillMaxSize()
                .padding(values),
        )
    }

/* OUT(kind 5: the Matisse picker's preview page (its Scaffold body is SwitchingComposeLambda's MatissePreviewPage.kt:90, key 1262596578), a page of that library, which is not served; nothing in the app creates it):
    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun renderPreviewPager(scope: AnimatedVisibilityScope) {
        val page = primary as ia.g_2
        val pagerArgs = secondary as () -> Unit
        val config = tertiary as ga.f_2
        val callback = quaternary as (Any?) -> Unit
        r0.m_2.a(page.a, page.g, currentComposer, 0, 0)
        // Computed once per page instance, so pageCount stays fixed across recompositions until
        // page changes.
        val pageCount = remember(page) { androidx.compose.foundation.style.c_2(page, 26) }
        // page.b becomes the starting page. It applies only when the pager state is first created,
        // not on later recompositions.
        val pagerState = rememberPagerState(initialPage = page.b, pageCount = pageCount)
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            containerColor = colorResource(R.color.matisse_preview_page_background_color),
            contentWindowInsets = WindowInsets(0, 0, 0, 0),
            content = rememberComposableLambda(
                1262596578,
                true,
                ba.i1_2(pagerState, page, pagerArgs, config, callback),
            ) as @Composable (PaddingValues) -> Unit,
        )
    }
*/

/* OUT(else: the detection detail screen's first version, which the app does not have: a camera-first page (a 3:4 preview with back and 查看铭牌 over it, whose label is DispatchLambda2 kind 3, key -1526654491; item tabs marked ❗, group tabs with issue counts, a category bar, thumbnails, gallery, shutter and switch, a tab picker and a gallery sheet, the 铭牌图片 dialog) on a state with items(), categories, capturedImages, cameraActive and previewImage, which the first commit's DetectionDetailViewModel does not have; its parts (detail.*, components.*, theme.Category*) are nowhere in the tree. The app's detail, DetectionDetailScreen.kt, shows the majors, defect groups and defects with a remark, the photos, the camera under them and 暂存):
    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun renderDetailScreen(padding: PaddingValues) {
        val previewState = primary as DetectionDetailState
        val context = secondary as Context
        val navController = tertiary as AppNavigator
        val actions = quaternary as ImagePickerLauncher
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Height follows width at a 3:4 ratio. For example, a 360dp wide screen gives a 480dp
            // tall box. clipToBounds keeps the preview from drawing outside it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(0.75f)
                    .clipToBounds()
                    .background(Color.Black),
            ) {
                // The Box draws later children on top. zIndex 10 keeps this bar above
                // PreviewOverlay, which is declared after it.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .statusBarsPadding()
                        .align(Alignment.TopCenter)
                        .zIndex(10f),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    val onBack = remember(navController) { NavigatorClickHandler(navController, 8) }
                    IconButton(
                        onClick = onBack,
                        modifier = Modifier
                            .padding(start = 12.dp)
                            .size(36.dp)
                            .background(Color.Black.copy(alpha = 0.5f), CircleShape),
                        content = DetailIcons.back,
                    )

                    val onSubmit = remember(previewState) { DetailClickHandler(previewState, 4) }
                    TextButton(
                        onClick = onSubmit,
                        modifier = Modifier
                            .padding(end = 12.dp)
                            .height(36.dp)
                            .background(Color.Black.copy(alpha = 0.4f), RoundedCornerShape(18.dp)),
                        enabled = !previewState.isSubmitting.value,
                        content = rememberComposableLambda(
                            -1526654491,
                            true,
                            StateContentLambda(previewState, 3),
                        ) as @Composable RowScope.() -> Unit,
                    )
                }

                // The overlay is composed only while the camera is active. Turning the camera off
                // removes it from the tree.
                if (previewState.cameraActive.value) {
                    PreviewOverlay(previewState)
                }

                Column(modifier = Modifier.align(Alignment.BottomCenter)) {
                    val items = previewState.items()
                    if (items.isNotEmpty()) {
                        val scrollState = rememberScrollState()
                        val scrollEffect = remember(previewState, scrollState, context) {
                            TabScrollEffect(previewState, scrollState, context, null, 0)
                        }
                        // Keyed on the selected index. Each change cancels the running effect and
                        // starts it again, so the strip scrolls to the newly selected tab.
                        LaunchedEffect(key1 = previewState.selectedItemIndex.intValue, block = scrollEffect)
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 12.dp, vertical = 4.dp),
                            horizontalArrangement = Arrangement.spacedBy(5.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Row(
                                modifier = Modifier
                                    .weight(1f)
                                    .horizontalScroll(scrollState),
                                horizontalArrangement = Arrangement.spacedBy(5.dp),
                                verticalAlignment = Alignment.Top,
                            ) {
                                items.forEachIndexed { index, item ->
                                    // Items with an issue are marked with an exclamation sign
                                    val label = if (item.hasIssue) "\u2757" + (item.name ?: "") else item.name ?: ""
                                    // remember calls inside the loop are matched by position.
                                    // Keying on index keeps each handler tied to its slot when the
                                    // list length changes.
                                    val onSelect = remember(previewState, index) {
                                        TabSelectHandler(previewState, index, 0)
                                    }
                                    TabChip(label, item.selected, onSelect)
                                }
                            }
                            // The More button appears only with four or more entries. Three or
                            // fewer show no button.
                            if (items.size > 3) {
                                val onMore = remember(previewState) { DetailClickHandler(previewState, 5) }
                                MoreButton(onMore)
                            }
                        }
                    }

                    val groups = previewState.groups()
                    if (groups.isNotEmpty()) {
                        val scrollState = rememberScrollState()
                        val scrollEffect = remember(previewState, scrollState, context) {
                            TabScrollEffect(previewState, scrollState, context, null, 1)
                        }
                        LaunchedEffect(key1 = previewState.selectedGroupIndex.intValue, block = scrollEffect)
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 12.dp, vertical = 4.dp),
                            horizontalArrangement = Arrangement.spacedBy(5.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Row(
                                modifier = Modifier
                                    .weight(1f)
                                    .horizontalScroll(scrollState),
                                horizontalArrangement = Arrangement.spacedBy(5.dp),
                                verticalAlignment = Alignment.Top,
                            ) {
                                groups.forEachIndexed { index, group ->
                                    // Group label shows the number of items with an issue
                                    val issueCount = group.items.count { it.hasIssue }
                                    // For example, a group named "A" with two flagged items shows
                                    // "A(2)". A null name shows just "(2)".
                                    val label = "${group.name ?: ""}($issueCount)"
                                    // Group selection comes from selectedGroupIndex. Item chips
                                    // instead use each item's own selected flag.
                                    val selected = index == previewState.selectedGroupIndex.intValue
                                    val onSelect = remember(previewState, index) {
                                        TabSelectHandler(previewState, index, 1)
                                    }
                                    TabChip(label, selected, onSelect)
                                }
                            }
                            if (groups.size > 3) {
                                val onMore = remember(previewState) { DetailClickHandler(previewState, 6) }
                                MoreButton(onMore)
                            }
                        }
                    }
                }
            }

            // With no categories, the bar and the spacer above it are both omitted. Each entry has
            // weight 1, so four categories split the row width equally.
            if (previewState.categories.isNotEmpty()) {
                Spacer(modifier = Modifier.height(2.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .background(CategoryBarBackground)
                        .padding(horizontal = 12.dp, vertical = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(5.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    previewState.categories.forEachIndexed { index, category ->
                        val selected = index == previewState.selectedCategoryIndex.intValue
                        val onSelect = remember(previewState, index) {
                            TabSelectHandler(previewState, index, 2)
                        }
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .height(44.dp)
                                .roundedCorners(6)
                                .background(if (selected) CategorySelectedBackground else CategoryBackground)
                                .clickable(onClick = onSelect),
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(
                                text = category.label,
                                color = if (selected) Color.White else CategoryText,
                                fontSize = 14.sp,
                                textAlign = TextAlign.Center,
                            )
                        }
                    }
                }
            }

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(modifier = Modifier.height(6.dp))
                // The 64dp box is always laid out, even when no thumbnails are shown. This keeps
                // the capture controls below at the same height.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(64.dp),
                ) {
                    val images = previewState.capturedImages.value
                    // Thumbnails need all three conditions: capture ready, camera active and at
                    // least one image. If any is missing, the box stays empty.
                    if (previewState.captureReady.value && previewState.cameraActive.value && images.isNotEmpty()) {
                        // Rebuilt when the image list instance changes, so the row reflects the
                        // current captures.
                        val rowContent = remember(images, previewState) { ImageRowContent(images, previewState) }
                        LazyRow(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 8.dp),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            content = rowContent,
                        )
                    }
                }
                Spacer(modifier = Modifier.height(6.dp))
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    contentAlignment = Alignment.Center,
                ) {
                    // Gallery, shutter and switch controls share the same readiness and camera
                    // condition as the thumbnail row.
                    if (previewState.captureReady.value && previewState.cameraActive.value) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(40.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            val onPick = remember(previewState, actions) {
                                PickerClickHandler(0, previewState, actions)
                            }
                            IconButton(
                                onClick = onPick,
                                modifier = Modifier.size(44.dp),
                                content = DetailIcons.gallery,
                            )

                            val onCapture = remember(previewState, context) {
                                StateContextAction(29, previewState, context)
                            }
                            Box(
                                modifier = Modifier
                                    .size(56.dp)
                                    .clip(CircleShape)
                                    .border(3.dp, Color.Black, CircleShape)
                                    .clickable(enabled = !previewState.isCapturing.value, onClick = onCapture),
                                contentAlignment = Alignment.Center,
                            ) {
                                Box(
                                    modifier = Modifier
                                        .size(42.dp)
                                        .clip(CircleShape)
                                        .background(Color.Black),
                                )
                            }

                            val onSwitch = remember(previewState) { DetailClickHandler(previewState, 0) }
                            IconButton(
                                onClick = onSwitch,
                                modifier = Modifier.size(44.dp),
                                content = rememberComposableLambda(
                                    -625145339,
                                    true,
                                    DetailStateLambda(previewState, 0),
                                ) as @Composable () -> Unit,
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.height(4.dp))
            }
        }

        // The sheets and the dialog are composed after the main column. They are therefore not
        // part of its layout and can appear together if their flags are set.
        if (previewState.showTabPicker.value) {
            // A pickerMode of 1 lists groups. Every other value, including 0, lists items.
            val tabs = if (previewState.pickerMode.intValue == 1) previewState.groups() else previewState.items()
            val selectedMode = previewState.pickerMode.intValue
            val onPicked = remember(previewState) { DetailStateLambda(previewState, 1) }
            val onDismiss = remember(previewState) { DetailClickHandler(previewState, 1) }
            TabPickerSheet(tabs, selectedMode, onPicked, onDismiss)
        }

        // The sheet opens at imageSheetIndex, and the shown selection is taken from selectedImages
        // each time this composes.
        if (previewState.showImageSheet.value) {
            val images = previewState.capturedImages.value
            val startIndex = previewState.imageSheetIndex.intValue
            val selection = ma.s_2.L0(previewState.selectedImages())
            val onPageAction = remember(previewState) { DetailStateLambda(previewState, 2) }
            val onOpen = remember(previewState, context, navController) {
                StateContextNavigatorCallback(previewState, context, navController, 18)
            }
            val onValue = remember(previewState) { DetailValueHandler(previewState, 1) }
            val onClose = remember(previewState) { DetailClickHandler(previewState, 2) }
            ImageGallerySheet(images, startIndex, selection, onPageAction, onOpen, onValue, onClose)
        }

        val previewImage = previewState.previewImage.value
        // The dialog is shown exactly while previewImage is non-null. The dismiss handler is the
        // only path here that closes it.
        if (previewImage != null) {
            val onDismiss = remember(previewState) { DetailClickHandler(previewState, 3) }
            ImagePreviewDialog(previewImage, "\u94ed\u724c\u56fe\u7247", "\u94ed\u724c\u56fe\u7247", onDismiss)
        }
    }
*/

    /**
     * Runs composable [content] with the [composer] passed to [invoke]; the flags force it to run.
     */
    @Suppress("UNCHECKED_CAST")
    private fun runComposable(composer: Composer, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit).invoke(composer, 1)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // p2 must be the Composer and p3 the Int changed bitmask. Any other types fail the cast
        // before anything is composed.
        val composer = p2 as Composer
        val changed = p3 as Int
        // The meaning of each slot depends on kind. 0 is web content, 1 is the top bar action, 2
        // is the lazy layout, 3 is the text cursor, 4 is the preview activity and 5 is the preview
        // pager. Any other value renders the detail screen and casts p1 to PaddingValues. A slot
        // built for one kind and read by another throws ClassCastException.
        when (kind) {
            0 -> {
                val values = p1 as PaddingValues
                runComposable(composer) { renderPaddedContent(values = values) }
            }
            1 -> {
                val scope = p1 as RowScope
                runComposable(composer) { buildTopBarAction(scope = scope) }
            }
/* OUT(kinds 2 to 4: library lambda bodies (foundation's LazyLayout and text-field cursor, ui-tooling's PreviewActivity); nothing in the app creates them):
            // Kinds 2, 3 and 4 forward the caller's changed flags and return the delegate's result
            // directly. The other kinds go through runComposable, which always passes 1 instead of
            // these flags.
            2 -> return LazyLayoutKt.a(
                primary as LazyLayoutPrefetchState,
                secondary as Modifier,
                tertiary as LazyLayoutMeasurePolicy,
                quaternary as State<*>,
                p1 as SaveableStateHolder,
                composer,
                changed,
            )
            3 -> return TextFieldCursorKt.b(
                primary as Brush,
                secondary as LegacyTextFieldState,
                tertiary as TextFieldValue,
                quaternary as OffsetMapping,
                p1 as Modifier,
                composer,
                changed,
            )
            4 -> return PreviewActivity.k(
                secondary as String,
                primary as String,
                tertiary as Array<Any?>,
                quaternary as MutableIntState,
                p1 as PaddingValues,
                composer,
                changed,
            )
*/
/* OUT(kind 5, the Matisse picker's preview page, and else, the detection detail screen's first version: see renderPreviewPager and renderDetailScreen above):
            5 -> {
                val scope = p1 as AnimatedVisibilityScope
                runComposable(composer) { renderPreviewPager(scope = scope) }
            }
            else -> {
                val padding = p1 as PaddingValues
                runComposable(composer) { renderDetailScreen(padding = padding) }
            }
*/
        }
        // Composable bodies produce no value, so the kinds that do not return early yield Unit.
        return Unit
    }
}
