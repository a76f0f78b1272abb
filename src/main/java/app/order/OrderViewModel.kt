/*
 * Holds the state of the order list screen and runs its loads, assignments and order actions in
 * viewModelScope. refresh and loadMore each take a fresh requestId and start the page load in
 * loadJob, which buildRequest feeds from the tab, keyword, status and filter fields. The assign
 * sheet uses dialogVisible, selectedItem, assignedItems and lastMessage. Its auditor list is
 * loaded in assignJob, and the assignment itself also runs there. Single order actions go through
 * performAction into actionJob, guarded by actionInProgress. OrderActionCoroutine clears that flag
 * on either outcome and reloads the list on success.
 */
package app.order

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.normedor.jcs.model.OrderFilterSelection
import com.normedor.jcs.model.StatusDictManager
import com.normedor.jcs.model.StoreAuditor
import com.normedor.jcs.model.VehicleOrderPageItem
import com.normedor.jcs.model.VehicleOrderPageRequest
import com.normedor.jcs.model.WorkStatusCount
import network.ApiClient

class OrderViewModel : ViewModel() {
    var loadJob: Job? = null
    var assignJob: Job? = null
    var actionJob: Job? = null
    /**
     * Only refresh and loadMore raise this number, and the launched load is handed its value, so
     * every load gets a number of its own.
     */
    var requestId: Int = 0

    /**
     * Cleared at the start of each refresh, loadMore and performAction, so a message shows only
     * the latest failure.
     */
    val errorMessage = mutableStateOf(null as String?)
    /**
     * While true, performAction ignores new calls. OrderActionCoroutine sets it back to false on
     * success and on failure.
     */
    private val actionInProgress = mutableStateOf(false)
    internal val orders = mutableStateOf(emptyList<VehicleOrderPageItem>())
    val refreshing = mutableStateOf(false)
    val loadingMore = mutableStateOf(false)
    val hasMore = mutableStateOf(false)
    /**
     * loadMore compares these two. Once nextPage reaches totalPages, no more pages are requested.
     */
    val nextPage = mutableIntStateOf(1)
    val totalPages = mutableIntStateOf(1)

    val tabs = mutableStateOf(emptyList<String>())
    /**
     * An index into tabs, read by buildRequest to pick the service city.
     */
    val selectedTab = mutableIntStateOf(0)
    /** Orders per work status, from the last first-page load. */
    val statusFilters = mutableStateOf(emptyList<WorkStatusCount>())
    /**
     * Sent as workStatus; null requests every status.
     */
    val statusFilter = mutableStateOf(null as Int?)
    val keyword = mutableStateOf("")
    // The filter screen's choice, in OrderFilterSelection's order: store id, inspector id, and the
    // finish-time range.
    val startTime = mutableStateOf<Long?>(null)
    val endTime = mutableStateOf<Long?>(null)
    val orderNumber = mutableStateOf<String?>(null)
    val driverName = mutableStateOf<String?>(null)

    /**
     * The assign sheet's visibility, also exposed as showAssignSheet. clearSelection resets it
     * together with the rest of the sheet's state.
     */
    val dialogVisible = mutableStateOf(false)
    val selectedItem = mutableStateOf<VehicleOrderPageItem?>(null)
    val assignedItems = mutableStateOf(emptyList<StoreAuditor>())
    val assigning = mutableStateOf(false)
    val auditorsLoading = mutableStateOf(false)
    /**
     * Set to true only when the auditor list fails to load.
     */
    val flagged = mutableStateOf(false)
    val lastMessage = mutableStateOf<String?>(null)

    /**
     * Cleared by OrderActionCoroutine after a successful reassignment, before the list reloads.
     */
    var auditor: StoreAuditor? = null
    /** The reason typed for a reassignment, used once its auditor is picked. */
    var reassignReason: String = ""

    val showFilter = mutableStateOf(false)

    /**
     * Setting the same keyword again does not reload the list.
     */
    fun setKeyword(keyword: String) {
        if (this.keyword.value == keyword) return
        this.keyword.value = keyword
        refresh()
    }

    /**
     * Cancels the running load before launching the new one, so at most one load job is kept in
     * loadJob. The flags are reset before the launch, so the screen shows refreshing with no error
     * at once.
     */
    fun refresh() {
        loadJob?.cancel(null)
        val myId = ++requestId
        refreshing.value = true
        loadingMore.value = false
        hasMore.value = false
        errorMessage.value = null

        loadJob = viewModelScope.launch(block = LoadOrderPageAction(this@OrderViewModel, myId, 0))
    }

    /**
     * Shares loadJob with refresh, so a later refresh cancels an unfinished next-page load.
     */
    fun loadMore() {
        // Skips the load while refreshing, while a load is already running, or on the last page.
        // For example, currentPage 3 and pageCount 3 loads nothing.
        if (refreshing.value || loadingMore.value || nextPage.intValue >= totalPages.intValue) return
        val myId = ++requestId
        loadingMore.value = true
        errorMessage.value = null
        loadJob = viewModelScope.launch(block = LoadNextPageAction(this, myId))
    }

    /**
     * An item with no storeId still opens the sheet, showing only the message, with no request
     * made. Otherwise the old auditor list is emptied first, so a list from another store never
     * shows while loading.
     */
    fun assignItem(item: VehicleOrderPageItem) {
        val storeId = item.storeId
        if (storeId == null) {
            lastMessage.value = "缺少门店信息，无法派单"
            dialogVisible.value = true
            return
        }
        selectedItem.value = item
        assignedItems.value = emptyList()
        lastMessage.value = null
        dialogVisible.value = true
        auditorsLoading.value = true

        // Cancelling here also stops an assignment still running in assignJob.
        assignJob?.cancel(null)
        assignJob = viewModelScope.launch {
            val response = OrderApi.getStoreAuditorList(storeId)
            response.onSuccess { data ->
                @Suppress("UNCHECKED_CAST")
                assignedItems.value = data as List<StoreAuditor>
            }
            response.onFailure {
                lastMessage.value = it.message ?: "获取派单列表失败"
                flagged.value = true
            }
            // Runs after either outcome, so the loading spinner always stops once the request
            // returns.
            auditorsLoading.value = false
        }
    }

    /**
     * An order without an id only sets errorMessage. A call made while another action is in
     * progress is dropped silently. OrderActionCoroutine runs opCall with the id. On success it
     * calls onSuccess and then refresh. On failure it calls onSuccess and shows the exception's
     * message, or successMessage when the exception has none.
     */
    fun performAction(
        item: VehicleOrderPageItem,
        successMessage: String,
        opCall: suspend (Long) -> Result<Any?>,
        onSuccess: () -> Any?,
    ) {
        val orderId = item.id
        if (orderId == null) {
            errorMessage.value = "缺少工单ID，无法操作"
            return
        }
        if (actionInProgress.value) return
        actionInProgress.value = true
        errorMessage.value = null

        actionJob?.cancel(null)
        actionJob = viewModelScope.launch(
            block = OrderActionCoroutine(opCall, orderId, this, onSuccess, successMessage),
        )
    }

    /**
     * getOrders, currentOrders and items all return the same current list held in orders.
     */
    fun getOrders(): List<VehicleOrderPageItem> {
        val snapshot = orders.value
        return snapshot
    }

    fun currentOrders(): List<VehicleOrderPageItem> = orders.value

    val items: List<VehicleOrderPageItem> get() = orders.value

    fun buildRequest(page: Int): VehicleOrderPageRequest = buildRequest(this, page)

    /** First showing of the list: [PageLoadEffect] loads it when signed in and hands [cityTabs] the city tabs. */
    fun checkLogin(isLogin: Boolean, cityTabs: MutableState<List<String>>) {
        PageLoadEffect(isLogin, this, cityTabs, null).invokeSuspend(Unit)
    }

    fun onScreenDrop() {
        // A load cut off here leaves its flags cleared, so the next showing can load again.
        loadJob?.cancel(null)
        refreshing.value = false
        loadingMore.value = false
    }

    /**
     * The keyword is trimmed, so " abc " and "abc" count as the same keyword and do not reload.
     */
    fun search(keyword: String) = setKeyword(keyword.trim())

    fun clearError() = setErrorMessage(null)

    val showAssignSheet get() = dialogVisible

    val auditors get() = assignedItems

    val assignError get() = lastMessage

    /**
     * Only shows the sheet for the item. The auditor list is neither cleared nor loaded here;
     * loadAuditors does that.
     */
    fun openAssignSheet(item: VehicleOrderPageItem) {
        selectedItem.value = item
        lastMessage.value = null
        dialogVisible.value = true
    }

    /**
     * Does nothing when no item is selected.
     */
    fun loadAuditors() {
        selectedItem.value?.let { assignItem(it) }
    }

    fun hideAssignSheet() = clearSelection()

    /**
     * Gives the order to the auditor: an order not yet assigned is assigned, an assigned one is
     * reassigned with the reason (or the one typed before the sheet opened).
     */
    fun assignInspector(item: VehicleOrderPageItem?, auditorId: Long, reason: String) {
        // Uses the selected item when none is passed. It returns without any message when neither
        // exists or the order has no id.
        val order = item ?: selectedItem.value ?: return
        val orderId = order.id ?: return
        // A second tap while an assignment runs is ignored. assigning is reset only by the
        // reassignment callback below.
        if (assigning.value) return
        assigning.value = true
        lastMessage.value = null
        assignJob?.cancel(null)
        // Only assignStatus 10 takes the reassignment path; any other value goes through
        // AssignOrderTask.
        if (order.assignStatus != 10) {
            assignJob = viewModelScope.launch(block = AssignOrderTask(orderId, auditorId, this))
            return
        }
        // A blank reason falls back to the one kept by submitAction. For example, reason "" with
        // reassignReason "late" sends "late".
        val why = reason.ifBlank { reassignReason }
        // Either outcome closes the sheet; a failure's message shows on the list.
        actionInProgress.value = true
        // The callback runs on success and on failure alike. It frees assigning, drops the kept
        // reason and closes the sheet.
        assignJob = viewModelScope.launch(block = OrderActionCoroutine(orderId, auditorId, why, this) {
            assigning.value = false
            reassignReason = ""
            clearSelection()
        })
    }

    fun isActionInProgress(): Boolean = getActionInProgress()

    /**
     * Runs the dialog's action on the order; [onComplete] runs once the request has finished. A
     * reassignment first asks for the auditor in the assign sheet.
     */
    fun submitAction(type: ActionType, order: VehicleOrderPageItem, reason: String, isDetectionManager: Boolean, onComplete: () -> Unit = {}) {
        // For Reason, onComplete runs as soon as the sheet opens, before any request. None does
        // nothing, and it does not call onComplete either.
        when (type) {
            ActionType.Reason -> {
                reassignReason = reason
                openAssignSheet(order)
                onComplete()
            }
            // Cancel, HangUp and Close pass the typed reason along with a different key. Each
            // label is the message shown when the failure carries no text.
            ActionType.Cancel -> performAction(order, "取消工单失败", KeyedSuspendLambda(reason, 0), onComplete)
            ActionType.HangUp -> performAction(order, "挂起工单失败", KeyedSuspendLambda(reason, 1), onComplete)
            ActionType.Close -> performAction(order, "关闭工单失败", KeyedSuspendLambda(reason, 2), onComplete)
            ActionType.Accept -> performAction(order, "接起工单失败", TimedRefreshContinuation(isDetectionManager), onComplete)
            ActionType.Depart -> performAction(order, "确认出发失败", DetectionApiCall(1), onComplete)
            ActionType.Arrive -> performAction(order, "确认到达失败", DetectionApiCall(0), onComplete)
            ActionType.PickUp -> performAction(order, "确认接车失败", DetectionApiCall(2), onComplete)
            ActionType.Restore -> performAction(order, "复原工单失败", DetectionApiCall(3), onComplete)
            ActionType.None -> Unit
        }
    }

    /** The filter screen's choice, applied when it differs from the current one. */
    fun applyFilter(filter: OrderFilterSelection) {
        // Compared with ==, so an unchanged choice neither writes the fields nor reloads.
        if (filter == OrderFilterSelection(startTime.value, endTime.value, orderNumber.value, driverName.value)) return
        startTime.value = filter.storeId
        endTime.value = filter.inspectorId
        orderNumber.value = filter.finishTimeStart
        driverName.value = filter.finishTimeEnd
        refresh()
    }

    /** Opens the filter screen, handing it the current choice under "currentFilter". */
    fun openFilter(navController: NavController) {
        // With no current back stack entry, nothing is stored, but the navigation below still
        // happens.
        navController.currentBackStackEntry?.savedStateHandle?.set(
            "currentFilter",
            OrderFilterSelection(startTime.value, endTime.value, orderNumber.value, driverName.value),
        )
        navController.navigate("work_order_filter")
    }

    fun getActionInProgress(): Boolean {
        val inProgress = actionInProgress.value
        return inProgress
    }

    /**
     * Resets all of the sheet's state. It does not touch assigning or reassignReason.
     */
    fun clearSelection() {
        dialogVisible.value = false
        selectedItem.value = null
        assignedItems.value = emptyList()
        lastMessage.value = null
    }

    fun setLastMessage(message: String?) {
        lastMessage.value = message
    }

    fun setErrorMessage(error: String?) {
        errorMessage.value = error
    }

    fun setHasMore(has: Boolean) {
        hasMore.value = has
    }

    fun setActionInProgress(inProgress: Boolean) {
        actionInProgress.value = inProgress
    }

    companion object {
        @JvmStatic
        fun buildRequest(viewModel: OrderViewModel, page: Int): VehicleOrderPageRequest {
            // For example, with tabs ["全部", "上海"], index 1 sends "上海" and index 0 sends no city.
            val cityIdx = viewModel.selectedTab.intValue
            val tabLabel = viewModel.tabs.value.getOrNull(cityIdx)
            // Tab 0 and the tab labelled "全部" send no city. An index past the end of the tab
            // list also yields null.
            val city = if (cityIdx != 0 && tabLabel != "全部") {
                tabLabel
            } else {
                null
            }

            // A blank keyword sends null. A non-blank one is sent as stored, without trimming.
            val kw = viewModel.keyword.value.takeUnless { it.isBlank() }

            // Page size is fixed at 10, and the page number is the only part that comes from the
            // caller.
            return VehicleOrderPageRequest(
                pageNum = page,
                pageSize = 10,
                serviceCity = city,
                workStatus = viewModel.statusFilter.value,
                keyword = kw,
                storeId = viewModel.startTime.value,
                inspectorId = viewModel.endTime.value,
                finishTimeStart = viewModel.orderNumber.value,
                finishTimeEnd = viewModel.driverName.value,
            )
        }
    }
}
/**
 * The same class, under the name used elsewhere.
 */
typealias OrderListViewModel = OrderViewModel
