/*
 * Opens the option dialog for one vehicle field, chosen by index. The handler writes the field key
 * into labelState and the matching option list from the view model into optionsState, then sets
 * the dialog state to true through BasicInfoScreen.setState. It sets both values before raising
 * the dialog flag, so the dialog sees the right key and list when it opens.
 */
package app.basicinfo;

import androidx.compose.runtime.MutableState;

import java.util.List;

public final class SelectOptionAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int index;
    public final BasicInfoViewModel owner;
    public final MutableState labelState;
    public final MutableState optionsState;
    public final MutableState dialogState;

    public SelectOptionAction(BasicInfoViewModel owner, MutableState labelState, MutableState optionsState, MutableState dialogState, int index) {
        this.index = index;
        this.owner = owner;
        this.labelState = labelState;
        this.optionsState = optionsState;
        this.dialogState = dialogState;
    }

    @Override
    public final kotlin.Unit invoke() {
        // The indices map as follows: 0 is vehicleType, 1 is useNature, 2 is energyType, 3 is
        // gearbox, and any other value, including negatives, is emissionStandard.
        switch (this.index) {
            case 0:
                this.labelState.setValue("vehicleType");
                this.optionsState.setValue(this.owner.vehicleTypeOptions);
                BasicInfoScreen.setState(this.dialogState, true);
                break;
            case 1:
                this.labelState.setValue("useNature");
                this.optionsState.setValue(this.owner.useNatureOptions);
                BasicInfoScreen.setState(this.dialogState, true);
                break;
            case 2:
                this.labelState.setValue("energyType");
                // Energy types are read from a state holder through getValue and cast to List, so
                // the dialog gets the list current at click time; the other cases pass the
                // view-model field itself.
                List list = (List) this.owner.energyTypeOptions.getValue();
                this.optionsState.setValue(list);
                BasicInfoScreen.setState(this.dialogState, true);
                break;
            case 3:
                this.labelState.setValue("gearbox");
                this.optionsState.setValue(this.owner.gearboxOptions);
                BasicInfoScreen.setState(this.dialogState, true);
                break;
            default:
                this.labelState.setValue("emissionStandard");
                this.optionsState.setValue(this.owner.emissionStandardOptions);
                BasicInfoScreen.setState(this.dialogState, true);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
