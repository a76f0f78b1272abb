/*
 * Loads a detection item's detail in one pass. It fetches the item's majors and rebuilds
 * defectItems as one DEFECT entry per major plus a final TRACE entry. It then has the view model
 * load each entry's detail and the trace photos, and fetches each group's uploaded images. Last,
 * it selects the first entry.
 */
package app.detection

import app.webview.CaptureContinuation
import com.normedor.jcs.model.ReportMajorRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiClient
import kotlin.coroutines.Continuation

/**
 * 加载检测详情：该项所属的专业（每个专业一项，末尾为留痕项），各专业的缺陷分组与照片，留痕照片，
 * 然后选中第一项。
 */
class DetailFetchCoroutine(val viewModel: DetectionDetailViewModel, val completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val vm = viewModel
        try {
            // A failed response or an exception sets a message and returns before defectItems is
            // cleared, so the previous entries stay. An itemNo that is not a number is sent as
            // null.
            val res = ApiClient.service().getItemOrderMajor(ReportMajorRequest(vm.taskId.value.toLong(), vm.itemNo.value.toIntOrNull()))
            if (!res.isSuccess) {
                vm.setRemarkInput(res.msg ?: "加载失败")
                return
            }
            vm.defectItems.clear()
            res.data?.forEach { vm.defectItems.add(LogEntry(PhotoKind.DEFECT, it.majorId, it.majorName ?: "")) }
            vm.defectItems.add(LogEntry(PhotoKind.TRACE, null, if (vm.isMarked.value) "❗留痕" else "留痕"))
        } catch (e: Exception) {
            vm.setRemarkInput("网络异常")
            return
        }
        vm.defectItems.indices.forEach { vm.loadDefectDetail(it) }
        vm.loadTracePhotos()
        vm.preloadAllPhotos()
        // The uploaded photos of each group are shown beside the ones taken now.
        vm.defectItems.filter { !it.isTrace() }.flatMap { it.uploads }.forEach { group ->
            group.tags.forEach { url ->
                withContext(Dispatchers.IO) { runCatching { ImageSrc.loadPhoto(url) }.getOrNull() }?.let {
                    group.pendingItems.add(it)
                    group.doneItems.add(url)
                }
            }
        }
        // One TracePhotoLoader per trace photo, each in its own coroutine (CaptureContinuation kind 4).
        vm.defectItems.firstOrNull { it.isTrace() }?.photoRemarks?.let { CaptureContinuation(it, vm)(scope) }
        vm.selectItem(0)
    }
}
