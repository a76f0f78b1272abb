/*
 * Re-enters BasicInfoScreen.FormRow with the arguments captured when the row was first composed.
 * It works as a restart lambda that receives a Composer and forwards every stored field unchanged,
 * except the changed-flag words.
 */
package app.basicinfo;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class RecomposeAction implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String label;
    public final boolean enabled;
    public final String value;
    public final String hint;
    public final boolean hasError;
    public final String errorMessage;
    public final String unit;
    public final kotlin.jvm.functions.Function0 leadingIcon;
    public final kotlin.jvm.functions.Function1 onValueChange;
    public final kotlin.jvm.functions.Function0 trailingContent;
    /**
     * The last four ints travel through as FormRow's field type, its two changed-flag words, and
     * its default mask.
     */
    public final int fieldType;
    public final int changedFlags;
    public final int changedFlags2;
    public final int defaultFlags;

    public RecomposeAction(String label, boolean enabled, String value, String hint, boolean hasError, String errorMessage, String unit, kotlin.jvm.functions.Function0 leadingIcon, kotlin.jvm.functions.Function1 onValueChange, kotlin.jvm.functions.Function0 trailingContent, int fieldType, int changedFlags, int changedFlags2, int defaultFlags) {
        this.label = label;
        this.enabled = enabled;
        this.value = value;
        this.hint = hint;
        this.hasError = hasError;
        this.errorMessage = errorMessage;
        this.unit = unit;
        this.leadingIcon = leadingIcon;
        this.onValueChange = onValueChange;
        this.trailingContent = trailingContent;
        this.fieldType = fieldType;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The incoming changed argument is unboxed only so that a non-Integer fails fast with a
        // ClassCastException; its value is discarded, and the stored flags are used instead.
        Composer compose = (Composer) composer;
        ((Integer) changed).intValue();

        int i = changedFlags;
        // OR-ing in 1 sets bit 0, the bit the button lambdas pass to shouldExecute as the force
        // flag, so the restarted FormRow runs its body instead of skipping; updateChangedFlags
        // then normalises the word for the new call.
        int comps = RecomposeScopeImplKt.updateChangedFlags(i | 1);
        // The second word passes through updateChangedFlags without the forced bit.
        int changed2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags2);
        BasicInfoScreen.FormRow(
                label, enabled, value, hint, hasError,
                errorMessage, unit, leadingIcon, onValueChange, trailingContent,
                fieldType, compose, comps, changed2, defaultFlags
        );

        return kotlin.Unit.INSTANCE;
    }
}
