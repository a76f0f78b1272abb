package app.order

// 以 ID 和业务键调用仓库的挂起操作，按变体选择具体操作
class KeyedSuspendLambda(
    private val key: String,
    private val variant: Int,
) : suspend (Long) -> Result<Any?> {
    /**
     * Variant 0 cancels the order, 1 suspends it, any other value closes it.
     */
    override suspend fun invoke(id: Long): Result<Any?> = when (variant) {
        0 -> OrderApi.cancelWorkOrder(id, key)
        1 -> OrderApi.suspendOrder(id, key)
        else -> OrderApi.closeOrder(id, key)
    }
}
