/*
 * Takes gesture deltas as zoom factor, pan Offset and a third value, and writes the results into
 * the two shared states it was built with; both modes run the same update.
 */
package app.detection;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;

import kotlin.ranges.RangesKt;

// Applies a pinch zoom (scale clamped to 1..4) and pan; the offset resets when the scale returns to 1.
public final class ZoomGestureHandler implements Function3 {
    public final int mode;
    public final MutableFloatState scale;
    public final MutableState offset;

    public ZoomGestureHandler(MutableFloatState mutableFloatState, MutableState mutableState, int mode) {
        this.mode = mode;
        this.scale = mutableFloatState;
        this.offset = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        float zoom = ((Number) obj).floatValue();
        Offset pan = (Offset) obj2;
        ((Number) obj3).floatValue();
        switch (this.mode) {
            case 0:
                // Zoom multiplies the scale: scale 3 with zoom 2 gives 6, stored as 4; scale 1.2
                // with zoom 0.5 gives 0.6, stored as 1.
                this.scale.setFloatValue(RangesKt.coerceIn(this.scale.getFloatValue() * zoom, 1.0f, 4.0f));
                // The test reads the scale after clamping, so in the second example the pan is
                // dropped and the offset is set to zero.
                this.offset.setValue(this.scale.getFloatValue() == 1.0f ? OffsetCalls.zeroOffset() : OffsetCalls.plusOffset(this.offset.getValue(), pan));
                break;
            default:
                this.scale.setFloatValue(RangesKt.coerceIn(this.scale.getFloatValue() * zoom, 1.0f, 4.0f));
                this.offset.setValue(this.scale.getFloatValue() == 1.0f ? OffsetCalls.zeroOffset() : OffsetCalls.plusOffset(this.offset.getValue(), pan));
                break;
        }
        return Unit.INSTANCE;
    }
}
