/*
 * Handles clicks that concern the key photo on the view model, with index choosing the action.
 * Indices 0 and 1 both flip keyPhotoExpanded and empty keyPhotoText when the section collapses.
 * Any other index clears the keyPhoto field through setPhotoField.
 */
package app.basicinfo;

import androidx.compose.runtime.MutableState;

public final class ToggleKeyPhotoAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int index;
    public final BasicInfoViewModel owner;

    public ToggleKeyPhotoAction(BasicInfoViewModel owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final kotlin.Unit invoke() {
        // Each case returns directly, so no branch falls through to the next.
        switch (index) {
            case 0:
                {
                    BasicInfoViewModel owner = this.owner;
                    MutableState keyPhotoExpanded = owner.keyPhotoExpanded;
                    // The current value must be a non-null Boolean; otherwise the cast or unboxing
                    // throws before anything is written.
                    boolean expanded = !((Boolean) keyPhotoExpanded.getValue()).booleanValue();
                    keyPhotoExpanded.setValue(Boolean.valueOf(expanded));
                    boolean nowExpanded = ((Boolean) keyPhotoExpanded.getValue()).booleanValue();
                    MutableState keyPhotoText = owner.keyPhotoText;
                    // Example: if expanded was true, it becomes false and the text is reset to "";
                    // going from false to true keeps whatever text is already there.
                    if (!nowExpanded) {
                        keyPhotoText.setValue("");
                    }
                    return kotlin.Unit.INSTANCE;
                }
            // This case repeats case 0 step for step.
            case 1:
                {
                    BasicInfoViewModel owner = this.owner;
                    MutableState keyPhotoExpanded = owner.keyPhotoExpanded;
                    boolean expanded = !((Boolean) keyPhotoExpanded.getValue()).booleanValue();
                    keyPhotoExpanded.setValue(Boolean.valueOf(expanded));
                    boolean nowExpanded = ((Boolean) keyPhotoExpanded.getValue()).booleanValue();
                    MutableState keyPhotoText = owner.keyPhotoText;
                    if (!nowExpanded) {
                        keyPhotoText.setValue("");
                    }
                    return kotlin.Unit.INSTANCE;
                }
            default:
                // Passes an empty string as the new keyPhoto value.
                this.owner.setPhotoField("keyPhoto", "");
                return kotlin.Unit.INSTANCE;
        }
    }
}
