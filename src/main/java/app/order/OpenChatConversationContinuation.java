/*
 * Holds the resume state of a suspended OrderApi.openChatConversation call. result receives the
 * resumed value, and invokeSuspend re-enters the method with this object.
 */
package app.order;

/**
 * Continuation state for {@link OrderApi#openChatConversation}.
 */
public final class OpenChatConversationContinuation extends ra.c_2 {

    public final OrderApi owner;
    public Object result;
    public int label;

    public OpenChatConversationContinuation(OrderApi owner, ra.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit of label before the call, and passes 0L as the id argument.
        this.label |= Integer.MIN_VALUE;
        Object res = owner.openChatConversation(0L, this);
        // A COROUTINE_SUSPENDED answer is returned unchanged; any other answer is wrapped in
        // la.m_2.
        return res == qa.a_2.COROUTINE_SUSPENDED ? res : new la.m_2(res);
    }
}
