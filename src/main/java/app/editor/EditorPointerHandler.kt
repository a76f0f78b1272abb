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
 * Installs the gesture detector for the tool in tool.value. The tool is read once when the block
 * starts, and that detector runs until the block is cancelled.
 */
internal class EditorPointerHandler(
    val tool: MutableState<EditTool>,
    val cropStart: MutableState<Offset?>,
    val dragEnd: MutableState<Offset?>,
    val cropRect: MutableState<Rect?>,
    val blurPath: SnapshotStateList<Offset>,
    val blurPaths: Ref.ObjectRef<SnapshotStateList<List<Offset>>>,
    val shapes: SnapshotStateList<Annotation>,
    val redo: SnapshotStateList<Annotation>,
    val sourceBitmap: Bitmap,
    val canvasSize: MutableState<Size>,
    val mosaic: MutableState<Bitmap?>,
    val blurRadius: MutableState<Float>,
    val mosaicCount: MutableState<Int>,
    val arrowStart: MutableState<Offset?>,
    val arrowEnd: MutableState<Offset?>,
    val accentColor: Color,
    val penPath: MutableState<List<Offset>>,
    val textAnchor: MutableState<Offset?>,
    val textDialog: MutableState<Boolean>,
    val rectStart: MutableState<Offset?>,
    val plateState: MutableState<PlateState?>,
    val handleTouchSlop: Float,
    val plateHandle: MutableState<DragHandle>,
    val plateCorners: MutableState<List<Offset>?>,
    val plateDragStart: MutableState<Offset?>,
    val dragTolerance: Float,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        when (tool.value) {
            EditTool.Crop -> {
                detectDragGestures(
                    onDragStart = { p -> cropStart.value = p },
                    // Keeps the dragged rectangle when both sides exceed 20 px, then clears the
                    // drag points.
                    onDragEnd = EditorStateReset(cropStart, dragEnd, cropRect, 1),
                    onDrag = { change, _ ->
                        dragEnd.value = change.position
                        change.consume()
                    },
                )
            }
            // blurPath holds the in-progress path; at drag end it is pixelated into the mosaic and
            // kept as a blur stroke.
            EditTool.Blur -> {
                detectDragGestures(
                    onDragStart = { p ->
                        blurPath.clear()
                        blurPath.add(p)
                    },
                    onDragEnd = BatchFlushAction(blurPath, blurPaths, shapes, redo, sourceBitmap, canvasSize, mosaic,
                        blurRadius, mosaicCount),
                    // Points closer than the brush allows are skipped; each kept segment is
                    // pixelated at once.
                    onDrag = ReportViewerLambda(blurPath, blurRadius, sourceBitmap, canvasSize, mosaic, mosaicCount),
                )
            }
            EditTool.Text -> {
                detectTapGestures(
                    onTap = { p ->
                        textAnchor.value = p
                        textDialog.value = true
                    },
                )
            }
            EditTool.Pen -> {
                detectDragGestures(
                    onDragStart = { p -> penPath.value = listOf(p) },
                    // A path of two or more points becomes a pen stroke.
                    onDragEnd = CommitPathAction(shapes, accentColor.value.toLong(), redo, penPath),
                    onDrag = { change, _ ->
                        penPath.value = penPath.value + change.position
                        change.consume()
                    },
                )
            }
            // Both points start at the touch point; an arrow longer than 10 px is kept.
            EditTool.Arrow -> {
                detectDragGestures(
                    onDragStart = { p ->
                        arrowStart.value = p
                        arrowEnd.value = p
                    },
                    onDragEnd = DragEndHandler(shapes, accentColor.value.toLong(), redo, arrowStart, arrowEnd, 0),
                    onDrag = { change, _ ->
                        arrowEnd.value = change.position
                        change.consume()
                    },
                )
            }
            // The end point comes from dragEnd, the same state the Crop tool writes; a
            // rectangle with both sides over 10 px is kept.
            EditTool.Rect -> {
                detectDragGestures(
                    onDragStart = { p -> rectStart.value = p },
                    onDragEnd = DragEndHandler(shapes, accentColor.value.toLong(), redo, rectStart, dragEnd, 1),
                    onDrag = { change, _ ->
                        dragEnd.value = change.position
                        change.consume()
                    },
                )
            }
            // Taps and drags on the plate run side by side until the block is cancelled.
            EditTool.Plate -> {
                coroutineScope {
                    @Suppress("UNCHECKED_CAST")
                    (PointerGestureLoop(handleTouchSlop, dragTolerance, plateState, canvasSize, plateHandle, plateCorners, plateDragStart, this@invoke, null)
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
