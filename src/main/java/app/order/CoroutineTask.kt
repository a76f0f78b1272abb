package app.order

import androidx.lifecycle.ViewModel
import app.camera2.PhotoUploadResult
import app.camera2.readSlots
import app.detection.DetectionDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The detection item's save once the save check (lazy j_2 kind 8) has passed: the defects, remark,
 * evidence and trace photos are saved, then [onSaved] leaves the screen. The busy flag that the
 * check set is cleared however it ends. Given the standard photo list's view model, it reads the
 * slots of its order instead (CaptureContinuation kind 7).
 */
class CoroutineTask(
    private val vm: ViewModel,
    private val onSaved: () -> Unit,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    constructor(photos: PhotoUploadResult) : this(photos, {}, null)

    override suspend fun invoke(scope: CoroutineScope) {
        if (vm is PhotoUploadResult) return readSlots(vm)
        vm as DetectionDetailViewModel
        try {
            val orderId = vm.taskIdStr.toLongOrNull()
            if (orderId == null) vm.setRemarkInput("工单ID无效")
            else if (saveDetectionItem(vm, orderId)) onSaved()
        } catch (e: Exception) {
            vm.setRemarkInput("网络异常")
        } finally {
            vm.setCameraOpen(false)
        }
    }
}
