/*
 * Fetches the page after viewModel.nextPage, appends its orders to the current list and advances
 * the page counters. Every write, including the error message and clearing loadingMore, happens
 * only while the constructor's page still equals viewModel.requestId, so a superseded request
 * leaves state untouched.
 */
package app.order

import com.normedor.jcs.model.SessionManager
import kotlinx.coroutines.CoroutineScope

// 加载下一页订单并追加到列表；请求已过期时忽略结果
class LoadNextPageAction(
    private val viewModel: OrderViewModel,
    private val page: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // Example: with nextPage at 2 this requests page 3, and nextPage becomes 3 only on
            // success, so after a failure the next call asks for page 3 again.
            val nextPageNumber = viewModel.nextPage.intValue + 1
            val request = viewModel.buildRequest(page = nextPageNumber)
            val result = OrderApi.getVehicleOrderPage(request, SessionManager.isDetectionManager())
            result.onSuccess { data ->
                if (page == viewModel.requestId) {
                    val currentOrders = viewModel.currentOrders()
                    val newOrders = data.pageResult?.list ?: emptyList()
                    viewModel.orders.value = currentOrders + newOrders
                    viewModel.nextPage.intValue = nextPageNumber
                    viewModel.totalPages.intValue = data.pageResult?.pages?.toInt() ?: 1
                }
            }
            result.exceptionOrNull()?.let { throwable ->
                if (page == viewModel.requestId) viewModel.setErrorMessage(throwable.message ?: "网络异常，请稍后重试")
            }
        } finally {
            if (page == viewModel.requestId) viewModel.loadingMore.value = false
        }
    }
}
