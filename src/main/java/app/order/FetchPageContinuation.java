/*
 * Continuation for OrderApi.acceptOrder: each resume stores the delivered value, sets the sign bit
 * of label and re-enters acceptOrder with 0L, false and itself.
 */
package app.order;

public final class FetchPageContinuation extends coroutines.SuspendContinuation {
    public Object result;
    public final OrderApi source;
    public int label;

    public FetchPageContinuation(OrderApi orderApi, coroutines.SuspendContinuation suspendContinuation) {
        super(suspendContinuation);
        this.source = orderApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object acceptOrder = this.source.acceptOrder(0L, false, this);
        // COROUTINE_SUSPENDED goes back as is, so the caller suspends; any other value is wrapped
        // in core.Result.
        return acceptOrder == intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? acceptOrder : new core.Result(acceptOrder);
    }
}
