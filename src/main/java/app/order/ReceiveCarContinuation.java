/*
 * Holds the resume state of a suspended OrderApi.receiveCar call. result receives the resumed
 * value, and invokeSuspend calls the method again with this object.
 */
package app.order;

/**
 * Continuation state for {@link OrderApi#receiveCar}.
 */
public final class ReceiveCarContinuation extends ra.c_2 {

    public final OrderApi owner;
    public Object result;
    public int label;

    public ReceiveCarContinuation(OrderApi owner, ra.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // Sets label's sign bit first. A COROUTINE_SUSPENDED answer is returned unchanged;
        // anything else is wrapped in la.m_2.
        Object res = owner.receiveCar(0L, this);
        return res == qa.a_2.COROUTINE_SUSPENDED ? res : new la.m_2(res);
    }
}
