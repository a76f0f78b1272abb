/*
 * Turns a finished drag into an overlay: the start and end offsets held in two MutableStates
 * become either an arrow or an axis-aligned rectangle, appended to the overlay list with the
 * captured timestamp. A shape is added only when it is large enough, and adding one empties the
 * second list. Both drag states are reset to null afterwards whether or not anything was added, so
 * every drag ends with no pending points.
 */
package app.editor;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Rect;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * One callback holding two behaviours chosen by variant. Variant 0 commits an arrow and variant
 * 1 commits a rectangle, both from the start and end drag states. (The shrunk build also held a
 * Compose runtime internal here as variant 2; the real runtime keeps it private.)
 */
public final class DragEndHandler implements Function0<Unit> {
    /**
     * Selects the branch in invoke: 0 builds an arrow, and any other value falls through to the
     * rectangle branch.
     */
    public final int variant;
    /**
     * The fields are typed Object and are cast back in invoke to the list and state types the
     * constructor takes.
     */
    public final Object target;
    public final Object items;
    public final Object stateA;
    public final long timestamp;
    public final Object stateB;

    public DragEndHandler(SnapshotStateList target, long timestamp, SnapshotStateList items, MutableState stateA, MutableState stateB, int variant) {
        this.variant = variant;
        this.target = target;
        this.timestamp = timestamp;
        this.items = items;
        this.stateA = stateA;
        this.stateB = stateB;
    }

    @Override
    public final Unit invoke() {
        switch (this.variant) {
            case 0: {
                SnapshotStateList overlays = (SnapshotStateList) this.target;
                SnapshotStateList redoStack = (SnapshotStateList) this.items;
                MutableState startState = (MutableState) this.stateA;
                MutableState endState = (MutableState) this.stateB;
                Offset start = (Offset) startState.getValue();
                Offset end = (Offset) endState.getValue();
                // If either end was never recorded no shape is built, but the reset below still
                // runs.
                if (start != null && end != null) {
                    // Offset packs x into the high 32 bits and y into the low 32 bits as float bit
                    // patterns, and the length test uses both deltas. Example: start (0,0) to end
                    // (6,8) gives length 10, which is not greater than 10, so it is dropped; end
                    // (9,9) gives about 12.7 and is kept.
                    double dx = Float.intBitsToFloat((int) (end.getPackedValue() >> 32))
                            - Float.intBitsToFloat((int) (start.getPackedValue() >> 32));
                    double exponent = 2;
                    // only keep arrows longer than 10 px
                    if ((float) Math.sqrt((float) Math.pow(dx, exponent)
                            + (float) Math.pow(Float.intBitsToFloat((int) (end.getPackedValue() & 0xFFFFFFFFL))
                            - Float.intBitsToFloat((int) (start.getPackedValue() & 0xFFFFFFFFL)), exponent)) > 10.0f) {
                        // The arrow stores the raw packed longs rather than Offset objects.
                        overlays.add(new ArrowOverlay(start.getPackedValue(), end.getPackedValue(), this.timestamp));
                        // Any entries in redoStack are discarded as soon as a new arrow is added.
                        redoStack.clear();
                    }
                }
                startState.setValue(null);
                endState.setValue(null);
                return Unit.INSTANCE;
            }
            default: {
                SnapshotStateList overlays = (SnapshotStateList) this.target;
                SnapshotStateList redoStack = (SnapshotStateList) this.items;
                MutableState startState = (MutableState) this.stateA;
                MutableState endState = (MutableState) this.stateB;
                Offset start2 = (Offset) startState.getValue();
                Offset end2 = (Offset) endState.getValue();
                if (start2 != null && end2 != null) {
                    // Taking min and max per axis normalises the corners, so dragging up or left
                    // gives the same rectangle as dragging down or right. Example: start (50,80)
                    // and end (20,10) give left 20, top 10, right 50, bottom 80.
                    float left = Math.min(Float.intBitsToFloat((int)(start2.getPackedValue() >> 32)), Float.intBitsToFloat((int)(end2.getPackedValue() >> 32)));
                    float top = Math.min(Float.intBitsToFloat((int)(start2.getPackedValue() & 0xFFFFFFFFL)), Float.intBitsToFloat((int)(end2.getPackedValue() & 0xFFFFFFFFL)));
                    float right = Math.max(Float.intBitsToFloat((int)(start2.getPackedValue() >> 32)), Float.intBitsToFloat((int)(end2.getPackedValue() >> 32)));
                    float bottom = Math.max(Float.intBitsToFloat((int)(start2.getPackedValue() & 0xFFFFFFFFL)), Float.intBitsToFloat((int)(end2.getPackedValue() & 0xFFFFFFFFL)));
                    // After normalising, width and height are never negative, so abs does not
                    // change them. Both must exceed 10: the example above (30 by 70) is kept,
                    // while a 30 by 8 drag is dropped.
                    float width = right - left;
                    if (Math.abs(width) > 10.0f) {
                        float height = bottom - top;
                        if (Math.abs(height) > 10.0f) {
                            // Built from left/top plus the size, which gives the same edges as
                            // (left, top, right, bottom).
                            Rect rect = new Rect(left, top, left + width, top + height);
                            overlays.add(new RectOverlay(rect, this.timestamp));
                            redoStack.clear();
                        }
                    }
                }
                startState.setValue(null);
                endState.setValue(null);
                return Unit.INSTANCE;
            }
        }
    }
}
