package app.order;

/**
 * Passes the captured int to the callback; kind 1 tolerates a missing callback.
 */
public final class IntCallbackInvoker implements za.a_2 {

    public final int kind;
    public final za.c_2 callback;
    public final int value;

    public IntCallbackInvoker(int value, int kind, za.c_2 callback) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Only kind 1 checks for null; every other kind calls callback directly and throws
        // NullPointerException when it is null.
        za.c_2 fn;
        switch (kind) {
            case 0: {
                this.callback.invoke(value);
                break;
            }
            case 1: {
                fn = this.callback;
                if (fn != null) {
                    fn.invoke(value);
                }
                return la.z_2.a;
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
        // Kinds 0, 2, 3 and any other value reach this by break; every path returns la.z_2.a.
        return la.z_2.a;
    }
}
