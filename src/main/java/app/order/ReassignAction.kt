package app.order

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.normedor.jcs.model.StoreAuditor
import com.normedor.jcs.model.VehicleOrderPageItem
import kotlinx.coroutines.launch
/* PENDING(mapping/ItemMapper.kt; mapping/ItemSource.kt, nowhere in the tree; nothing in the app creates a kind other than 0):
import mapping.ItemMapper
import mapping.ItemSource
*/
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * Kind 0 applies the chosen auditor to the selected order. Any other kind forwards to
 * ItemMapper.map, recasting the five fields to its parameter types.
 */
class ReassignAction(@JvmField val viewModel: Any?, @JvmField val auditorIdState: Any?, @JvmField val assignStatusState: Any?, @JvmField val panelState: Any?, @JvmField val dialogState: Any?, @JvmField val errorState: Any?, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        if (kind == 0) {
            val it = viewModel as OrderViewModel
            val assigning = it.assigning
            val selectedItem = it.selectedItem
            val selectedAuditorId = auditorIdState as MutableState<Long?>
            val onBack = assignStatusState as MutableState<ActionType>
            val onMenuClick = panelState as MutableState<VehicleOrderPageItem?>
            val onAction = dialogState as MutableState<String>
            val onActionError = errorState as MutableState<Boolean>
            // If no assigned auditor matches the selected id, the whole action does nothing.
            val auditor = (it.assignedItems.value as List<StoreAuditor>).find { it.auditorId == selectedAuditorId.value }
            if (auditor != null) {
                val uiState = selectedItem.value
                val assignStatus = uiState?.assignStatus
                // Status 10: the order already has an auditor, so confirm the reassignment first
                if (uiState != null && assignStatus == 10) {
                    it.auditor = auditor
                    it.clearSelection()
                    // For status 10, nothing is launched here. The dialog with
                    // OrderAction.Reassign is opened instead.
                    openActionDialog(onBack, onMenuClick, onAction, onActionError, OrderAction.Reassign, uiState)
                } else {
                    val uiState = selectedItem.value
                    if (uiState != null) {
                        // A missing order id or auditor id ends the action quietly, and no task
                        // starts.
                        val id = uiState.id ?: return Unit
                        val longValue = auditor.auditorId ?: return Unit
                        // While an assignment is running, further taps are ignored. The flag is
                        // raised before the launch.
                        if (!assigning.value) {
                            assigning.value = true
                            it.lastMessage.value = null
                            // Any earlier job is cancelled before it is replaced, so only one
                            // AssignOrderTask stays active.
                            val coroutineLauncher = it.assignJob
                            if (coroutineLauncher != null) {
                                coroutineLauncher.cancel(null)
                            }
                            it.assignJob = it.viewModelScope.launch(block = AssignOrderTask(id, longValue, it))
                        }
                    }
                }
            }
            return Unit
        }
        /* PENDING(mapping/ItemMapper.kt; mapping/ItemSource.kt, nowhere in the tree; nothing in the app creates a kind other than 0):
        return (viewModel as ItemMapper).map(auditorIdState as ItemSource, assignStatusState as ArrayList<*>, panelState as LinkedHashMap<*, *>, dialogState as List<*>, errorState as ArrayList<*>)
        */
        return Unit
    }
}
