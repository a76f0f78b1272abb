/*
 * Maps the fixed kind code to one order API call for the given order id; any kind other than 0 to
 * 3 starts detection.
 */
package app.order

class DetectionApiCall(private val kind: Int) : suspend (Long) -> Result<Any?> {
    override suspend fun invoke(p1: Long): Result<Any?> {
        val orderId = p1
        return when (kind) {
            0 -> OrderApi.arriveWorkOrder(orderId)
            1 -> OrderApi.departWorkOrder(orderId)
            2 -> OrderApi.receiveCar(orderId)
            3 -> OrderApi.resumeOrder(orderId)
            else -> OrderApi.startDetection(orderId)
        }
    }
}
