/*
 * Turns one MutableState into a no-argument callback that writes a value fixed by the kind chosen
 * at construction. Most kinds store Boolean.TRUE or Boolean.FALSE, some clear to null, two pick a
 * DateField, one flips the current Boolean, and three hand the state to BasicInfoScreen helpers.
 * Each branch returns Unit so the object fits Kotlin's Function0, and the state stays shared with
 * the code that passed it in.
 */
package app.webview;

/* OUT(the library's own lambda body in BasicTextContextMenuProviderKt (private there); nothing in the app creates kind 1):
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
*/
import androidx.compose.runtime.MutableState;

import com.normedor.jcs.MainActivity;

public final class DialogStateAction implements kotlin.jvm.functions.Function0<Object> {
    /**
     * Fixed at construction, so one instance performs the same write on every call.
     */
    public final int kind;
    public final MutableState state;

    public DialogStateAction(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        MutableState mutableState = this.state;
        switch (i) {
            case 0:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            // Kind 1 leaves the state untouched and only returns Unit.
            case 1:
                /* OUT(the library's own lambda body in BasicTextContextMenuProviderKt (private there); nothing in the app creates kind 1):
                return BasicTextContextMenuProviderKt.d(mutableState);
                */
                return unit;
            case 2:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 3:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 4:
                mutableState.setValue(app.order.DateField.Start);
                return unit;
            case 5:
                mutableState.setValue(null);
                return unit;
            case 6:
                mutableState.setValue(null);
                return unit;
            case 7:
                mutableState.setValue(app.order.DateField.End);
                return unit;
            case 8:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 9:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 10:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 11:
                // Reads the current value and stores its negation, so TRUE becomes FALSE. The
                // state must already hold a Boolean, since a null value fails on unboxing and any
                // other type fails on the cast.
                mutableState.setValue(!((Boolean) mutableState.getValue()).booleanValue());
                return unit;
            case 12:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 13:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 14:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 15:
                // The boolean literal is autoboxed through Boolean.valueOf, so this stores the
                // same Boolean.TRUE object as the other branches.
                mutableState.setValue(true);
                return unit;
            case 16:
                mutableState.setValue(false);
                return unit;
            case 17: {
                int flags = MainActivity.flags;
                mutableState.setValue(Boolean.FALSE);
                return unit;
            }
            case 18: {
                int flags = MainActivity.flags;
                mutableState.setValue(Boolean.FALSE);
                return unit;
            }
            case 19:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 20:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 21:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 22:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 23:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 24:
                // Unlike kinds 27 and 28, which call setState, this branch goes through
                // setFlagState; what either helper writes is decided in BasicInfoScreen.
                app.basicinfo.BasicInfoScreen.setFlagState(mutableState, false);
                return unit;
            case 25:
                mutableState.setValue(false);
                return unit;
            case 26:
                mutableState.setValue(null);
                return unit;
            case 27:
                app.basicinfo.BasicInfoScreen.setState(mutableState, false);
                return unit;
            case 28:
                app.basicinfo.BasicInfoScreen.setState(mutableState, false);
                return unit;
            default:
                // Reached for every kind outside 0 to 28, negative values included.
                mutableState.setValue(null);
                return unit;
        }
    }
}
