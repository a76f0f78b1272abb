/*
 * A no-argument callback that passes the captured int to a one-argument callback, boxed as an
 * Integer.
 */
package app.order;

/**
 * Passes the captured int to the callback; kind 1 tolerates a missing callback.
 */
public final class IntCallbackInvoker implements kotlin.jvm.functions.Function0<kotlin.Unit> {

    public final int kind;
    public final kotlin.jvm.functions.Function1 callback;
    public final int value;

    public IntCallbackInvoker(int value, int kind, kotlin.jvm.functions.Function1 callback) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final kotlin.Unit invoke() {
        kotlin.jvm.functions.Function1 fn;
        switch (kind) {
            // Kinds 0, 2, 3 and any other value behave identically. They call callback with no
            // null check, so a null callback throws NullPointerException there, while kind 1
            // checks first.
            case 0: {
                this.callback.invoke(value);
                break;
            }
            case 1: {
                fn = this.callback;
                if (fn != null) {
                    fn.invoke(value);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                this.callback.invoke(value);
                break;
            }
            case 3: {
                this.callback.invoke(value);
                break;
            }
            default: {
                this.callback.invoke(value);
                break;
            }
        }
        // Kinds 0, 2, 3 and any other value reach this by break; every path returns Unit.
        return kotlin.Unit.INSTANCE;
    }
}
