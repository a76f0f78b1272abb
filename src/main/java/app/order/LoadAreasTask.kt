package app.order

import androidx.compose.runtime.MutableState
import com.normedor.jcs.model.OrderFilterInspectorOption
import com.normedor.jcs.model.OrderFilterOptionsResponse
import com.normedor.jcs.model.OrderFilterStoreOption
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the filter screen's store and inspector choices (vehicle/order/filterOptions), on first
 * show and on 重试. While it runs the screen shows its spinner; a failure leaves its message in
 * [resultText], which the screen shows with the retry button.
 */
class LoadAreasTask(
    val isLoading: MutableState<Boolean>,
    val resultText: MutableState<String?>,
    val storeOptions: MutableState<List<OrderFilterStoreOption>>,
    val inspectorOptions: MutableState<List<OrderFilterInspectorOption>>,
    val completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        isLoading.value = true
        resultText.value = null
        OrderApi.getOrderFilterOptions()
            .onSuccess { data ->
                val options = data as OrderFilterOptionsResponse
                storeOptions.value = options.storeList.orEmpty()
                inspectorOptions.value = options.inspectorList.orEmpty()
            }
            .onFailure { resultText.value = it.message ?: "加载筛选项失败" }
        isLoading.value = false
    }
}
