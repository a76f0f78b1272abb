/*
 * Resets or finalises editor state held in three MutableStates, with mode choosing what is
 * written. Depending on the mode, the same three holders carry strings, offsets, booleans, a Rect
 * or a DragHandle. Mode 1 turns a drag into a selection rectangle, and every other mode writes
 * fixed values.
 */
package app.editor;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Rect;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class EditorStateReset implements Function0<Unit> {
    public final MutableState flagState;
    public final int mode;
    public final MutableState selectionState;
    public final MutableState textState;

    public EditorStateReset(MutableState textState, MutableState selectionState, MutableState flagState, int mode) {
        this.mode = mode;
        this.textState = textState;
        this.selectionState = selectionState;
        this.flagState = flagState;
    }

    @Override
    public final Unit invoke() {
        switch (this.mode) {
            case 0:
                // Mode 0 empties the text, drops the selection and sets the flag to false.
                this.textState.setValue("");
                this.selectionState.setValue(null);
                this.flagState.setValue(Boolean.FALSE);
                break;
            // In this mode the first two states hold the drag's start and end Offsets, and the
            // third receives the resulting Rect.
            case 1: {
                MutableState startState = this.textState;
                Offset start = (Offset) startState.getValue();
                MutableState endState = this.selectionState;
                if (start != null) {
                    long j = start.getPackedValue();
                    Offset end = (Offset) endState.getValue();
                    if (end != null) {
                        long j2 = end.getPackedValue();
                        float left = Math.min(Float.intBitsToFloat((int) (j >> 32)), Float.intBitsToFloat((int) (j2 >> 32)));
                        float top = Math.min(Float.intBitsToFloat((int) (j & 0xFFFFFFFFL)), Float.intBitsToFloat((int) (j2 & 0xFFFFFFFFL)));
                        float right = Math.max(Float.intBitsToFloat((int) (j >> 32)), Float.intBitsToFloat((int) (j2 >> 32)));
                        float bottom = Math.max(Float.intBitsToFloat((int) (j & 0xFFFFFFFFL)), Float.intBitsToFloat((int) (j2 & 0xFFFFFFFFL)));
                        float width = right - left;
                        // The size limit here is 20 on each side. Example: a drag from (0,0) to
                        // (15,40) gives width 15, so no rectangle is written and flagState keeps
                        // its previous value; (0,0) to (30,40) writes Rect(0,0,30,40).
                        if (Math.abs(width) > 20.0f) {
                            float height = bottom - top;
                            if (Math.abs(height) > 20.0f) {
                                Rect rect = new Rect(left, top, left + width, top + height);
                                this.flagState.setValue(rect);
                            }
                        }
                    }
                }
                // Start and end are cleared even when no rectangle was produced.
                startState.setValue(null);
                endState.setValue(null);
                break;
            }
            // Modes 2 and 3 perform the same writes: the handle goes back to None and the other
            // two states go to null.
            case 2:
                this.textState.setValue(DragHandle.None);
                this.selectionState.setValue(null);
                this.flagState.setValue(null);
                break;
            case 3:
                this.textState.setValue(DragHandle.None);
                this.selectionState.setValue(null);
                this.flagState.setValue(null);
                break;
            case 4:
                // Mode 4 and the default write fixed string keys with opposite booleans in the
                // second state; any mode above 4, and any negative mode, takes the default branch.
                this.textState.setValue("ownership");
                this.selectionState.setValue(Boolean.FALSE);
                this.flagState.setValue(Boolean.TRUE);
                break;
            default:
                this.textState.setValue("vehicleLocation");
                this.selectionState.setValue(Boolean.TRUE);
                this.flagState.setValue(Boolean.TRUE);
                break;
        }
        return Unit.INSTANCE;
    }
}
