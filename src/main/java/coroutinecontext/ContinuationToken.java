/*
 * A coroutine context of elements keyed by ContextKey, which can be looked up, folded, merged and
 * pruned by key.
 */
package coroutinecontext;

import functions.ComposeFunction2;

public interface ContinuationToken {
    Object fold(Object initial, ComposeFunction2 operation);

    CoroutineElement get(ContextKey key);

    ContinuationToken minusKey(ContextKey key);

    ContinuationToken plus(ContinuationToken context);
}
