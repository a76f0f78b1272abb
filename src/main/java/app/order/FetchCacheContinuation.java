/*
 * Continuation for OrderApi.acceptWorkOrder: each resume stores the delivered value in result,
 * sets the sign bit of label and calls acceptWorkOrder again with 0L and this object.
 */
package app.order;

public final class FetchCacheContinuation extends coroutines.SuspendContinuation {
    public Object result;
    public final OrderApi source;
    public int label;

    public FetchCacheContinuation(OrderApi orderApi, coroutines.SuspendContinuation suspendContinuation) {
        super(suspendContinuation);
        this.source = orderApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object acceptWorkOrder = this.source.acceptWorkOrder(0L, this);
        // The suspension marker goes back unchanged; any other value is wrapped in core.Result.
        return acceptWorkOrder == intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? acceptWorkOrder : new core.Result(acceptWorkOrder);
    }
}
