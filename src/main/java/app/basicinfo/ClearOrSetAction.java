/*
 * A click handler that acts on a captured string. When the string is empty, it sets typeState to
 * "other" and raises two flags; otherwise it writes the string into valueState.
 */
package app.basicinfo;

import androidx.compose.runtime.MutableState;

public final class ClearOrSetAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final String text;
    public final MutableState typeState;
    public final MutableState flagState;
    public final MutableState dateState;
    public final MutableState valueState;

    public ClearOrSetAction(String text, MutableState typeState, MutableState flagState, MutableState dateState, MutableState valueState) {
        this.text = text;
        this.typeState = typeState;
        this.flagState = flagState;
        this.dateState = dateState;
        this.valueState = valueState;
    }

    @Override
    public final kotlin.Unit invoke() {
        String value = this.text;
        // A null text would throw a NullPointerException here; only an empty string takes the
        // first branch.
        if (value.length() == 0) {
            int flags = BasicInfoScreen.defaultFlags;
            typeState.setValue("other");
            flagState.setValue(Boolean.TRUE);
            // setFlagState on BasicInfoScreen receives dateState together with true, after
            // flagState has already been set.
            BasicInfoScreen.setFlagState(dateState, true);
        } else {
            int flags = BasicInfoScreen.defaultFlags;
            // Example: text "ABC" stores "ABC" in valueState and leaves typeState, flagState and
            // dateState untouched.
            valueState.setValue(value);
        }
        return kotlin.Unit.INSTANCE;
    }
}
