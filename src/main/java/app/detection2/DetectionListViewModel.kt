/*
 * Holds the detection list screen's Compose state and loads the detections of the selected
 * position, optionally narrowed to one report major. DetectionListActions fills positions and
 * reportMajors and then calls reportSelectedPosition. That method reads selectedIndex and
 * reportMajorIndex, where -1 means none, and sends one request per call.
 */
package app.detection2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.normedor.jcs.model.DetectionItem
import com.normedor.jcs.model.DetectionPosition
import com.normedor.jcs.model.PositionDetectionRequest
import com.normedor.jcs.model.ReportMajor
import kotlinx.coroutines.launch
import network.ApiClient

class DetectionListViewModel : ViewModel() {
    var pending: Boolean = false
    var orderId: Long = 0L
    val positions = mutableStateOf<List<DetectionPosition>>(emptyList())
    val selectedIndex = mutableIntStateOf(-1)
    val list = mutableStateOf<List<String>>(emptyList())
    /** The items of the selected position and report major. */
    val detections = mutableStateOf<List<DetectionItem>>(emptyList())
    private val _loading = mutableStateOf(false)
    /**
     * The getter hands out the same state object, so DetectionListActions writes loading and
     * errorMessage through it.
     */
    val loading: MutableState<Boolean> get() = _loading
    private val _errorMessage = mutableStateOf<String?>(null)
    val errorMessage: MutableState<String?> get() = _errorMessage
    fun getPositions(): List<DetectionPosition> = positions.value
    val reportMajors = mutableStateOf<List<ReportMajor>>(emptyList())
    val reportMajorIndex = mutableIntStateOf(-1)
    val notEquipped = mutableStateOf(false)
    val marking = mutableStateOf(false)
    val message = mutableStateOf<String?>(null)
    val mustSeeVisible = mutableStateOf(false)
    val mustSeeName = mutableStateOf("")
    val mustSeeValue = mutableStateOf("")
    val mustSeeLoading = mutableStateOf(false)
    val placeholderList = listOf("此车无D柱")
    /** The latest selection's load; an older answer arriving later is dropped. */
    private var lastRequest = 0

    fun reportSelectedPosition() {
        val posList = getPositions()
        val index = selectedIndex.intValue
        // An index of -1 or past the end yields null, so nothing is requested.
        val position = posList.getOrNull(index) ?: return
        val reportMajor = if (reportMajorIndex.intValue >= 0) {
            reportMajors.value.getOrNull(reportMajorIndex.intValue)
        } else null
        // Each call takes a new number; e.g. selecting position 0 (request 1) and then position 1
        // (request 2) makes a late answer to request 1 fail the checks below and be dropped, on
        // success and on error alike.
        val request = ++lastRequest
        viewModelScope.launch {
            try {
                // A null positionName is sent as an empty string, and no chosen major as a null
                // majorId.
                val res = ApiClient.service().getPositionMajorDetection(
                    PositionDetectionRequest(orderId, position.positionName ?: "", reportMajor?.majorId)
                )
                if (request != lastRequest) return@launch
                if (res.isSuccess) detections.value = res.data ?: emptyList() else setMessage(res.msg ?: "加载失败")
            } catch (e: Exception) {
                if (request != lastRequest) return@launch
                setMessage("网络异常")
            }
            // Reached only by the latest request, after either a result or a message.
            list.value = placeholderList
        }
    }

    /** Loads the positions and report majors of [orderId]. */
    suspend fun getSaveList() = DetectionListActions.loadPositions(this)

    fun setMessage(s: String?) {
        message.value = s
    }
}
