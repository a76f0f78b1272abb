/*
 * A context built as a chain in which each node holds one element and a left context, ending in a
 * context that is not a CombinedContext. Lookups and removal walk from this newest element
 * leftwards, while fold visits the left chain first. Equality and hashCode ignore order, comparing
 * element count and membership.
 */
package coroutinecontext

import java.io.Serializable

class CombinedContext(
    val element: CoroutineElement,
    val leftContext: ContinuationToken
) : ContinuationToken, Serializable {
    /**
     * Folding leftContext first means operation meets this node's element last.
     */
    override fun <R> fold(initial: R, operation: (R, CoroutineElement) -> R): R =
        operation(leftContext.fold(initial, operation), element)

    /**
     * The lookup loops instead of recursing, and the final non-combined link answers the lookup
     * itself.
     */
    override fun get(key: ContextKey): CoroutineElement? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.leftContext
            if (next !is CombinedContext) return next[key]
            cur = next
        }
    }

    override fun minusKey(key: ContextKey): ContinuationToken {
        // When this node's element matches the key, dropping it leaves just leftContext.
        element[key]?.let { return leftContext }
        val newLeft = leftContext.minusKey(key)
        return when {
            // Returning this keeps identity when nothing was removed. A left side that shrinks to
            // EmptyContext collapses the pair into the lone element.
            newLeft === leftContext -> this
            newLeft === EmptyContext -> element
            else -> CombinedContext(
                element,
                newLeft
            )
        }
    }

    // Number of elements in this context, counting the left chain
    private fun size(): Int {
        var cur = this
        // The count starts at 2 to include this element and the final non-combined link. For [A,
        // B, C], the loop takes one step and returns 3.
        var size = 2
        while (true) {
            cur = cur.leftContext as? CombinedContext ?: return size
            size++
        }
    }

    private fun contains(element: CoroutineElement): Boolean = get(element.key) == element

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // With equal sizes, finding every element of this one in other makes the match independent
        // of order.
        if (other !is CombinedContext || other.size() != size()) return false
        var cur = this
        while (true) {
            if (!other.contains(cur.element)) return false
            val next = cur.leftContext
            if (next is CombinedContext) {
                cur = next
            } else {
                return other.contains(next as CoroutineElement)
            }
        }
    }

    /**
     * The hash is the sum of the element hashes along the chain, so it does not depend on order,
     * in line with equals.
     */
    override fun hashCode(): Int =
        leftContext.hashCode() + element.hashCode()

    override fun toString(): String =
        "[" + fold("") { acc, element ->
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        } + "]"

    /**
     * Adding EmptyContext returns this unchanged. Otherwise the other context's elements are
     * folded into this one with e_2(28).
     */
    override fun plus(context: ContinuationToken): ContinuationToken =
        if (context === EmptyContext) this
        else context.fold<Any?>(this, androidx.compose.ui.text.e_2(28)) as ContinuationToken

}
