/*
 * Draws one of three text buttons as a Compose content lambda, with index choosing the branch.
 * Each branch remembers a DateFieldResetAction, built over the two captured MutableState objects
 * with a branch-specific variant, and passes it to TextButton as the click handler. The button
 * content is lambdasContent5, lambdasContent1 or lambdasContent3 from BasicInfoComposables. Unlike
 * the other button classes, this one stores the action only when the remembered slot is empty, and
 * never checks whether the captured states have changed.
 */
package app.basicinfo;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import app.editor.DateFieldResetAction;

/**
 * index 0 gives the variant-4 button, 1 gives variant 3, and every other value gives variant 6.
 */
public final class DetectionButtonContent implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int index;
    public final MutableState firstState;
    public final MutableState secondState;

    public DetectionButtonContent(MutableState firstState, MutableState secondState, int index) {
        this.index = index;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedValue) {
        switch (index) {
            case 0:
                {
                    Composer composer = (Composer) composerObject;
                    int changed = (Integer) changedValue;
                    // If the low two bits of changed are 2, no input changed and the composer may
                    // skip; the else branch then calls skipToGroupEnd so the group is still
                    // closed.
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-67707163, changed, -1,
                                    "com.normedor.jcs.ui.detection.info.BasicInfoScreen.<anonymous>.<anonymous> (BasicInfoScreen.kt:989)");
                        }
                        Object rememberedValue = composer.rememberedValue();
                        // Because only the empty marker is tested, the first action built keeps
                        // the states captured on the first composition; a later instance of this
                        // class with different MutableState objects would still reuse the old
                        // action.
                        if (rememberedValue == Composer.Companion.getEmpty()) {
                            rememberedValue = new DateFieldResetAction(firstState, secondState, 4);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        ButtonKt.TextButton((kotlin.jvm.functions.Function0) rememberedValue, null, false, null, null, null, null, null, null,
                                (kotlin.jvm.functions.Function3) BasicInfoComposables.lambdasContent5, composer, 805306374, 510);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) composerObject;
                    int changed = (Integer) changedValue;
                    // Same skip rule as the first branch: a changed value with low bits 2 lets the
                    // composer skip the body.
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1251324728, changed, -1,
                                    "com.normedor.jcs.ui.detection.info.BasicInfoScreen.<anonymous>.<anonymous> (BasicInfoScreen.kt:878)");
                        }
                        Object rememberedValue = composer.rememberedValue();
                        if (rememberedValue == Composer.Companion.getEmpty()) {
                            // Index 1 builds variant 3 and pairs it with lambdasContent1 as
                            // content.
                            rememberedValue = new DateFieldResetAction(firstState, secondState, 3);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        ButtonKt.TextButton((kotlin.jvm.functions.Function0) rememberedValue, null, false, null, null, null, null, null, null,
                                (kotlin.jvm.functions.Function3) BasicInfoComposables.lambdasContent1, composer, 805306374, 510);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return kotlin.Unit.INSTANCE;
                }
            // Every index other than 0 and 1 arrives here.
            default:
                {
                    Composer composer = (Composer) composerObject;
                    int changed = (Integer) changedValue;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(2006525991, changed, -1,
                                    "com.normedor.jcs.ui.detection.info.BasicInfoScreen.<anonymous>.<anonymous> (BasicInfoScreen.kt:924)");
                        }
                        Object rememberedValue = composer.rememberedValue();
                        if (rememberedValue == Composer.Companion.getEmpty()) {
                            // Variant 6 with lambdasContent3 as content; as in the other branches,
                            // it is created once per slot and reused afterwards.
                            rememberedValue = new DateFieldResetAction(firstState, secondState, 6);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        ButtonKt.TextButton((kotlin.jvm.functions.Function0) rememberedValue, null, false, null, null, null, null, null, null,
                                (kotlin.jvm.functions.Function3) BasicInfoComposables.lambdasContent3, composer, 805306374, 510);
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
