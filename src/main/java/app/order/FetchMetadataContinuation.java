/*
 * Continuation for OrderApi.closeOrder: on resume it keeps the delivered value, sets label's sign
 * bit and calls closeOrder again with 0L, null and this object.
 */
package app.order;

public final class FetchMetadataContinuation extends coroutines.SuspendContinuation {
    public Object result;
    public final OrderApi source;
    public int label;

    public FetchMetadataContinuation(OrderApi orderApi, coroutines.SuspendContinuation suspendContinuation) {
        super(suspendContinuation);
        this.source = orderApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object closeOrder = this.source.closeOrder(0L, null, this);
        // The suspension marker passes through unchanged; any other value goes back inside
        // core.Result.
        return closeOrder == intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? closeOrder : new core.Result(closeOrder);
    }
}
