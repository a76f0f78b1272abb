/*
 * Holds an arrow annotation as two endpoints and a color. Each endpoint packs the bits of an x
 * float and a y float into one long. Equality and hashing cover start, end and color. The stroke
 * width of 4.0 is fixed and only adds a constant.
 */
package app.editor;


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
        return this.start == that.start && this.end == that.end && this.color == that.color && Float.compare(4.0f, 4.0f) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(4.0f) + (((Long.hashCode(this.end) + (Long.hashCode(this.start) * 31)) * 31) + Long.hashCode(this.color)) * 31;
    }

    @Override
    public final String toString() {
        return "ArrowOverlay(start=" + point(this.start) + ", end=" + point(this.end) + ", color=" + Long.toHexString(this.color) + ", strokeWidth=4.0)";
    }

    private static String point(long packed) {
        // The high 32 bits are read as x and the low 32 bits as y, so 0x3F80000040000000 prints as
        // Offset(1.0, 2.0).
        return "Offset(" + Float.intBitsToFloat((int) (packed >> 32)) + ", " + Float.intBitsToFloat((int) packed) + ")";
    }
}
