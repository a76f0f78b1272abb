/*
 * Continuation for OrderApi.arriveWorkOrder: each resume records the delivered value, sets label's
 * sign bit and calls arriveWorkOrder again, passing 0L and this continuation.
 */
package app.order;

public final class FetchHistoryContinuation extends coroutines.SuspendContinuation {
    public Object result;
    public final OrderApi source;
    public int label;

    public FetchHistoryContinuation(OrderApi orderApi, coroutines.SuspendContinuation suspendContinuation) {
        super(suspendContinuation);
        this.source = orderApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object arriveWorkOrder = this.source.arriveWorkOrder(0L, this);
        // Returns the suspension marker unchanged, so the caller suspends as well; a finished
        // value is wrapped in core.Result.
        return arriveWorkOrder == intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? arriveWorkOrder : new core.Result(arriveWorkOrder);
    }
}
