/*
 * Wraps the work-order endpoints of the API service as suspend functions that return a Kotlin
 * Result instead of throwing. Each method builds a request from its arguments, calls the matching
 * service method, and maps the response to success or failure. Action calls succeed with true
 * whenever the response reports success, while data calls also require non-null data. A failed
 * response becomes an Exception carrying the server's msg, or a fixed fallback text when msg is
 * null, and any Exception thrown during the call is returned as a failure. The object keeps no
 * state, so it enforces no order between calls.
 */
package app.order

import com.normedor.jcs.model.CancelWorkOrderRequest
import com.normedor.jcs.model.ChatConversationOpenRequest
import com.normedor.jcs.model.CloseOrderRequest
import com.normedor.jcs.model.OrderAssignRequest
import com.normedor.jcs.model.OrderIdRequest
import com.normedor.jcs.model.OrderReassignRequest
import com.normedor.jcs.model.SuspendOrderRequest
import com.normedor.jcs.model.VehicleOrderPageRequest
import com.normedor.jcs.model.VehicleOrderPageResponse
import network.ApiClient

object OrderApi {

    /**
     * Routes to selfAcceptOrder when selfAccept is true and to acceptWorkOrder otherwise; both use
     * the same fallback text, so a failure message alone does not show which path ran.
     */
    suspend fun acceptOrder(orderId: Long, selfAccept: Boolean): Result<Boolean> {
        return if (selfAccept) {
            selfAcceptOrder(orderId)
        } else {
            acceptWorkOrder(orderId)
        }
    }

    /**
     * Sends only the order id; the success value is always true, so callers only need to check
     * whether the Result succeeded, not the Boolean it holds.
     */
    suspend fun acceptWorkOrder(orderId: Long): Result<Boolean> {
        return try {
            val response = ApiClient.apiService().acceptWorkOrder(OrderIdRequest(orderId))
            // Only the response's success flag is read here; any data the response carries is
            // ignored.
            if (response.isSuccess) Result.success(true)
            else Result.failure(Exception(response.msg ?: "接起工单失败"))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun arriveWorkOrder(orderId: Long): Result<Boolean> {
        return try {
            val response = ApiClient.apiService().arriveWorkOrder(OrderIdRequest(orderId))
            if (response.isSuccess) Result.success(true)
            else Result.failure(Exception(response.msg ?: "确认到达失败"))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Assigns the order to userId in one request; unlike reassignOrder, no reason is sent.
     */
    suspend fun assignOrder(orderId: Long, userId: Long): Result<Boolean> {
        return try {
            val response = ApiClient.apiService().assignOrder(OrderAssignRequest(orderId, userId))
            if (response.isSuccess) Result.success(true)
            else Result.failure(Exception(response.msg ?: "派单失败"))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * The reason is put into the request without any check in this method, so empty text is not
     * rejected here.
     */
    suspend fun cancelWorkOrder(orderId: Long, reason: String): Result<Boolean> {
        return try {
            val response = ApiClient.apiService().cancelWorkOrder(CancelWorkOrderRequest(orderId, reason))
            if (response.isSuccess) Result.success(true)
            else Result.failure(Exception(response.msg ?: "取消工单失败"))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Same argument shape as cancelWorkOrder but a separate service endpoint and request type, so
     * the two are not interchangeable.
     */
    suspend fun closeOrder(orderId: Long, reason: String): Result<Boolean> {
        return try {
            val response = ApiClient.apiService().closeOrder(CloseOrderRequest(orderId, reason))
            if (response.isSuccess) Result.success(true)
            else Result.failure(Exception(response.msg ?: "关闭工单失败"))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun departWorkOrder(orderId: Long): Result<Boolean> {
        return try {
            val response = ApiClient.apiService().departWorkOrder(OrderIdRequest(orderId))
            if (response.isSuccess) Result.success(true)
            else Result.failure(Exception(response.msg ?: "确认出发失败"))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Returns the data untyped, so callers must cast it. A successful response with null data is
     * treated as a failure, so a success Result here never holds null despite the Any? type.
     */
    suspend fun getOrderFilterOptions(): Result<Any?> {
        return try {
            val response = ApiClient.apiService().getOrderFilterOptions()
            if (response.isSuccess && response.data != null) Result.success(response.data)
            else Result.failure(Exception(response.msg ?: "加载筛选项失败"))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Takes the order id as a plain argument rather than wrapping it in OrderIdRequest as the
     * action calls do.
     */
    suspend fun getStoreAuditorList(orderId: Long): Result<Any?> {
        return try {
            val response = ApiClient.apiService().getStoreAuditorList(orderId)
            if (response.isSuccess && response.data != null) Result.success(response.data)
            else Result.failure(Exception(response.msg ?: "加载检测师列表失败"))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * The manager flag picks the endpoint and the same request object goes to either one; for
     * example, manager = false sends it to the inspector page endpoint.
     */
    suspend fun getVehicleOrderPage(request: VehicleOrderPageRequest, manager: Boolean): Result<VehicleOrderPageResponse> {
        return try {
            val response = if (manager) ApiClient.apiService().getManagerVehicleOrderPage(request)
            else ApiClient.apiService().getInspectorVehicleOrderPage(request)
            // A success flag with null data falls into the failure branch; if msg is also null,
            // the failure carries the generic fallback text.
            if (response.isSuccess && response.data != null) Result.success(response.data)
            else Result.failure(Exception(response.msg ?: "加载失败"))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun openChatConversation(orderId: Long): Result<Any?> {
        return try {
            // The second request argument is fixed in the code, so every caller sends the same
            // value alongside the order id.
            val response = ApiClient.apiService().openChatConversation(
                ChatConversationOpenRequest(orderId, 2)
            )
            if (response.isSuccess && response.data != null) Result.success(response.data)
            else Result.failure(Exception(response.msg ?: "获取会话失败"))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Unlike assignOrder, reassignment sends a reason together with the new user id.
     */
    suspend fun reassignOrder(orderId: Long, userId: Long, reason: String): Result<Boolean> {
        return try {
            val response = ApiClient.apiService().reassignOrder(OrderReassignRequest(orderId, userId, reason))
            if (response.isSuccess) Result.success(true)
            else Result.failure(Exception(response.msg ?: "改派失败"))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun receiveCar(orderId: Long): Result<Boolean> {
        return try {
            val response = ApiClient.apiService().receiveCar(OrderIdRequest(orderId))
            if (response.isSuccess) Result.success(true)
            else Result.failure(Exception(response.msg ?: "确认接车失败"))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Sends only the id; nothing in this method checks that the order was suspended first.
     */
    suspend fun resumeOrder(orderId: Long): Result<Boolean> {
        return try {
            val response = ApiClient.apiService().resumeOrder(OrderIdRequest(orderId))
            if (response.isSuccess) Result.success(true)
            else Result.failure(Exception(response.msg ?: "复原工单失败"))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Uses a different endpoint from acceptWorkOrder but the same fallback message on failure.
     */
    suspend fun selfAcceptOrder(orderId: Long): Result<Boolean> {
        return try {
            val response = ApiClient.apiService().selfAcceptOrder(OrderIdRequest(orderId))
            if (response.isSuccess) Result.success(true)
            else Result.failure(Exception(response.msg ?: "接起工单失败"))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun startDetection(orderId: Long): Result<Boolean> {
        return try {
            val response = ApiClient.apiService().startDetection(OrderIdRequest(orderId))
            if (response.isSuccess) Result.success(true)
            else Result.failure(Exception(response.msg ?: "开始检测失败"))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Like cancelWorkOrder and closeOrder, forwards the reason without checking it.
     */
    suspend fun suspendOrder(orderId: Long, reason: String): Result<Boolean> {
        return try {
            val response = ApiClient.apiService().suspendOrder(SuspendOrderRequest(orderId, reason))
            if (response.isSuccess) Result.success(true)
            else Result.failure(Exception(response.msg ?: "挂起工单失败"))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
