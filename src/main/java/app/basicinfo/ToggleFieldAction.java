/*
 * Flips a Boolean toggle and updates a view-model field to match its new value, with the field
 * chosen by index. Index 0 writes transferCount; indices 1, 2 and any other value clear one date
 * field, but only when the toggle turns on.
 */
package app.basicinfo;

import androidx.compose.runtime.MutableState;

public final class ToggleFieldAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int index;
    public final BasicInfoViewModel owner;
    public final MutableState toggleState;

    public ToggleFieldAction(BasicInfoViewModel owner, MutableState toggleState, int index) {
        this.index = index;
        this.owner = owner;
        this.toggleState = toggleState;
    }

    /**
     * Each branch reads the toggle back after writing it, so the decision follows the new value;
     * the state must hold a non-null Boolean, or the cast and unboxing throw.
     */
    @Override
    public final kotlin.Unit invoke() {
        switch (index) {
            case 0:
                {
                    MutableState toggleState = this.toggleState;
                    toggleState.setValue(Boolean.valueOf(!((Boolean) toggleState.getValue()).booleanValue()));
                    boolean checked = ((Boolean) toggleState.getValue()).booleanValue();
                    BasicInfoViewModel viewModel = this.owner;
                    // Example: a toggle at false becomes true, so transferCount is set to "-1";
                    // the next click makes it false again and sets transferCount to "".
                    if (checked) {
                        viewModel.setFieldValue("transferCount", "-1");
                    } else {
                        viewModel.setFieldValue("transferCount", "");
                    }
                    break;
                }
            case 1:
                {
                    MutableState toggleState = this.toggleState;
                    toggleState.setValue(Boolean.valueOf(!((Boolean) toggleState.getValue()).booleanValue()));
                    // Only the transition to true clears compulsoryEndTime; turning the toggle off
                    // leaves the date as it was.
                    if (((Boolean) toggleState.getValue()).booleanValue()) {
                        this.owner.setDateField("compulsoryEndTime", "");
                    }
                    break;
                }
            case 2:
                {
                    MutableState toggleState = this.toggleState;
                    toggleState.setValue(Boolean.valueOf(!((Boolean) toggleState.getValue()).booleanValue()));
                    if (((Boolean) toggleState.getValue()).booleanValue()) {
                        this.owner.setDateField("annualInspectionValidUntil", "");
                    }
                    break;
                }
            // Indices 3 and above, and negative values, clear registerDate when the toggle turns
            // on.
            default:
                {
                    MutableState toggleState = this.toggleState;
                    toggleState.setValue(Boolean.valueOf(!((Boolean) toggleState.getValue()).booleanValue()));
                    if (((Boolean) toggleState.getValue()).booleanValue()) {
                        this.owner.setDateField("registerDate", "");
                    }
                    break;
                }
        }
        return kotlin.Unit.INSTANCE;
    }
}
