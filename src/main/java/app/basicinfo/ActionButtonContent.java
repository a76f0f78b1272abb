/*
 * Draws one of two text buttons for the basic-info screen, chosen by index, as a Compose content
 * lambda that takes a Composer and changed bits. Each pass either skips its group or builds a
 * RestoreStateAction from the view model and Context. It keeps that action in the composer's
 * remembered slot and hands it to TextButton as the click handler, with a shared content lambda
 * from BasicInfoComposables. The handler is rebuilt only when the view model or Context instance
 * changes, so later recompositions give TextButton the same object.
 */
package app.basicinfo;

import android.content.Context;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

/**
 * Fields are set once in the constructor and never change; index picks the branch in invoke, where
 * 0 gives the first button and every other value gives the second.
 */
public final class ActionButtonContent implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int index;
    public final BasicInfoViewModel owner;
    public final Context context;

    public ActionButtonContent(BasicInfoViewModel owner, Context context, int index) {
        this.index = index;
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedValue) {
        switch (index) {
            case 0:
                {
                    Composer composer = (Composer) composerObject;
                    int changed = (Integer) changedValue;
                    // When the low two bits of changed equal 2, the caller reports no changed
                    // inputs and the composer may skip the body unless bit 0 forces execution;
                    // skipToGroupEnd in the else branch then keeps the group structure intact.
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1416231168, changed, -1,
                                    "com.normedor.jcs.ui.detection.info.BasicInfoScreen.<anonymous>.<anonymous> (BasicInfoScreen.kt:1068)");
                        }
                        BasicInfoViewModel owner = this.owner;
                        boolean ownerChanged = composer.changedInstance(owner);
                        Context context = this.context;
                        // The non-short-circuit | makes changedInstance run for the Context even
                        // when the owner already changed, so each captured value is compared with,
                        // and stored in, its own slot on every pass.
                        boolean anyChanged = ownerChanged | composer.changedInstance(context);
                        Object rememberedValue = composer.rememberedValue();
                        // Example: the first composition finds the empty marker and builds the
                        // action with variant 2; a later pass with the same owner and Context
                        // reuses that stored instance.
                        if (anyChanged || rememberedValue == Composer.Companion.getEmpty()) {
                            rememberedValue = new RestoreStateAction(owner, context, 2);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        ButtonKt.TextButton((kotlin.jvm.functions.Function0) rememberedValue, null, false, null, null, null, null, null, null,
                                (kotlin.jvm.functions.Function3) BasicInfoComposables.switchContent28, composer, 805306368, 510);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return kotlin.Unit.INSTANCE;
                }
            // Any index other than 0 lands here and builds RestoreStateAction variant 1, with
            // switchContent29 as the button content.
            default:
                {
                    Composer composer = (Composer) composerObject;
                    int changed = (Integer) changedValue;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1115910402, changed, -1,
                                    "com.normedor.jcs.ui.detection.info.BasicInfoScreen.<anonymous>.<anonymous> (BasicInfoScreen.kt:1073)");
                        }
                        BasicInfoViewModel owner = this.owner;
                        boolean ownerChanged = composer.changedInstance(owner);
                        Context context = this.context;
                        boolean anyChanged = ownerChanged | composer.changedInstance(context);
                        Object rememberedValue = composer.rememberedValue();
                        if (anyChanged || rememberedValue == Composer.Companion.getEmpty()) {
                            rememberedValue = new RestoreStateAction(owner, context, 1);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        ButtonKt.TextButton((kotlin.jvm.functions.Function0) rememberedValue, null, false, null, null, null, null, null, null,
                                (kotlin.jvm.functions.Function3) BasicInfoComposables.switchContent29, composer, 805306368, 510);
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
