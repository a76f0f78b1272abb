package app.detection;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;

import functions.ComposeFunction3;

import lang.Unit;

// Applies a pinch zoom (scale clamped to 1..4) and pan; the offset resets when the scale returns to 1.
public final class ZoomGestureHandler implements ComposeFunction3 {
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
                // The scale is multiplied by the gesture's zoom factor, then bounded by 1.0 and
                // 4.0. For example, 2.0 times 1.5 gives 3.0.
                this.scale.setFloatValue(com.bumptech.glide.d_2.l(this.scale.getFloatValue() * zoom, 1.0f, 4.0f));
                // Pan accumulates only while the scale differs from exactly 1.0. At 1.0 the offset
                // resets to zero, so a zoomed-out image is never left shifted.
                this.offset.setValue(Offset.box_impl(this.scale.getFloatValue() == 1.0f ? Offset.Companion.getZero_F1C5BW0() : Offset.plus_MK_Hz9U(((Offset) this.offset.getValue()).unbox_impl(), pan.unbox_impl())));
                break;
            default:
                this.scale.setFloatValue(com.bumptech.glide.d_2.l(this.scale.getFloatValue() * zoom, 1.0f, 4.0f));
                this.offset.setValue(Offset.box_impl(this.scale.getFloatValue() == 1.0f ? Offset.Companion.getZero_F1C5BW0() : Offset.plus_MK_Hz9U(((Offset) this.offset.getValue()).unbox_impl(), pan.unbox_impl())));
                break;
        }
        return Unit.INSTANCE;
    }
}
