/*
 * Draws one of two text buttons for the basic-info screen as a Compose content lambda, the choice
 * made by index. Each pass builds a BasicInfoFormTask from the view model, the Context and the
 * NavController kept in dateState, stores it in the composer's remembered slot, and passes it to
 * TextButton as the click handler. The label content comes from lambdasContent8 or lambdasContent9
 * in BasicInfoComposables. The task is rebuilt only when one of the three captured instances
 * changes, or when the slot is still empty.
 */
package app.basicinfo;

import android.content.Context;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

/**
 * index 0 gives the first button, and every other value gives the second.
 */
public final class BasicInfoButtonContent implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int index;
    public final BasicInfoViewModel owner;
    public final Context context;
    /**
     * Despite its name, this field holds a NavController; it is handed unchanged to
     * BasicInfoFormTask.
     */
    public final androidx.navigation.NavController dateState;

    public BasicInfoButtonContent(BasicInfoViewModel owner, Context context, androidx.navigation.NavController dateState, int index) {
        this.index = index;
        this.owner = owner;
        this.context = context;
        this.dateState = dateState;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedValue) {
        switch (index) {
            case 0:
                {
                    Composer composer = (Composer) composerObject;
                    int changed = (Integer) changedValue;
                    // A changed value whose low two bits are 2 means no inputs changed, so the
                    // composer may skip the body and only close the group with skipToGroupEnd.
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-379114591, changed, -1,
                                    "com.normedor.jcs.ui.detection.info.BasicInfoScreen.<anonymous>.<anonymous> (BasicInfoScreen.kt:1043)");
                        }
                        BasicInfoViewModel owner = this.owner;
                        boolean ownerChanged = composer.changedInstance(owner);
                        Context context = this.context;
                        boolean contextChanged = ownerChanged | composer.changedInstance(context);
                        androidx.navigation.NavController dateState = this.dateState;
                        // The | operator chains the checks without short-circuiting, so all three
                        // changedInstance calls run on every pass and each keeps its own slot in
                        // step.
                        boolean anyChanged = contextChanged | composer.changedInstance(dateState);
                        Object rememberedValue = composer.rememberedValue();
                        // Example: if only the NavController instance differs from the previous
                        // pass, anyChanged is true and a fresh task with variant 3 replaces the
                        // stored one.
                        if (anyChanged || rememberedValue == Composer.Companion.getEmpty()) {
                            rememberedValue = new BasicInfoFormTask(owner, context, dateState, 3);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        ButtonKt.TextButton((kotlin.jvm.functions.Function0) rememberedValue, null, false, null, null, null, null, null, null,
                                (kotlin.jvm.functions.Function3) BasicInfoComposables.lambdasContent8, composer, 805306368, 510);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return kotlin.Unit.INSTANCE;
                }
            // Any index other than 0 builds BasicInfoFormTask variant 2, with lambdasContent9 as
            // the button content.
            default:
                {
                    Composer composer = (Composer) composerObject;
                    int changed = (Integer) changedValue;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-2141940317, changed, -1,
                                    "com.normedor.jcs.ui.detection.info.BasicInfoScreen.<anonymous>.<anonymous> (BasicInfoScreen.kt:1051)");
                        }
                        BasicInfoViewModel owner = this.owner;
                        boolean ownerChanged = composer.changedInstance(owner);
                        Context context = this.context;
                        boolean contextChanged = ownerChanged | composer.changedInstance(context);
                        androidx.navigation.NavController dateState = this.dateState;
                        boolean anyChanged = contextChanged | composer.changedInstance(dateState);
                        Object rememberedValue = composer.rememberedValue();
                        if (anyChanged || rememberedValue == Composer.Companion.getEmpty()) {
                            rememberedValue = new BasicInfoFormTask(owner, context, dateState, 2);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        ButtonKt.TextButton((kotlin.jvm.functions.Function0) rememberedValue, null, false, null, null, null, null, null, null,
                                (kotlin.jvm.functions.Function3) BasicInfoComposables.lambdasContent9, composer, 805306368, 510);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
