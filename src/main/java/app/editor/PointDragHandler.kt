/*
 * Handles one drag event for the plate quad, moving all four corners or a single one by the offset
 * between the pointer and the drag start. The candidate corners are clamped into the canvas and
 * then checked for convexity, using the sign of ImageCompressUtils.edgeFunction over each run of
 * three corners, and for a minimum edge length. Only a candidate that passes both checks is
 * written to shapeState; otherwise the previous corners stay.
 */
package app.editor

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.math.hypot

/**
 * Drags the whole plate quad or one of its corners. The new corners are kept only while the
 * quad stays convex and no edge is shorter than [tolerance].
 */
class PointDragHandler(
    private val tolerance: Float,
    private val toolMode: MutableState<DragHandle>,
    private val points: MutableState<List<Offset>?>,
    private val dragStart: MutableState<Offset?>,
    private val shapeState: MutableState<PlateState?>,
    private val canvasSize: MutableState<Size>
) : (PointerInputChange, Offset) -> Unit {
    override fun invoke(change: PointerInputChange, nextOffset: Offset) {
        // The event is consumed so other pointer handlers do not also act on it.
        change.consume()
        val toolMode = toolMode.value
        val points = points.value
        val dragStart = dragStart.value
        val shapeState = shapeState.value

        if (toolMode == DragHandle.None || points == null || dragStart == null || shapeState == null) {
            return
        }

        // delta is the total movement since dragStart, and neither points nor dragStart is updated
        // here, so each call recomputes from the same base instead of adding deltas up.
        val delta = change.position - dragStart
        val updated = when (toolMode) {
            DragHandle.Move -> points.map { it + delta }
            // Corner indexes run 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left.
            DragHandle.TopLeft -> points.mapIndexed { index, point ->
                if (index == 0) point + delta else point
            }
            DragHandle.TopRight -> points.mapIndexed { index, point ->
                if (index == 1) point + delta else point
            }
            DragHandle.BottomRight -> points.mapIndexed { index, point ->
                if (index == 2) point + delta else point
            }
            DragHandle.BottomLeft -> points.mapIndexed { index, point ->
                if (index == 3) point + delta else point
            }
            else -> null
        } ?: return

        val width = readSize(canvasSize).width
        val height = canvasSize.value.height
        // Each corner is held within the canvas, from 0 up to its width and height.
        val clamped = updated.map { point ->
            Offset(
                x = point.x.coerceIn(0f, width),
                y = point.y.coerceIn(0f, height)
            )
        }
        if (clamped.size != 4) {
            return
        }

        var winding = 0
        var convex = true
        // Zero results from three collinear corners are skipped, and every nonzero sign must
        // match; if all are zero, winding stays 0 and the final check rejects the drag.
        for (index in 0 until 4) {
            val area = ImageCompressUtils.edgeFunction(
                a = clamped[index],
                b = clamped[(index + 1) % 4],
                c = clamped[(index + 2) % 4]
            )
            if (area == 0f) {
                continue
            }
            val sign = if (area > 0f) 1 else -1
            if (winding == 0) {
                winding = sign
            } else if (winding != sign) {
                convex = false
                break
            }
        }

        val notTooSmall = (0 until 4).all { index ->
            val a = clamped[index]
            val b = clamped[(index + 1) % 4]
            val distance = hypot((b.x - a.x).toDouble(), (b.y - a.y).toDouble())
            // With a tolerance of 20, an edge of 19.9 fails and rejects the whole drag.
            !(distance < tolerance)
        }

        if (convex && winding != 0 && notTooSmall) {
            this.shapeState.value = shapeState.copy(corners = clamped)
        }
    }
}
