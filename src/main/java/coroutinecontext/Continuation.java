/*
 * Receives a coroutine's result through resumeWith and exposes the coroutine's context.
 */
package coroutinecontext;

public interface Continuation<T> {
    ContinuationToken getContext();

    void resumeWith(Object result);
}
