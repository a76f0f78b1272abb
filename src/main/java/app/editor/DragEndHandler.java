package app.editor;

import androidx.compose.runtime.LinkComposer;
import androidx.compose.runtime.MovableContentStateReference;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.composer.linkbuffer.SlotTableReader;
import androidx.compose.runtime.composer.linkbuffer.changelist.ChangeList;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.geometry.RectKt;
import androidx.compose.ui.geometry.Size;

import functions.ComposeNodeFactory;
import lang.Unit;

/**
 * One callback holding three behaviours chosen by variant. Variant 0 commits an arrow and variant
 * 1 commits a rectangle, both from the start and end drag states. Any other value forwards the
 * stored fields to LinkComposer.a.
 */
public final class DragEndHandler implements ComposeNodeFactory {
    public final int variant;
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

    /**
     * This constructor always sets variant 2, so the shared fields hold composer objects rather
     * than snapshot state, and invoke must take the default branch.
     */
    public DragEndHandler(LinkComposer linkComposer, ChangeList changeList, SlotTableReader slotTableReader, long timestamp, MovableContentStateReference movableContentStateReference) {
        this.variant = 2;
        this.target = linkComposer;
        this.items = changeList;
        this.stateA = slotTableReader;
        this.timestamp = timestamp;
        this.stateB = movableContentStateReference;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                SnapshotStateList overlays = (SnapshotStateList) this.target;
                SnapshotStateList redoStack = (SnapshotStateList) this.items;
                MutableState startState = (MutableState) this.stateA;
                MutableState endState = (MutableState) this.stateB;
                Offset start = (Offset) startState.getValue();
                Offset end = (Offset) endState.getValue();
                // Both ends must be set to add an arrow. A drag end with only one point still
                // reaches the reset below.
                if (start != null && end != null) {
                    // An Offset packs x as float bits in the high 32 bits and y in the low 32
                    // bits.
                    double dx = Float.intBitsToFloat((int) (end.unbox_impl() >> 32))
                            - Float.intBitsToFloat((int) (start.unbox_impl() >> 32));
                    // Example: a start of (0,0) and an end of (6,8) give a length of exactly 10,
                    // which is not above 10, so no arrow is added.
                    double exponent = 2;
                    // only keep arrows longer than 10 px
                    if ((float) Math.sqrt((float) Math.pow(dx, exponent)
                            + (float) Math.pow(Float.intBitsToFloat((int) (end.unbox_impl() & 0xFFFFFFFFL))
                            - Float.intBitsToFloat((int) (start.unbox_impl() & 0xFFFFFFFFL)), exponent)) > 10.0f) {
                        overlays.add(new ArrowOverlay(start.unbox_impl(), end.unbox_impl(), this.timestamp));
                        // A new overlay starts a new history branch, so the redo stack is cleared
                        // only when something was actually added.
                        redoStack.clear();
                    }
                }
                // The drag states are reset whether or not an overlay was added, so the next drag
                // starts fresh.
                startState.setValue(null);
                endState.setValue(null);
                return Unit.INSTANCE;
            }
            case 1: {
                SnapshotStateList overlays = (SnapshotStateList) this.target;
                SnapshotStateList redoStack = (SnapshotStateList) this.items;
                MutableState startState = (MutableState) this.stateA;
                MutableState endState = (MutableState) this.stateB;
                Offset start2 = (Offset) startState.getValue();
                Offset end2 = (Offset) endState.getValue();
                if (start2 != null && end2 != null) {
                    // Taking min and max makes a drag up or to the left give the same rectangle as
                    // a drag down or to the right.
                    float left = Math.min(Float.intBitsToFloat((int)(start2.unbox_impl() >> 32)), Float.intBitsToFloat((int)(end2.unbox_impl() >> 32)));
                    float top = Math.min(Float.intBitsToFloat((int)(start2.unbox_impl() & 0xFFFFFFFFL)), Float.intBitsToFloat((int)(end2.unbox_impl() & 0xFFFFFFFFL)));
                    float right = Math.max(Float.intBitsToFloat((int)(start2.unbox_impl() >> 32)), Float.intBitsToFloat((int)(end2.unbox_impl() >> 32)));
                    float bottom = Math.max(Float.intBitsToFloat((int)(start2.unbox_impl() & 0xFFFFFFFFL)), Float.intBitsToFloat((int)(end2.unbox_impl() & 0xFFFFFFFFL)));
                    float width = right - left;
                    // Both sides must exceed 10 px. A thin or point-like drag adds nothing but
                    // still clears the states.
                    if (Math.abs(width) > 10.0f) {
                        float height = bottom - top;
                        if (Math.abs(height) > 10.0f) {
                            long leftBits = Float.floatToRawIntBits(left);
                            // pack left/top into an Offset and width/height into a Size
                            Rect rect = RectKt.Rect_tz77jQw(Offset.constructor_impl(Float.floatToRawIntBits(top)
                                    & 0xFFFFFFFFL | leftBits << 32),
                                    Size.constructor_impl((long) Float.floatToRawIntBits(width) << 32
                                    | Float.floatToRawIntBits(height) & 0xFFFFFFFFL));
                            // Example: a start of (30,50) and an end of (10,5) give left 10, top 5
                            // and a size of 20x45.
                            overlays.add(new RectOverlay(rect, this.timestamp));
                            redoStack.clear();
                        }
                    }
                }
                startState.setValue(null);
                endState.setValue(null);
                return Unit.INSTANCE;
            }
            default: {
                LinkComposer composer = (LinkComposer) this.target;
                return LinkComposer.a(composer, (ChangeList) this.items, (SlotTableReader) this.stateA, this.timestamp, (MovableContentStateReference) this.stateB);
            }
        }
    }
}
