/*
 * An empty context: lookups yield null, removal and fold change nothing, and adding another
 * context returns that context unchanged.
 */
package coroutinecontext

import java.io.Serializable

object EmptyContext : ContinuationToken, Serializable {
    override fun <R> fold(initial: R, operation: (R, CoroutineElement) -> R): R = initial

    override fun get(key: ContextKey): CoroutineElement? = null

    override fun plus(context: ContinuationToken): ContinuationToken = context

    override fun minusKey(key: ContextKey): ContinuationToken = this

    override fun hashCode(): Int = 0

    override fun toString(): String = "EmptyCoroutineContext"
}
