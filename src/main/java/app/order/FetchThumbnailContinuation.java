/*
 * Continuation for OrderApi.departWorkOrder: each resume stores the delivered value in result,
 * sets label's sign bit and re-enters departWorkOrder with 0L and this object.
 */
package app.order;

public final class FetchThumbnailContinuation extends coroutines.SuspendContinuation {
    public Object result;
    public final OrderApi source;
    public int label;

    public FetchThumbnailContinuation(OrderApi orderApi, coroutines.SuspendContinuation suspendContinuation) {
        super(suspendContinuation);
        this.source = orderApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object departWorkOrder = this.source.departWorkOrder(0L, this);
        // COROUTINE_SUSPENDED passes up as is; any other value comes back wrapped in core.Result.
        return departWorkOrder == intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? departWorkOrder : new core.Result(departWorkOrder);
    }
}
