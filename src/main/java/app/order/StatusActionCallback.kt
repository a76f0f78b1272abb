/*
 * Maps a fixed mode number to an ActionType, then opens the action dialog for the tapped order
 * item, passing the four states through unchanged.
 */
package app.order

import androidx.compose.runtime.MutableState
import com.normedor.jcs.model.VehicleOrderPageItem

class StatusActionCallback(
    private val dialogState: MutableState<ActionType>,
    private val errorState: MutableState<VehicleOrderPageItem?>,
    private val loadingState: MutableState<String>,
    private val selectedState: MutableState<Boolean>,
    private val mode: Int,
) : (VehicleOrderPageItem) -> Unit {

    override fun invoke(item: VehicleOrderPageItem) {
        // Modes 0 through 6 pick the actions in the order listed; any other value, such as 7 or
        // -1, falls back to Resume.
        val action = when (mode) {
            0 -> ActionType.Cancel
            1 -> ActionType.Suspend
            2 -> ActionType.Accept
            3 -> ActionType.Depart
            4 -> ActionType.Arrive
            5 -> ActionType.ReceiveCar
            6 -> ActionType.Close
            else -> ActionType.Resume
        }
        openActionDialog(dialogState, errorState, loadingState, selectedState, action, item)
    }
}
