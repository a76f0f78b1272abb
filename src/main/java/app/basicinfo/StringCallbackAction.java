package app.basicinfo;

/**
 * Hands the stored string to the callback on each invoke; every index takes the same path.
 */
public final class StringCallbackAction implements za.a_2 {
    public final int index;
    public final za.c_2 callback;
    public final String value;

    /**
     * Argument order is index, value, callback, which differs from the field order; check call
     * sites when editing.
     */
    public StringCallbackAction(int index, String value, za.c_2 callback) {
        this.index = index;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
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
        return la.z_2.a;
    }
}
