package app.editor

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.Color
import coil.compose.AsyncImagePainter

/**
 * Top bar action that runs PhotoEditAction on the current bitmap, using the selected items and
 * view model.
 */
class TopBarActions(
    private val bitmap: Bitmap,
    private val context: Context,
    private val viewModel: b6.j0_2,
    private val selectedItems: SnapshotStateList<EditorItem>,
    private val loadingState: MutableState<Boolean?>,
    private val errorState: MutableState<String?>,
    private val resultState: MutableState<AsyncImagePainter.State.Success?> ,
    private val contentColor: Color,
)  {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Keyed on bitmap, context and viewModel. The state holders are passed as references, so
        // their value changes need no rebuild.
        val onConfirm = remember(bitmap, context, viewModel) {
            PhotoEditAction(
                bitmap = bitmap,
                context = context,
                selectionState = selectedItems,
                viewModel = viewModel,
                loadingState = loadingState,
                errorState = errorState,
                resultState = resultState
            )
        }
        // TextButtonContent with variant 2 supplies the label, drawn in contentColor.
        TextButton(onClick = onConfirm) {
            TextButtonContent(contentColor, 2).invoke(this)
        }
    }
}
