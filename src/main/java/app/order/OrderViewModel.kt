package app.order

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.normedor.jcs.model.StoreAuditor
import com.normedor.jcs.model.VehicleOrderPageItem
import com.normedor.jcs.model.VehicleOrderPageRequest

class OrderViewModel : ViewModel() {
    var loadJob: Job? = null
    var assignJob: Job? = null
    var actionJob: Job? = null
    /**
     * Each refresh or loadMore takes a new id, and a response whose id is no longer current is
     * dropped.
     */
    var requestId: Int = 0

    val errorMessage = mutableStateOf(null as String?)
    private val actionInProgress = mutableStateOf(false)
    private val orders = mutableStateOf(emptyList<VehicleOrderPageItem>())
    val refreshing = mutableStateOf(false)
    val loadingMore = mutableStateOf(false)
    val hasMore = mutableStateOf(false)
    val nextPage = mutableIntStateOf(1)
    val totalPages = mutableIntStateOf(1)

    val tabs = mutableStateOf(emptyList<String>())
    val selectedTab = mutableIntStateOf(0)
    val statusFilters = mutableStateOf(emptyList<String>())
    val statusFilter = mutableStateOf(null as Int?)
    val keyword = mutableStateOf("")
    val startTime = mutableStateOf<Long?>(null)
    val endTime = mutableStateOf<Long?>(null)
    val orderNumber = mutableStateOf<String?>(null)
    val driverName = mutableStateOf<String?>(null)

    val dialogVisible = mutableStateOf(false)
    val selectedItem = mutableStateOf<VehicleOrderPageItem?>(null)
    val assignedItems = mutableStateOf(emptyList<StoreAuditor>())
    val assigning = mutableStateOf(false)
    val flagged = mutableStateOf(false)
    val lastMessage = mutableStateOf<String?>(null)

    var auditor: StoreAuditor? = null

    val showFilter = mutableStateOf(false)

    fun setKeyword(keyword: String) {
        // An unchanged keyword triggers no reload.
        if (this.keyword.value == keyword) return
        this.keyword.value = keyword
        refresh()
    }

    fun refresh() {
        // Any page load in flight, including a loadMore, is cancelled before restarting at page 1.
        loadJob?.cancel(null)
        val myId = ++requestId
        refreshing.value = true
        loadingMore.value = false
        hasMore.value = false
        errorMessage.value = null

        loadJob = viewModelScope.launch {
            val request = buildRequest(this@OrderViewModel, page = 1)
            val response = OrderApi.getPendingOrders(request)

            // Stale responses leave all state alone, including the loading flags that a newer
            // request owns.
            if (myId != requestId) return@launch

            refreshing.value = false
            response.onSuccess { data ->
                orders.value = data.records ?: emptyList()
                // Page 1 has been loaded, so the next request asks for page 2; a totalPages of 1
                // therefore gives hasMore false.
                nextPage.intValue = 2
                totalPages.intValue = data.totalPages ?: 1
                hasMore.value = nextPage.intValue <= totalPages.intValue
            }
            response.onFailure { error ->
                orders.value = emptyList()
                nextPage.intValue = 1
                totalPages.intValue = 1
                errorMessage.value = error.message ?: "加载失败"
            }
        }
    }

    fun loadMore() {
        // Only one loadMore runs at a time, while a running refresh is cancelled instead.
        if (loadingMore.value) return
        loadJob?.cancel(null)
        val myId = ++requestId
        loadingMore.value = true
        refreshing.value = false
        // hasMore stays false while the page loads, so paging cannot fire again until the response
        // sets it.
        hasMore.value = false
        errorMessage.value = null

        loadJob = viewModelScope.launch {
            val request = buildRequest(this@OrderViewModel, page = nextPage.intValue)
            val response = OrderApi.getPendingOrders(request)

            if (myId != requestId) return@launch

            loadingMore.value = false
            response.onSuccess { data ->
                val newRecords = data.records.orEmpty()
                orders.value = orders.value.plus(newRecords)
                nextPage.intValue = nextPage.intValue + 1
                // A missing page count keeps the previous total.
                totalPages.intValue = data.totalPages ?: totalPages.intValue
                hasMore.value = nextPage.intValue <= totalPages.intValue
            }
            // On failure nextPage is left as is, so the next loadMore asks for the same page
            // again.
            response.onFailure {
                errorMessage.value = it.message ?: "加载失败"
            }
        }
    }

    fun assignItem(item: VehicleOrderPageItem) {
        val storeId = item.storeId
        // The dialog still opens without a store, showing the message in place of the auditor
        // list.
        if (storeId == null) {
            lastMessage.value = "缺少门店信息，无法派单"
            dialogVisible.value = true
            return
        }
        selectedItem.value = item
        assignedItems.value = emptyList()
        lastMessage.value = null
        dialogVisible.value = true
        assigning.value = true

        assignJob?.cancel(null)
        assignJob = viewModelScope.launch {
            val response = OrderApi.getAssigned(storeId)
            response.onSuccess { data ->
                assignedItems.value = data
            }
            response.onFailure {
                lastMessage.value = it.message ?: "获取派单列表失败"
                flagged.value = true
            }
            assigning.value = false
        }
    }

    fun performAction(
        item: VehicleOrderPageItem,
        successMessage: String,
        opCall: suspend (Long) -> Result<Boolean>,
        onSuccess: () -> Unit,
    ) {
        val orderId = item.id
        if (orderId == null) {
            errorMessage.value = "缺少工单ID，无法操作"
            return
        }
        // The busy flag blocks a second action, and OrderActionCoroutine clears it once the result
        // arrives.
        if (actionInProgress.value) return
        actionInProgress.value = true
        errorMessage.value = null

        actionJob?.cancel(null)
        actionJob = viewModelScope.launch(
            block = OrderActionCoroutine(opCall, orderId, this, onSuccess, successMessage),
        )
    }

    fun getOrders(): List<VehicleOrderPageItem> {
        val snapshot = orders.value
        return snapshot
    }

    fun getActionInProgress(): Boolean {
        val inProgress = actionInProgress.value
        return inProgress
    }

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
            val statusIdx = viewModel.selectedTab.intValue
            val tabLabel = viewModel.tabs.value.getOrNull(statusIdx)
            // Tab 0 and the tab labelled "全部" send no status. An index past the end of the tab
            // list also yields null.
            val additionalStatus = if (statusIdx != 0 && tabLabel != "全部") {
                tabLabel
            } else {
                null
            }

            // A blank keyword is sent as null rather than as blank text.
            val kw = viewModel.keyword.value.takeUnless { it.isBlank() }

            // Every page request asks for 10 records.
            return VehicleOrderPageRequest(
                pageNum = page,
                pageSize = 10,
                status = additionalStatus,
                orderStatus = viewModel.statusFilter.value,
                keyword = kw,
                orderNumber = viewModel.orderNumber.value,
                driverName = viewModel.driverName.value,
                startTime = viewModel.startTime.value,
                endTime = viewModel.endTime.value,
            )
        }
    }
}
