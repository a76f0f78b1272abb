package app.webview

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.PointerInputChange
import app.editor.EditorPointerHandler
import kotlinx.coroutines.CoroutineScope
/* OUT(the import of ReportViewerTopBar, which is out):
import navigation.AppNavigator
*/
import theme.AppColors
import kotlin.math.hypot
import kotlin.math.max

/* OUT(the report viewer's top bar in another version than the app's (ReportViewerParts.ReportTopBar);
   nothing calls it, and its title, back icon and actions ReportViewerTitle, ReportViewerNavigationIcon,
   ReportViewerActions and navigation.AppNavigator are nowhere in the tree):
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ReportViewerTopBar(
    titleState: MutableState<String>,
    navigator: AppNavigator,
    reportUrl: String,
    scope: CoroutineScope,
    context: Context,
    snackbarHostState: SnackbarHostState
) {
    TopAppBar(
        title = { ReportViewerTitle(titleState) },
        navigationIcon = { ReportViewerNavigationIcon(navigator) },
        actions = { ReportViewerActions(reportUrl, scope, context, snackbarHostState) },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = AppColors.TopBarContainer,
            titleContentColor = AppColors.TopBarTitle
        )
    )
}
*/

/**
 * Drag handler that thins pointer samples into stroke points and draws each accepted segment onto
 * the bitmap.
 */
internal class ReportViewerLambda(
    private val content: SnapshotStateList<Offset>,
    private val zoomState: MutableState<Float>,
    private val data: Bitmap,
    private val bitmapState: MutableState<Size>,
    private val pathState: MutableState<Bitmap?>,
    private val strokeState: MutableState<Int>
) : (PointerInputChange, Offset) -> Unit {
    override fun invoke(change: PointerInputChange, dragAmount: Offset) {
        // Consuming the change keeps other pointer handlers from acting on the same drag.
        change.consume()

        // With zoom 100 a point must be at least max(3, 8) = 8 px away. Below zoom 37.5 the 3 px
        // floor applies.
        val lastPoint = content.lastOrNull()
        val currentPoint = change.position

        // A new point is only recorded once the pointer has moved far enough for the current size.
        if (lastPoint == null ||
            hypot(currentPoint.x - lastPoint.x, currentPoint.y - lastPoint.y) >= max(3f, zoomState.value * 0.08f)
        ) {
            content.add(currentPoint)

            // The first point of a stroke has no predecessor, so it is passed as both ends of its
            // segment.
            EditorPointerHandler.updateBitmap(
                data,
                bitmapState,
                pathState,
                zoomState,
                strokeState,
                listOf(lastPoint ?: currentPoint, currentPoint)
            )
        }
    }
}
