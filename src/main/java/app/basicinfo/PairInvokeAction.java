package app.basicinfo;

/**
 * Passes the two stored strings, in stored order, to the callback; every index takes the same
 * path.
 */
public final class PairInvokeAction implements za.a_2 {
    public final int index;
    public final za.e_2 callback;
    public final String first;
    public final String second;

    public PairInvokeAction(za.e_2 callback, String first, String second, int index) {
        this.index = index;
        this.callback = callback;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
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
        return la.z_2.a;
    }
}
