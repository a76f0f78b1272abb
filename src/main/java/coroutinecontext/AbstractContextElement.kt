/*
 * A base for context elements whose key is fixed once through the constructor.
 */
package coroutinecontext

abstract class AbstractContextElement(
    override val key: ContextKey
) : CoroutineElement
