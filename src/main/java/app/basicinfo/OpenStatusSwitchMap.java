/*
 * Builds, once at class initialisation, an int array sized to the number of OpenStatus constants.
 * It fills slots 0, 1 and 2 with 1, 2 and 3.
 */
package app.basicinfo;

import app.editor.OpenStatus;

// Lookup table used by switches over OpenStatus.
public abstract class OpenStatusSwitchMap {
    public static final int[] $SwitchMap$editor$OpenStatus;

    static {
        // Slots that are not written stay 0.
        int[] iArr = new int[OpenStatus.values().length];
        try {
            // Each write sits in its own try block, so a NoSuchFieldError from one constant lookup
            // skips only that one write and the others still run.
            OpenStatus status = OpenStatus.OPEN_FAILED;
            iArr[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            OpenStatus status = OpenStatus.OPEN_FAILED;
            iArr[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            OpenStatus status = OpenStatus.OPEN_FAILED;
            iArr[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$editor$OpenStatus = iArr;
    }
}
