package app.order;

import androidx.compose.runtime.MutableState;

/**
 * Sets the captured state to false, then runs the action.
 */
public final class DismissThenAction implements za.a_2 {

    public final int kind;
    public final MutableState visibleState;
    public final za.a_2 action;

    public DismissThenAction(za.a_2 action, MutableState visibleState, int kind) {
        this.kind = kind;
        this.action = action;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke() {
        // The state is set false before the action runs, so the action sees it already false. Kind
        // 0 requires a non-null action; other kinds skip a null one.
        switch (kind) {
            case 0: {
                visibleState.setValue(Boolean.FALSE);
                action.invoke();
                return la.z_2.a;
            }
            case 1: {
                visibleState.setValue(Boolean.FALSE);
                za.a_2 fn = action;
                if (fn != null) {
                    fn.invoke();
                }
                return la.z_2.a;
            }
            default: {
                visibleState.setValue(Boolean.FALSE);
                za.a_2 fn = action;
                if (fn != null) {
                    fn.invoke();
                }
                return la.z_2.a;
            }
        }
    }
}
