/*
 * A click handler that passes one captured string to a one-argument callback. Every index leads to
 * the same call.
 */
package app.basicinfo;

public final class StringCallbackAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int index;
    public final kotlin.jvm.functions.Function1 callback;
    public final String value;

    /**
     * The parameter order is index, value and callback, which differs from the order in which the
     * fields are assigned.
     */
    public StringCallbackAction(int index, String value, kotlin.jvm.functions.Function1 callback) {
        this.index = index;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final kotlin.Unit invoke() {
        // The four branches are identical, so index has no effect on what is invoked.
        switch (index) {
            case 0:
                callback.invoke(value);
                break;
            case 1:
                callback.invoke(value);
                break;
            case 2:
                callback.invoke(value);
                break;
            default:
                callback.invoke(value);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
