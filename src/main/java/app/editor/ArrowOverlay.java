package app.editor;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.Color;

/**
 * The stroke width is fixed at 4.0 rather than stored, so only start, end and color distinguish
 * instances.
 */
public final class ArrowOverlay extends Annotation {

    public final long end;

    public final long start;

    public final long color;

    public ArrowOverlay(long start, long end, long color) {
        this.start = start;
        this.end = end;
        this.color = color;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ArrowOverlay)) {
            return false;
        }
        ArrowOverlay that = (ArrowOverlay) other;
        // The stroke-width term compares the constant with itself, so it is always true.
        return Offset.equals_impl0(this.start, that.start) && Offset.equals_impl0(this.end, that.end) && Color.equals_impl0(this.color, that.color) && Float.compare(4.0f, 4.0f) == 0;
    }

    @Override
    public final int hashCode() {
        // Float.hashCode(4.0f) adds the same constant to every instance, which stays consistent
        // with equals.
        return Float.hashCode(4.0f) + androidx.compose.animation.a_2.c((Offset.hashCode_impl(this.end) + (Offset.hashCode_impl(this.start) * 31)) * 31, 31, this.color);
    }

    @Override
    public final String toString() {
        return androidx.compose.ui.focus.a_2.o(androidx.compose.ui.focus.a_2.s("ArrowOverlay(start=", Offset.toString_impl(this.start), ", end=", Offset.toString_impl(this.end), ", color="), Color.toString_impl(this.color), ", strokeWidth=4.0)");
    }
}
