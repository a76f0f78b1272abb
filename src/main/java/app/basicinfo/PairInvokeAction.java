/*
 * A click handler that calls a two-argument callback with the two strings it captured. Each index
 * value leads to the same call.
 */
package app.basicinfo;

public final class PairInvokeAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int index;
    public final kotlin.jvm.functions.Function2 callback;
    public final String first;
    public final String second;

    /**
     * The constructor takes the callback first and the index last, while the fields list the index
     * first; callers must follow this parameter order.
     */
    public PairInvokeAction(kotlin.jvm.functions.Function2 callback, String first, String second, int index) {
        this.index = index;
        this.callback = callback;
        this.first = first;
        this.second = second;
    }

    @Override
    public final kotlin.Unit invoke() {
        // All three branches are identical, so the index does not affect the call, and the result
        // is always Unit.
        switch (index) {
            case 0:
                callback.invoke(this.first, this.second);
                break;
            case 1:
                callback.invoke(this.first, this.second);
                break;
            default:
                callback.invoke(this.first, this.second);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
