/*
 * Runs as a coroutine body that assigns the order to the assignee, then clears the view model's
 * assigning flag on either outcome.
 */
package app.order

import kotlinx.coroutines.CoroutineScope

class AssignOrderTask(
    val orderId: Long,
    val assigneeId: Long,
    val viewModel: OrderViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val flagged = viewModel.assigning
        OrderApi.assignOrder(orderId, assigneeId)
            .onSuccess {
                flagged.value = false
                viewModel.clearSelection()
                viewModel.refresh()
            }
            .onFailure {
                flagged.value = false
                viewModel.setLastMessage(it.message ?: "派单失败")
            }
    }
}
