package app.order

import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import app.webview.OrderItemCallback
import app.webview.OrderItemResultCallback
import app.webview.SuspendTask
import com.normedor.jcs.model.VehicleOrderPageItem
import kotlinx.coroutines.launch

/**
 * Acts by kind: 0 starts detection for an order, 1 launches a review request for the order id, and
 * any other value registers a lifecycle observer.
 */
class OrderItemActionHandler(
    val viewModel: OrderViewModel,
    val navController: NavHostController,
    val kind: Int,
) : (Any?) -> Any? {

    // Lifecycle observer setup for a DisposableEffect
    constructor(navController: NavHostController, viewModel: OrderViewModel) : this(viewModel, navController, 2)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val order = p1 as VehicleOrderPageItem
                val onStarted = OrderItemCallback(10, order, navController)
                val startDetection = DetectionApiCall(4)
                // DetectionApiCall kind 4 falls through to startDetection; the message is used
                // only if that call fails.
                viewModel.performAction(order, "开始检测失败", startDetection, onStarted)
            }
            1 -> {
                val state = viewModel.showFilter
                val order = p1 as VehicleOrderPageItem
                val onResult = OrderItemResultCallback(22, order, navController)
                val recallId = order.id
                when {
                    // A null id only sets an error and never launches the request or touches the
                    // flag.
                    recallId == null -> viewModel.setErrorMessage("缺少工单ID，无法联系复核")
                    // Ignore repeated taps while a request is still running
                    !state.value -> {
                        // The flag is set before launching, so a second tap arriving before the
                        // coroutine runs still finds it true.
                        state.value = true
                        viewModel.setErrorMessage(null)
                        viewModel.viewModelScope.launch(
                            block = SuspendTask(recallId, viewModel, onResult, null, 3)
                        )
                    }
                }
            }
            else -> {
                p1 as DisposableEffectScope
                /* PENDING(androidx/core/view/q_2.kt, the order list's lifecycle observer, nowhere in the tree; nothing in the app creates kind 2):
                val lifecycleEventObserver = androidx.core.view.q_2(2, navController, viewModel)
                */
                val lifecycleOwner = navController.currentBackStackEntry
                val lifecycle = lifecycleOwner?.lifecycle
                // With no lifecycle owner nothing is registered, and the disposable gets a null
                // lifecycle.
                /* PENDING(androidx/core/view/q_2.kt, the order list's lifecycle observer, nowhere in the tree; nothing in the app creates kind 2):
                lifecycle?.addObserver(lifecycleEventObserver)
                return CleanupDisposable(0, lifecycle, lifecycleEventObserver)
                */
            }
        }
        // Kinds 0 and 1 return Unit; only the lifecycle branch returns a disposable.
        return Unit
    }
}
