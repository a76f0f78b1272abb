/*
 * Routes a list event to OrderViewModel by mode: 0 sets selectedTab and 2 sets statusFilter, each
 * calling refresh() only when the value changed, while 1 and any other mode pass the item to
 * assignItem.
 */
package app.order

import com.normedor.jcs.model.VehicleOrderPageItem

class OrderCallback(
    private val mode: Int,
    private val viewModel: OrderViewModel
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val value = (p1 as Int).toInt()
                // Choosing the tab that is already selected, for example tab 1 while on tab 1,
                // triggers no refresh.
                if (viewModel.selectedTab.intValue != value) {
                    viewModel.selectedTab.intValue = value
                    viewModel.refresh()
                }
            }
            1 -> {
                val item = p1 as VehicleOrderPageItem
                viewModel.assignItem(item)
            }
            2 -> {
                // A null value stays null, so the status filter can be cleared.
                val value = (p1 as Int?)?.toInt()
                if (viewModel.statusFilter.value != value) {
                    viewModel.statusFilter.value = value
                    viewModel.refresh()
                }
            }
            else -> {
                val item = p1 as VehicleOrderPageItem
                viewModel.assignItem(item)
            }
        }
    }
}
