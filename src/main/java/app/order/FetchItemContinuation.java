/*
 * Continuation for OrderApi.cancelWorkOrder: each resume saves the delivered value in result, sets
 * the sign bit of label and calls cancelWorkOrder again with 0L, null and itself.
 */
package app.order;

public final class FetchItemContinuation extends coroutines.SuspendContinuation {
    public Object result;
    public final OrderApi source;
    public int label;

    public FetchItemContinuation(OrderApi orderApi, coroutines.SuspendContinuation suspendContinuation) {
        super(suspendContinuation);
        this.source = orderApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object cancelWorkOrder = this.source.cancelWorkOrder(0L, null, this);
        // A suspended call returns the marker untouched; a completed value comes back wrapped in
        // core.Result.
        return cancelWorkOrder == intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? cancelWorkOrder : new core.Result(cancelWorkOrder);
    }
}
