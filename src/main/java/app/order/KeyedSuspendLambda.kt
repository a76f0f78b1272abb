package app.order

// 以 ID 和业务键调用仓库的挂起操作，按变体选择具体操作
class KeyedSuspendLambda(
    private val key: String,
    private val variant: Int,
) : suspend (Long) -> Result<Any?> {
    /**
     * Variant 0 calls suspendCancel, 1 suspendOrder, any other value submitOrderAction.
     */
    override suspend fun invoke(id: Long): Result<Any?> = when (variant) {
        0 -> OrderRepository.suspendCancel(id, key)
        1 -> OrderRepository.suspendOrder(id, key)
        else -> OrderRepository.submitOrderAction(id, key)
    }
}
