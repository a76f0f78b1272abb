/*
 * Wraps a delegate continuation so that a result is handed on at most once. The state lives in a
 * volatile field that changes only by compare-and-set. From the suspended start state, the first
 * resume marks it RESUMED and forwards the result. From UNDECIDED, the result is only stored, and
 * any other state throws.
 */
package coroutinecontext;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import continuations.CallerFrame;
import intrinsics.CoroutineSingletons;

public final class ResumeOnceContinuation implements Continuation, CallerFrame {
    public final Continuation delegate;
    private volatile Object result;

    public static final AtomicReferenceFieldUpdater resultUpdater = AtomicReferenceFieldUpdater.newUpdater(ResumeOnceContinuation.class, Object.class, "result");

    public ResumeOnceContinuation(Continuation delegate) {
        this.delegate = delegate;
        // Because it starts as suspended, the first resume goes straight to the delegate unless
        // the state has first been set to UNDECIDED.
        this.result = CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    @Override
    public final CallerFrame getCallerFrame() {
        Continuation delegate = this.delegate;
        if (delegate instanceof CallerFrame) {
            return (CallerFrame) delegate;
        }
        return null;
    }

    @Override // coroutinecontext.Continuation
    public final ContinuationToken getContext() {
        return this.delegate.getContext();
    }

    @Override // coroutinecontext.Continuation
    public final void resumeWith(Object result) {
        retry:
        while (true) {
            Object cur = this.result;
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.UNDECIDED;
            if (cur == coroutineSingletons) {
                AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = resultUpdater;
                // If the swap fails because another thread changed the state, the outer loop
                // re-reads the state and takes the matching branch.
                while (!atomicReferenceFieldUpdater.compareAndSet(this, coroutineSingletons, result)) {
                    if (atomicReferenceFieldUpdater.get(this) != coroutineSingletons) {
                        continue retry;
                    }
                }
                return;
            }
            CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
            // A state that is neither marker holds a stored result or RESUMED, so a second resume
            // throws.
            if (cur != coroutineSingletons2) {
                throw new IllegalStateException("Already resumed");
            }
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater2 = resultUpdater;
            // The state flips to RESUMED before the delegate runs, so a racing second resume sees
            // it and throws instead of forwarding twice.
            while (!atomicReferenceFieldUpdater2.compareAndSet(this, coroutineSingletons2, CoroutineSingletons.RESUMED)) {
                if (atomicReferenceFieldUpdater2.get(this) != coroutineSingletons2) {
                    continue retry;
                }
            }
            this.delegate.resumeWith(result);
            return;
        }
    }

    @Override
    public final String toString() {
        return "SafeContinuation for " + this.delegate;
    }
}
