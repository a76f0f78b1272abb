package app.webview

/* OUT(imports of the kinds left out):
import android.content.Context
*/
import android.webkit.WebView
/* OUT(imports of the kinds left out):
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.layout.LazyLayoutScrollScope
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt
import androidx.compose.foundation.text.selection.SelectionContainerKt
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt
*/
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
/* OUT(imports of the kinds left out):
import androidx.compose.material3.carousel.CarouselStateKt
*/
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
/* OUT(imports of the kinds left out):
import androidx.compose.runtime.MutableIntState
*/
import androidx.compose.runtime.MutableState
/* OUT(imports of the kinds left out):
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.saveable.serialization.SerializableSaverKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.ComposeViewAdapter
import androidx.compose.ui.tooling.PreviewActivity
import androidx.compose.ui.unit.dp
*/
import androidx.compose.ui.unit.sp
import app.detection2.DetectionListTopBar
import app.detection2.DetectionListViewModel
import app.detection2.TopBarDefaultContent
import app.editor.ReportLanguage
/* OUT(imports of the kinds left out):
import app.media.BucketItem
import async.TaskScope
import com.normedor.jcs.R
import functions.ComposeFunction2
import imaging.MenuCallback
import imaging.ThumbnailLoader
import modifiers.ModifierUtils
*/
import androidx.navigation.NavController
/* OUT(imports of the kinds left out):
import serialization.KSerializerBase
import storage.SerializerSource
*/
import theme.AppColors

/**
 * This opt-in is needed because branch 10 uses TopAppBar and TopAppBarDefaults.
 */
@OptIn(ExperimentalMaterial3Api::class)
class ComposeSwitchLambda(
    val select: Int,
    val first: Any?,
    val second: Any?,
) : (Any?, Any?) -> Any? {
    /**
     * For branches 0 and 5 to 10, p1 must be the Composer and p2 the Int change flags. Branches 1
     * and 3 take them the other way round, with p1 as the menu builder scope and p2 as a Context.
     * If select does not match the argument types, a cast throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (select) {
            0 -> {
                runContent({
                    // An empty first string falls back to the WebView title. When the page has no
                    // title yet, the text falls back further to "".
                    Text(text = (first as String).ifEmpty { (second as WebView).title ?: "" })
                }, p1, p2)
                return Unit
            }
/* OUT(kinds 1 to 7 and else: library lambda bodies (Compose text selection, carousel, ui-tooling, runtime-saveable); nothing in the app creates them):
            1 -> {
                // The arguments are reordered here, so p2 (the Context) goes before p1 (the
                // builder scope).
                return TextFieldSelectionState_androidKt.b(
                    first as TextFieldSelectionState,
                    second as TaskScope,
                    p2 as Context,
                    p1 as TextContextMenuBuilderScope,
                )
            }
            2 -> {
                return SelectionContainerKt.g(
                    first as ComposeFunction2,
                    second as SelectionManager,
                    p1 as Composer,
                    p2 as Int,
                )
            }
            3 -> {
                return TextFieldSelectionManager_androidKt.l(
                    first as TextFieldSelectionManager,
                    second as TaskScope,
                    p2 as Context,
                    p1 as TextContextMenuBuilderScope,
                )
            }
            4 -> {
                return CarouselStateKt.a(
                    first as kotlin.jvm.internal.z_2,
                    second as LazyLayoutScrollScope,
                    p1 as Float,
                    p2 as Float,
                )
            }
            5 -> {
                return ComposeViewAdapter.g(
                    first as ComposeViewAdapter,
                    second as ComposeFunction2,
                    p1 as Composer,
                    p2 as Int,
                )
            }
            6 -> {
                return PreviewActivity.h(
                    first as Array<Any?>,
                    second as MutableIntState,
                    p1 as Composer,
                    p2 as Int,
                )
            }
            7 -> {
                return PreviewActivity.g(
                    first as String,
                    second as String,
                    p1 as Composer,
                    p2 as Int,
                )
            }
*/
/* OUT(kind 8: an album row of the Matisse picker's own page (the picker is not served; its stand-in is in stubs/); nothing in the app creates it):
            8 -> {
                val album = first as BucketItem
                val imageLoader = second as MenuCallback

                runContent({
                    Row(
                        Modifier,
                        horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.Start),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            ModifierUtils.applyStyle(
                                Modifier
                                    .size(52.dp),
                                4,
                            ),
                            contentAlignment = Alignment.Center
                        ) {
                            val cover = album.cover
                            // Without a cover, a plain background fill keeps the 52dp slot, so
                            // names stay lined up across rows. With a cover, second must implement
                            // ThumbnailLoader as well as MenuCallback, or the cast fails.
                            if (cover == null) {
                                Spacer(
                                    Modifier
                                        .fillMaxSize()
                                        .background(colorResource(id = R.color.matisse_media_item_background_color))
                                )
                            } else {
                                (imageLoader as ThumbnailLoader).Thumbnail(cover)
                            }
                        }

                        // With name "Camera" and count 12 this shows "Camera(12)". The non-filling
                        // weight lets long names shrink instead of pushing past the row. The
                        // middle ellipsis keeps the start and the trailing count visible.
                        Text(
                            text = "${album.name}(${album.count})",
                            modifier = Modifier.weight(1f, fill = false),
                            color = colorResource(id = R.color.matisse_dropdown_menu_text_color),
                            fontSize = 15.sp,
                            fontStyle = FontStyle.Normal,
                            fontWeight = FontWeight.Normal,
                            overflow = TextOverflow.MiddleEllipsis,
                            maxLines = 1,
                        )
                    }
                }, p1, p2)
                return Unit
            }
*/
            9 -> {
                val language = first as ReportLanguage
                val selected = second as MutableState<ReportLanguage>
                runContent({
                    // The selection is compared by id, not by instance, so a different
                    // ReportLanguage object with the same id is still highlighted.
                    Text(
                        text = language.label,
                        color = if (language.code == selected.value.code) AppColors.accent else AppColors.textPrimary,
                        fontSize = 14.sp,
                    )
                }, p1, p2)
                return Unit
            }
            10 -> {
                val navigator = first as NavController
                val viewModel = second as DetectionListViewModel
                runContent({
                    // The navigation icon and actions are built from the navigator and view model
                    // captured in first and second.
                    TopAppBar(
                        title = TopBarDefaultContent.title,
                        navigationIcon = TopBarLambda(navigator, 4) as @Composable () -> Unit,
                        actions = { DetectionListTopBar(viewModel, 0)(this) },
                        colors = TopAppBarDefaults.topAppBarColors(
                            containerColor = AppColors.topBarBackground,
                            titleContentColor = AppColors.textPrimary,
                        ),
                    )
                }, p1, p2)
                return Unit
            }
/* OUT(kinds 1 to 7 and else: library lambda bodies (Compose text selection, carousel, ui-tooling, runtime-saveable); nothing in the app creates them):
            else -> {
                // Every select not matched above lands here, including negatives. p2 is passed
                // through without a cast.
                return SerializableSaverKt.b(
                    first as KSerializerBase,
                    second as SerializerSource,
                    p1 as SaverScope,
                    p2,
                )
            }
*/
            // Only kinds 0 (the H5 page's title), 9 (the report dialog's language label) and 10
            // (the detection list's bar) are in the build (the others are OUT above).
            else -> throw IllegalArgumentException("ComposeSwitchLambda kind $select")
        }
    }
}

// Runs composable content with the composer and change flags this lambda was invoked with.
@Suppress("UNCHECKED_CAST")
private fun runContent(content: @Composable () -> Unit, composer: Any?, changed: Any?) {
    (content as (Composer, Int) -> Unit)(composer as Composer, changed as Int)
}
