package app.order

import app.detection.DetectionDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The detection item's save once the save check (lazy j_2 kind 8) has passed: the defects, remark,
 * evidence and trace photos are saved, then [onSaved] leaves the screen. The busy flag that the
 * check set is cleared however it ends.
 */
class CoroutineTask(
    private val vm: DetectionDetailViewModel,
    private val onSaved: () -> Unit,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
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
