/*
 * A composable content callback that draws DatePicker with the captured state and two callbacks.
 * It has two call sites chosen by kind: 0 for the work-order filter screen and any other value for
 * the basic-info screen. The two branches differ only in the trace key and the trace label.
 */
package app.order;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.picker.date.DatePickerKt;
import app.picker.date.DatePickerState;
import app.picker.date.DatePickerFormat;
import app.picker.date.DatePickerItems;

public final class WorkOrderFilterContent implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final int kind;
    public final DatePickerState filterState;
    public final DatePickerItems callbackA;
    public final DatePickerFormat callbackB;

    public WorkOrderFilterContent(DatePickerState filterState, DatePickerItems callbackA, DatePickerFormat callbackB, int kind) {
        this.kind = kind;
        this.filterState = filterState;
        this.callbackA = callbackA;
        this.callbackB = callbackB;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        switch (kind) {
            case 0: {
                int i = (Integer) changed;
                // When changed is 2, (i & 3) != 2 is false, so the composer may skip the body.
                // When changed is 0 or 1 the test is true, and DatePicker is called.
                if (c.shouldExecute((i & 3) != 2, i & 1)) {
                    // Tracing brackets the body only while a trace is in progress. The start and
                    // end calls sit in the same branch so they always pair.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1920860745, i, -1, "com.normedor.jcs.ui.workorder.WorkOrderFilterScreen.<anonymous>.<anonymous> (WorkOrderFilterScreen.kt:249)");
                    }
                    // The six values after callbackB are fixed nulls and falses, so only the state
                    // and the two callbacks vary between calls.
                    DatePickerKt.DatePicker(filterState, callbackA, callbackB, null, null, null, false, false, null, c, 0, 504);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // When the body is skipped, skipToGroupEnd keeps what this group drew last
                    // time.
                    c.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            // Repeats kind 0 except for the trace key and label, so any change to the DatePicker
            // call must be made in both branches.
            default: {
                int i = (Integer) changed;
                if (c.shouldExecute((i & 3) != 2, i & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1748079669, i, -1, "com.normedor.jcs.ui.detection.info.BasicInfoScreen.<anonymous>.<anonymous> (BasicInfoScreen.kt:858)");
                    }
                    DatePickerKt.DatePicker(filterState, callbackA, callbackB, null, null, null, false, false, null, c, 0, 504);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    c.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
