package app.editor

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import collectionutil.CollectionHelper
import kotlin.jvm.internal.Ref

class BatchFlushAction(
    val selectedUris: SnapshotStateList<Offset>,
    val batchRef: Ref.ObjectRef<SnapshotStateList<List<Offset>>>,
    val batches: SnapshotStateList<BlurStroke>,
    val pendingUris: SnapshotStateList<Offset>,
    val placeholderBitmap: Bitmap,
    val isLoading: MutableState<Boolean>,
    val hasError: MutableState<Boolean>,
    val progress: MutableState<Float>,
    val dragActive: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Fewer than two selected points make no stroke, so a single point is dropped by the clear
        // at the end.
        if (selectedUris.size >= 2) {
            val copy = selectedUris.toList()
            EditorPointerHandler.updateBitmap(
                placeholderBitmap, isLoading, hasError, progress, dragActive, copy
            )
            batchRef.element.add(CollectionHelper.copyOf(selectedUris))
        }
        // Batches already held in batchRef are flushed even when this call added none.
        if (!batchRef.element.isEmpty()) {
            batches.add(BlurStroke(batchRef.element.toList(), progress.value))
            pendingUris.clear()
        }
        // Always cleared, so the next invocation starts a fresh selection.
        selectedUris.clear()
    }
}
