/*
 * Accepts the order with the given id and passes forceReplace through to the API.
 */
package app.order

class TimedRefreshContinuation(
    val forceReplace: Boolean,
) : suspend (Long) -> Result<Any?> {
    override suspend fun invoke(p1: Long): Result<Any?> {
        return OrderApi.acceptOrder(p1, forceReplace)
    }
}
