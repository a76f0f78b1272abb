/*
 * A click callback that writes false into visibleState and then runs action. Because the write
 * comes first, the action already sees the state as false.
 */
package app.order;

import androidx.compose.runtime.MutableState;

/**
 * Sets the captured state to false, then runs the action.
 */
public final class DismissThenAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {

    public final int kind;
    public final MutableState visibleState;
    public final kotlin.jvm.functions.Function0 action;

    public DismissThenAction(kotlin.jvm.functions.Function0 action, MutableState visibleState, int kind) {
        this.kind = kind;
        this.action = action;
        this.visibleState = visibleState;
    }

    @Override
    public final kotlin.Unit invoke() {
        switch (kind) {
            // Kind 0 calls action without a null check, so it needs a non-null action. Kind 1 and
            // every other kind skip a missing one.
            case 0: {
                visibleState.setValue(Boolean.FALSE);
                action.invoke();
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                visibleState.setValue(Boolean.FALSE);
                kotlin.jvm.functions.Function0 fn = action;
                if (fn != null) {
                    fn.invoke();
                }
                return kotlin.Unit.INSTANCE;
            }
            // Behaves exactly like kind 1.
            default: {
                visibleState.setValue(Boolean.FALSE);
                kotlin.jvm.functions.Function0 fn = action;
                if (fn != null) {
                    fn.invoke();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
