/*
 * Starts a drag on the plate selection from a tap. It decides whether the tap grabbed one of the
 * four corners, the inside of the quadrilateral or nothing, and records that as the drag mode.
 * When something was grabbed, it also stores the corners and the tap position in their states.
 */
package app.editor;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class TouchHandleAction implements Function1<Offset, Unit> {
    public final MutableState anchorState;
    public final MutableState modeState;
    public final MutableState offsetState;
    public final MutableState pointsState;
    public final MutableState selectionState;
    public final float touchSlop;

    public TouchHandleAction(float touchSlop, MutableState selectionState, MutableState anchorState, MutableState modeState, MutableState pointsState, MutableState offsetState) {
        this.touchSlop = touchSlop;
        this.selectionState = selectionState;
        this.anchorState = anchorState;
        this.modeState = modeState;
        this.pointsState = pointsState;
        this.offsetState = offsetState;
    }

    @Override
    public final Unit invoke(Offset tap) {
        MutableState selectionState = this.selectionState;
        PlateState selection = (PlateState) selectionState.getValue();
        if (selection != null) {
            List corners = selection.getCorners();
            // Nothing happens while the size read from anchorState has a width, taken from its
            // high 32 bits, of zero or less.
            if (!(Float.intBitsToFloat((int) (ImageEditorKt.readSize(this.anchorState) >> 32)) <= 0.0f)) {
                long tapPosition = tap.getPackedValue();
                int size = corners.size();
                int handleIndex = -1;
                // Corners are hit-tested only when the selection has exactly four of them;
                // otherwise the tap can only land inside or outside the shape.
                if (size == 4) {
                    int count = corners.size();
                    for (int i = 0; i < count; i++) {
                        // The hit box is a square of half-side touchSlop around each corner, and
                        // the first corner that matches wins. Example with touchSlop 30: corner
                        // (100,100) and tap (120,85) differ by 20 and 15, so corner 0 is grabbed;
                        // a tap at (135,100) misses on x.
                        float threshold = Math.abs(Float.intBitsToFloat((int) (((Offset) corners.get(i)).getPackedValue() >> 32))
                                - Float.intBitsToFloat((int) (tapPosition >> 32)));
                        float slop = this.touchSlop;
                        if (threshold <= slop && Math.abs(Float.intBitsToFloat((int) (((Offset) corners.get(i)).getPackedValue()
                                & 0xFFFFFFFFL)) - Float.intBitsToFloat((int) (tapPosition & 0xFFFFFFFFL))) <= slop) {
                            handleIndex = i;
                            break;
                        }
                    }
                }
                DragHandle dragMode;
                if (handleIndex >= 0) {
                    // corner i maps to DragHandle entry i + 2
                    DragHandle[] handles = DragHandle.values();
                    handleIndex += 2;
                    dragMode = handles[handleIndex];
                } else {
                    // A tap outside every corner box selects Move when it lies inside the
                    // quadrilateral and None otherwise.
                    dragMode = ImageCompressUtils.isPointInQuad(tap.getPackedValue(), corners) ? DragHandle.Move : DragHandle.None;
                }
                MutableState mutableState = this.modeState;
                mutableState.setValue(dragMode);
                // With None nothing else is written, so a miss leaves the points, offset and
                // selection unchanged.
                if (((DragHandle) mutableState.getValue()) != DragHandle.None) {
                    this.pointsState.setValue(corners);
                    this.offsetState.setValue(tap);
                    // An unconfirmed selection is replaced by a copy built from its corners, false
                    // and its hasCommit value.
                    if (!selection.getConfirmed()) {
                        selectionState.setValue(selection.copy(selection.getCorners(), false, selection.getHasCommit()));
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
