/*
 * Runs one of two sync steps, chosen by kind. Kind 0 loads the list only while positions is empty,
 * using positionName parsed as the order id. Other kinds select the position whose name equals
 * positionName. The pending flag makes that selection happen at most once.
 */
package app.detection2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** 按编号加载列表 / 选中默认岗位 */
internal class PositionSyncJob(
    private val viewModel: DetectionListViewModel,
    private val positionName: String,
    private val kind: Int,
) {
    suspend fun run(scope: CoroutineScope) {
        when (kind) {
            0 -> if (viewModel.positions.value.isEmpty()) {
                // A name that is not a whole number, such as "A12", parses to null, so nothing is
                // stored or loaded.
                positionName.toLongOrNull()?.let { id ->
                    viewModel.orderId = id
                    // getSaveList is launched in viewModelScope, not the scope passed in, so it
                    // keeps running if the caller's scope is cancelled.
                    viewModel.viewModelScope.launch { viewModel.getSaveList() }
                }
            }
            else -> {
                if (!viewModel.pending && !positionName.isBlank()) {
                    val index = viewModel.positions.value.indexOfFirst { it.positionName == positionName }
                    if (index >= 0) {
                        if (index != viewModel.selectedIndex.intValue) {
                            viewModel.selectedIndex.intValue = index
                            viewModel.reportSelectedPosition()
                        }
                        // pending is set even when the match was already selected. When there is
                        // no match, pending stays false, so a later run can retry once positions
                        // holds the name.
                        viewModel.pending = true
                    }
                }
            }
        }
    }
}
