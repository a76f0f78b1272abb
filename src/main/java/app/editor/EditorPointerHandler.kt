package app.editor

import android.graphics.Bitmap
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Installs the gesture detector for the tool in mode.value. The tool is read once when the block
 * starts, and that detector runs until the block is cancelled.
 */
internal class EditorPointerHandler(
    val mode: MutableState<EditTool>,
    val dragStartPoint: MutableState<Offset?>,
    val dragPosition: MutableState<Offset?>,
    val dragActive: MutableState<Boolean>,
    val strokes: SnapshotStateList<Offset>,
    val cursor: Ref.ObjectRef<Offset?>,
    val points: SnapshotStateList<List<Offset>>,
    val erasedPoints: SnapshotStateList<List<Offset>>,
    val sourceBitmap: Bitmap,
    val maskBitmap: MutableState<Bitmap?>,
    val zoom: MutableState<Float>,
    val offsetX: MutableState<Float>,
    val offsetY: MutableState<Float>,
    val rotation: MutableState<Offset?>,
    val rotationDelta: MutableState<Offset?>,
    val canvasSize: Size,
    val selectionRect: MutableState<Rect?>,
    val tapTarget: MutableState<Offset?>,
    val tapActive: MutableState<Boolean>,
    val moveTarget: MutableState<Offset?>,
    val scaleState: MutableState<Float>,
    val minScale: Float,
    val pivotX: MutableState<Float>,
    val pivotY: MutableState<Float>,
    val bounds: MutableState<Rect?>,
    val maxScale: Float,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        when (mode.value) {
            EditTool.Mosaic -> {
                detectDragGestures(
                    onDragStart = { p -> dragStartPoint.value = p },
                    onDragEnd = {
                        if (dragStartPoint.value != null && dragPosition.value != null) {
                            // Set only when the drag produced at least one move; dragStartPoint is
                            // not reset here.
                            dragActive.value = true
                        }
                    },
                    onDrag = { change, _ ->
                        dragPosition.value = change.position
                        change.consume()
                    },
                )
            }
            // strokes holds the in-progress path and cursor tracks its start; both are emptied at
            // drag end.
            EditTool.Selection -> {
                detectDragGestures(
                    onDragStart = { p ->
                        strokes.clear()
                        strokes.add(p)
                        cursor.element = p
                    },
                    onDragEnd = {
                        if (strokes.size >= 2) {
                            // Paths with fewer than two points are dropped. A copy is stored
                            // because strokes is cleared right after.
                            points.add(strokes.toList())
                            // Committing any new path empties erasedPoints.
                            erasedPoints.clear()
                        }
                        strokes.clear()
                        cursor.element = null
                    },
                    onDrag = { change, _ ->
                        strokes.add(change.position)
                        change.consume()
                    },
                )
            }
            EditTool.Extend -> {
                detectTapGestures(
                    onTap = { p ->
                        tapTarget.value = p
                        tapActive.value = true
                    },
                )
            }
            EditTool.Rotate -> {
                detectDragGestures(
                    onDragStart = { p -> selectionRect.value = Rect(p, p) },
                    onDragEnd = {
                        val rect = selectionRect.value
                        if (rect != null) {
                            // Commits even with no movement, as a zero-size rect. The corners are
                            // the start point and the last finger point, not sorted.
                            points.add(
                                listOf(rect.topLeft, rect.bottomRight).map {
                                    // Stored as fractions of the canvas, e.g. (250, 100) on
                                    // 1000×500 gives (0.25, 0.2). A zero canvas side gives
                                    // infinite or NaN values, not an exception.
                                    Offset(it.x / canvasSize.width, it.y / canvasSize.height)
                                }
                            )
                            erasedPoints.clear()
                        }
                        selectionRect.value = null
                    },
                    onDrag = { change, _ ->
                        val rect = selectionRect.value
                        if (rect != null) {
                            // The start corner stays fixed. Dragging up or left leaves right <
                            // left, because this constructor does not reorder.
                            selectionRect.value = Rect(rect.topLeft, change.position)
                        }
                        change.consume()
                    },
                )
            }
            // Both points start at the touch point, so a drag with no movement commits two equal
            // points.
            EditTool.MoveEdit -> {
                detectDragGestures(
                    onDragStart = { p ->
                        rotation.value = p
                        rotationDelta.value = p
                    },
                    onDragEnd = {
                        val start = rotation.value
                        val end = rotationDelta.value
                        if (start != null && end != null) {
                            points.add(
                                listOf(start, end).map {
                                    Offset(it.x / canvasSize.width, it.y / canvasSize.height)
                                }
                            )
                            erasedPoints.clear()
                        }
                        rotation.value = null
                        rotationDelta.value = null
                    },
                    onDrag = { change, _ ->
                        rotationDelta.value = change.position
                        change.consume()
                    },
                )
            }
            // The end point comes from dragPosition, the same state the Mosaic tool writes, and is
            // cleared after each drag.
            EditTool.PerspectiveEdit -> {
                detectDragGestures(
                    onDragStart = { p -> moveTarget.value = p },
                    onDragEnd = {
                        val start = moveTarget.value
                        val end = dragPosition.value
                        if (start != null && end != null) {
                            points.add(
                                listOf(start, end).map {
                                    Offset(it.x / canvasSize.width, it.y / canvasSize.height)
                                }
                            )
                            erasedPoints.clear()
                        }
                        moveTarget.value = null
                        dragPosition.value = null
                    },
                    onDrag = { change, _ ->
                        dragPosition.value = change.position
                        change.consume()
                    },
                )
            }
            EditTool.ViewportAdjust -> {
                coroutineScope {
                    launch {
                        // The explicit receiver is needed because inside launch `this` is the
                        // CoroutineScope, not the PointerInputScope.
                        this@invoke.detectTransformGestures { _, pan, gestureZoom, _ ->
                            scaleState.value = (scaleState.value * gestureZoom).coerceIn(minScale, maxScale)
                            // Pan is added unscaled and without bounds; only the scale is clamped.
                            pivotX.value = pivotX.value + pan.x
                            pivotY.value = pivotY.value + pan.y
                        }
                    }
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
