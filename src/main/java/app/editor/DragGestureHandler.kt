/*
 * Wires Compose drag detection to handler objects that all share the same dragState, cancelState
 * and rangeState instances. x goes only to the start callback, and threshold only to the per-move
 * callback. End and cancel reuse one reset type and differ only by their integer argument.
 */
package app.editor

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

internal class DragGestureHandler(
    private val x: Float,
    private val threshold: Float,
    private val dragStartState: MutableState<PlateState?>,
    private val dragEndState: MutableState<Size>,
    private val dragState: MutableState<DragHandle>,
    private val cancelState: MutableState<List<Offset>?>,
    private val rangeState: MutableState<Offset?>,
    private val pointerScope: PointerInputScope,
) : suspend (CoroutineScope) -> Unit {
    // Runs the drag detection on the captured pointer scope; the coroutine receiver is unused.
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // detectDragGestures loops over gestures until its coroutine is cancelled. For each
        // gesture it calls onDragStart once touch slop is passed, then onDrag for each move, then
        // either onDragEnd or onDragCancel.
        pointerScope.detectDragGestures(
            onDragStart = TouchHandleAction(
                x,
                dragStartState,
                dragEndState,
                dragState,
                cancelState,
                rangeState,
            ),
            onDragEnd = EditorStateReset(
                dragState,
                cancelState,
                rangeState,
                2,
            ),
            onDragCancel = EditorStateReset(
                dragState,
                cancelState,
                rangeState,
                3,
            ),
            onDrag = PointDragHandler(
                threshold,
                dragState,
                cancelState,
                rangeState,
                dragStartState,
                dragEndState,
            ),
        )
    }
}
