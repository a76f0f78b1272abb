/*
 * Reloads page 1 and replaces the order list, page counters and status filter counts. Variant 0
 * drives viewModel.refreshing and any other variant drives viewModel.loadingMore, and that flag is
 * cleared in finally. Results, errors and the flag reset apply only while page equals
 * viewModel.requestId, so a newer request wins.
 */
package app.order

import com.normedor.jcs.model.SessionManager
import kotlinx.coroutines.CoroutineScope

// 重新加载第一页订单；请求已过期时忽略结果
class LoadOrderPageAction(
    private val viewModel: OrderViewModel,
    private val page: Int,
    private val variant: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val flipFlag = when (variant) {
            0 -> viewModel.refreshing
            else -> viewModel.loadingMore
        }
        try {
            val request = viewModel.buildRequest(page = 1)
            val result = OrderApi.getVehicleOrderPage(request, SessionManager.isDetectionManager())
            result.onSuccess { data ->
                if (page == viewModel.requestId) {
                    val pageResult = data.pageResult
                    viewModel.orders.value = pageResult?.list ?: emptyList()
                    // Resetting nextPage to 1 makes LoadNextPageAction ask for page 2 next.
                    viewModel.nextPage.intValue = 1
                    viewModel.totalPages.intValue = data.pageResult?.pages?.toInt() ?: 1
                    viewModel.statusFilters.value = data.workStatusCountList ?: emptyList()
                }
            }
            result.exceptionOrNull()?.let { throwable ->
                if (page == viewModel.requestId) {
                    when (variant) {
                        // On a refresh failure the error is shown only when no orders are
                        // displayed, so the existing list stays visible; other variants always
                        // report it.
                        0 -> if (viewModel.currentOrders().isEmpty()) {
                            viewModel.setErrorMessage(throwable.message ?: "网络异常，请稍后重试")
                        }

                        else -> viewModel.setErrorMessage(throwable.message ?: "网络异常，请稍后重试")
                    }
                }
            }
        } finally {
            if (page == viewModel.requestId) flipFlag.value = false
        }
    }
}
