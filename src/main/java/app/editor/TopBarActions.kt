/*
 * Puts one text button into a top bar row. Clicking it runs a PhotoEditAction built from the
 * bitmap, the context, the annotation list, the NavController and three state holders. The label
 * comes from TextButtonContent with the given content colour.
 */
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
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.IntSize
import androidx.navigation.NavController

class TopBarActions(
    private val bitmap: Bitmap,
    private val context: Context,
    private val viewModel: NavController,
    private val selectedItems: SnapshotStateList<Annotation>,
    private val loadingState: MutableState<PlateState?>,
    private val errorState: MutableState<Size>,
    private val resultState: MutableState<IntSize>,
    private val contentColor: Color,
)  {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Rebuilt only when bitmap, context or the NavController changes. The annotation list and
        // state holders are not keys, so the instances from the build that is current stay in use
        // until one of those three keys changes.
        val onConfirm = remember(bitmap, context, viewModel) {
            PhotoEditAction(
                bitmap,
                context,
                selectedItems,
                viewModel,
                loadingState,
                errorState,
                resultState
            )
        }
        TextButton(onClick = onConfirm) {
            TextButtonContent(contentColor, 2).invoke(this)
        }
    }
}
