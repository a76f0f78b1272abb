/*
 * Flushes the points held in selectedUris when the action is invoked. A run of two or more points
 * is passed to EditorPointerHandler.updateBitmap and appended to the list in batchRef. A non-empty
 * batch list becomes a BlurStroke in batches, and selectedUris is emptied on every call.
 */
package app.editor

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import kotlin.jvm.internal.Ref

class BatchFlushAction(
    val selectedUris: SnapshotStateList<Offset>,
    val batchRef: Ref.ObjectRef<SnapshotStateList<List<Offset>>>,
    val batches: SnapshotStateList<Annotation>,
    val pendingUris: SnapshotStateList<Annotation>,
    val placeholderBitmap: Bitmap,
    val isLoading: MutableState<Size>,
    val hasError: MutableState<Bitmap?>,
    val progress: MutableState<Float>,
    val dragActive: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        if (selectedUris.size >= 2) {
            val copy = selectedUris.toList()
            EditorPointerHandler.updateBitmap(
                placeholderBitmap, isLoading, hasError, progress, dragActive, copy
            )
            // A lone point never reaches this step, so it is dropped by the clear below without
            // joining the batch list.
            batchRef.element.add(selectedUris.toList())
        }
        if (!batchRef.element.isEmpty()) {
            // toList hands BlurStroke its own copy of the batch list, taken together with the
            // current progress value.
            batches.add(BlurStroke(batchRef.element.toList(), progress.value))
            pendingUris.clear()
        }
        selectedUris.clear()
    }
}
