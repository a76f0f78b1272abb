package app.order

import androidx.compose.runtime.MutableState

/** The filter screen's 重置 (kind 0): clears the store, the inspector and both dates. */
class FilterClickAction(
    val storeId: MutableState<Long?>,
    val inspectorId: MutableState<Long?>,
    val startDate: MutableState<String?>,
    val endDate: MutableState<String?>,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        storeId.value = null
        inspectorId.value = null
        startDate.value = null
        endDate.value = null
    }
}
