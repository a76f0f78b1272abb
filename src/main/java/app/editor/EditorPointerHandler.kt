package app.editor

import android.graphics.Bitmap
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import app.webview.ReportViewerLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

/**
 * Installs the gesture detector for the tool in mode.value. The tool is read once when the block
 * starts, and that detector runs until the block is cancelled.
 */
internal class EditorPointerHandler(
    val mode: MutableState<EditTool>,
    val dragStartPoint: MutableState<Offset?>,
    val dragPosition: MutableState<Offset?>,
    val dragActive: MutableState<Rect?>,
    val strokes: SnapshotStateList<Offset>,
    val cursor: Ref.ObjectRef<SnapshotStateList<List<Offset>>>,
    val points: SnapshotStateList<Annotation>,
    val erasedPoints: SnapshotStateList<Annotation>,
    val sourceBitmap: Bitmap,
    val maskBitmap: MutableState<Size>,
    val zoom: MutableState<Bitmap?>,
    val offsetX: MutableState<Float>,
    val offsetY: MutableState<Int>,
    val rotation: MutableState<Offset?>,
    val rotationDelta: MutableState<Offset?>,
    val canvasSize: Color,
    val selectionRect: MutableState<List<Offset>>,
    val tapTarget: MutableState<Offset?>,
    val tapActive: MutableState<Boolean>,
    val moveTarget: MutableState<Offset?>,
    val scaleState: MutableState<PlateState?>,
    val minScale: Float,
    val pivotX: MutableState<DragHandle>,
    val pivotY: MutableState<List<Offset>?>,
    val bounds: MutableState<Offset?>,
    val maxScale: Float,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        when (mode.value) {
            EditTool.Crop -> {
                detectDragGestures(
                    onDragStart = { p -> dragStartPoint.value = p },
                    // Keeps the dragged rectangle when both sides exceed 20 px, then clears the
                    // drag points.
                    onDragEnd = EditorStateReset(dragStartPoint, dragPosition, dragActive, 1),
                    onDrag = { change, _ ->
                        dragPosition.value = change.position
                        change.consume()
                    },
                )
            }
            // strokes holds the in-progress path; at drag end it is pixelated into the mosaic and
            // kept as a blur stroke.
            EditTool.Blur -> {
                detectDragGestures(
                    onDragStart = { p ->
                        strokes.clear()
                        strokes.add(p)
                    },
                    onDragEnd = BatchFlushAction(strokes, cursor, points, erasedPoints, sourceBitmap, maskBitmap, zoom,
                        offsetX, offsetY),
                    // Points closer than the brush allows are skipped; each kept segment is
                    // pixelated at once.
                    onDrag = ReportViewerLambda(strokes, offsetX, sourceBitmap, maskBitmap, zoom, offsetY),
                )
            }
            EditTool.Text -> {
                detectTapGestures(
                    onTap = { p ->
                        tapTarget.value = p
                        tapActive.value = true
                    },
                )
            }
            EditTool.Pen -> {
                detectDragGestures(
                    onDragStart = { p -> selectionRect.value = listOf(p) },
                    // A path of two or more points becomes a pen stroke.
                    onDragEnd = CommitPathAction(points, canvasSize.value.toLong(), erasedPoints, selectionRect),
                    onDrag = { change, _ ->
                        selectionRect.value = selectionRect.value + change.position
                        change.consume()
                    },
                )
            }
            // Both points start at the touch point; an arrow longer than 10 px is kept.
            EditTool.Arrow -> {
                detectDragGestures(
                    onDragStart = { p ->
                        rotation.value = p
                        rotationDelta.value = p
                    },
                    onDragEnd = DragEndHandler(points, canvasSize.value.toLong(), erasedPoints, rotation, rotationDelta, 0),
                    onDrag = { change, _ ->
                        rotationDelta.value = change.position
                        change.consume()
                    },
                )
            }
            // The end point comes from dragPosition, the same state the Crop tool writes; a
            // rectangle with both sides over 10 px is kept.
            EditTool.Rect -> {
                detectDragGestures(
                    onDragStart = { p -> moveTarget.value = p },
                    onDragEnd = DragEndHandler(points, canvasSize.value.toLong(), erasedPoints, moveTarget, dragPosition, 1),
                    onDrag = { change, _ ->
                        dragPosition.value = change.position
                        change.consume()
                    },
                )
            }
            // Taps and drags on the plate run side by side until the block is cancelled.
            EditTool.Plate -> {
                coroutineScope {
                    @Suppress("UNCHECKED_CAST")
                    (PointerGestureLoop(minScale, maxScale, scaleState, maskBitmap, pivotX, pivotY, bounds, this@invoke, null)
                        as suspend (kotlinx.coroutines.CoroutineScope) -> Unit)(this)
                }
            }
        }
    }

    companion object {
        /**
         * Renders the stroke [points] into the bitmap held by [bitmapState] (created on first use),
         * mapping canvas coordinates to bitmap pixels, then bumps [countState].
         */
        @JvmStatic
        fun updateBitmap(
            source: Bitmap,
            sizeState: MutableState<Size>,
            bitmapState: MutableState<Bitmap?>,
            scaleState: MutableState<Float>,
            countState: MutableState<Int>,
            points: List<Offset>,
        ) {
            // Fewer than two points leaves the bitmap and the counter untouched.
            if (points.size >= 2) {
                val size = sizeState.value
                // A non-positive width or height is skipped, so the scale divisions below never
                // divide by zero.
                if (!(size.width <= 0f)) {
                    if (!(size.height <= 0f)) {
                        var target = bitmapState.value
                        if (target == null) {
                            // Matches the source pixel size, so canvas points map straight onto
                            // source pixels.
                            target = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
                        }
                        // Pixels per canvas unit on each axis, e.g. a 2000 px source on a
                        // 1000-wide canvas gives 2.0.
                        updateMosaicBitmap(
                            source,
                            target,
                            points,
                            scaleState.value,
                            source.width / size.width,
                            source.height / size.height,
                        )
                        // Reassigning the same bitmap is not a change under the default equality
                        // policy. The counter increment is what marks the update.
                        bitmapState.value = target
                        countState.value = countState.value + 1
                    }
                }
            }
        }
    }
}
