/*
 * Holds the resume state of a suspended OrderApi.suspendOrder call. result receives the resumed
 * value, and invokeSuspend re-enters the method with this object.
 */
package app.order;

/**
 * Continuation state for {@link OrderApi#suspendOrder}.
 */
public final class SuspendOrderContinuation extends ra.c_2 {

    public final OrderApi owner;
    public Object result;
    public int label;

    public SuspendOrderContinuation(OrderApi owner, ra.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // Sets label's sign bit first. A COROUTINE_SUSPENDED answer is returned unchanged;
        // anything else is wrapped in la.m_2.
        Object res = owner.suspendOrder(0L, null, this);
        return res == qa.a_2.COROUTINE_SUSPENDED ? res : new la.m_2(res);
    }
}
