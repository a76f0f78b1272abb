/*
 * Continuation for OrderApi.assignOrder: each resume records the delivered value in result, sets
 * label's sign bit and calls assignOrder again with 0L, 0L and this continuation.
 */
package app.order;

public final class FetchRangeContinuation extends coroutines.SuspendContinuation {
    public Object result;
    public final OrderApi source;
    public int label;

    public FetchRangeContinuation(OrderApi orderApi, coroutines.SuspendContinuation suspendContinuation) {
        super(suspendContinuation);
        this.source = orderApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object assignOrder = this.source.assignOrder(0L, 0L, this);
        // A suspended call returns the marker unchanged; a completed value is wrapped in
        // core.Result.
        return assignOrder == intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? assignOrder : new core.Result(assignOrder);
    }
}
