/*
 * Continuation for OrderApi.getStoreAuditorList: on resume it keeps the delivered value in result,
 * sets the sign bit of label and re-enters getStoreAuditorList with 0L and itself.
 */
package app.order;

public final class FetchCountContinuation extends coroutines.SuspendContinuation {
    public Object result;
    public final OrderApi source;
    public int label;

    public FetchCountContinuation(OrderApi orderApi, coroutines.SuspendContinuation suspendContinuation) {
        super(suspendContinuation);
        this.source = orderApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object storeAuditorList = this.source.getStoreAuditorList(0L, this);
        // COROUTINE_SUSPENDED passes up as is, so the caller suspends too; any other value comes
        // back inside core.Result.
        return storeAuditorList == intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? storeAuditorList : new core.Result(storeAuditorList);
    }
}
