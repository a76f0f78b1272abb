/*
 * Runs the network calls behind the detection list screen and writes their outcomes into the given
 * DetectionListViewModel's observable state. Each function raises its busy flag, calls
 * ApiClient.service(), stores the data or a message on failure, and lowers the flag afterwards.
 * loadPositions fills the positions and then starts a separate report-major request;
 * markNotEquipped refreshes on success. Both end in reportSelectedPosition, which fetches the
 * detections of the selected position.
 */
package app.detection2

import android.util.Log
import androidx.lifecycle.viewModelScope
import network.ApiClient
import com.normedor.jcs.model.ReportMajorRequest
import kotlinx.coroutines.launch

object DetectionListActions {
    suspend fun loadPositions(viewModel: DetectionListViewModel) {
        viewModel.loading.value = true
        try {
            val api = ApiClient.service()
            val res = api.getDetectionPositions()
            if (res.isSuccess && res.data != null) {
                viewModel.positions.value = res.data
                // Picks the first position by default so reportSelectedPosition has something to
                // load; on an empty list the previous selectedIndex is kept.
                if (viewModel.getPositions().isNotEmpty()) {
                    viewModel.selectedIndex.intValue = 0
                }
            } else {
                viewModel.errorMessage.value = res.msg ?: "加载失败"
            }
            // Launched in the view model's scope and not awaited, so loading turns false before
            // the report majors arrive; it runs even when the positions call failed, and
            // reportSelectedPosition then returns early if no position is selected.
            viewModel.viewModelScope.launch {
                try {
                    Log.d("DetectionList", "getReportMajor request: orderId=${viewModel.orderId}")
                    val reportApi = ApiClient.service()
                    val reportRes = reportApi.getReportMajor(ReportMajorRequest(viewModel.orderId))
                    Log.d(
                        "DetectionList",
                        "getReportMajor response: code=${reportRes.code}, msg=${reportRes.msg}, data=${reportRes.data}"
                    )
                    if (reportRes.isSuccess && reportRes.data != null) {
                        viewModel.reportMajors.value = reportRes.data
                        // -1 means no major is chosen, so the detection request goes out with a
                        // null majorId.
                        viewModel.reportMajorIndex.intValue = -1
                        viewModel.reportSelectedPosition()
                    } else {
                        // Detections are still loaded, without a major filter, when the report
                        // majors can't be had.
                        viewModel.reportSelectedPosition()
                    }
                } catch (e: Exception) {
                    Log.e("DetectionList", "getReportMajor error", e)
                    viewModel.reportSelectedPosition()
                }
            }
        } catch (e: Exception) {
            viewModel.errorMessage.value = "网络异常"
        }
        viewModel.loading.value = false
    }

    suspend fun loadMustSee(viewModel: DetectionListViewModel) {
        viewModel.mustSeeLoading.value = true
        try {
            val api = ApiClient.service()
            val res = api.getMustSee()
            val detail = res.data
            if (res.isSuccess && detail != null) {
                // Null fields become empty strings; the dialog is shown only on success.
                viewModel.mustSeeName.value = detail.name ?: ""
                viewModel.mustSeeValue.value = detail.value ?: ""
                viewModel.mustSeeVisible.value = true
            } else {
                viewModel.setMessage(res.msg ?: "获取失败")
            }
        } catch (e: Exception) {
            viewModel.setMessage("网络异常")
        }
        viewModel.mustSeeLoading.value = false
    }

    suspend fun markNotEquipped(viewModel: DetectionListViewModel) {
        viewModel.marking.value = true
        try {
            val api = ApiClient.service()
            val res = api.markItemsNotEquipped(viewModel.orderId)
            if (res.isSuccess) {
                viewModel.setMessage("标记成功")
                viewModel.notEquipped.value = false
                // Reloads the selected position's detections so the list reflects the marking.
                viewModel.reportSelectedPosition()
            } else {
                viewModel.setMessage(res.msg ?: "标记失败")
            }
        } catch (e: Exception) {
            viewModel.setMessage("网络异常")
        }
        viewModel.marking.value = false
    }
}
