/*
 * Continuation for OrderApi.getOrderFilterOptions: on resume it saves the delivered value, sets
 * the sign bit of label and calls getOrderFilterOptions again, passing only this continuation.
 */
package app.order;

public final class FetchSummaryContinuation extends coroutines.SuspendContinuation {
    public Object result;
    public final OrderApi source;
    public int label;

    public FetchSummaryContinuation(OrderApi orderApi, coroutines.SuspendContinuation suspendContinuation) {
        super(suspendContinuation);
        this.source = orderApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object orderFilterOptions = this.source.getOrderFilterOptions(this);
        // The suspension marker goes back unchanged, so the caller suspends too; a finished value
        // returns wrapped in core.Result.
        return orderFilterOptions == intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? orderFilterOptions : new core.Result(orderFilterOptions);
    }
}
