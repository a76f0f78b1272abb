package app.order

import app.detection.DetectionDetailViewModel
import com.normedor.jcs.model.DefectEvidence
import com.normedor.jcs.model.DefectItem
import com.normedor.jcs.model.SaveDefectRequest
import com.normedor.jcs.model.TracePhotoItem
import com.normedor.jcs.model.TracePhotoRequest
import kotlinx.coroutines.CoroutineScope
import network.ApiClient
import kotlin.coroutines.Continuation

/** A suspend job launched in a scope; [kind] picks the body: 16 saves the defects and trace photos of a detection item. */
class OrderCoroutine(
    val first: Any?,
    val second: Any?,
    val completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            16 -> {
                val vm = first as DetectionDetailViewModel
                vm.isSubmitting.value = true
                try {
                    if (saveDetectionItem(vm, second as Long)) vm.setRemarkInput("保存成功")
                } catch (e: Exception) {
                    vm.setRemarkInput("网络异常")
                } finally {
                    vm.isSubmitting.value = false
                }
            }
        }
    }
}

/**
 * Saves the chosen defects, the remark and the evidence photos of every major of the detection
 * item in [vm], then its trace photos; a refusal shows the server's message and gives false.
 */
internal suspend fun saveDetectionItem(vm: DetectionDetailViewModel, orderId: Long): Boolean {
    val itemId = vm.itemNo.value.toIntOrNull() ?: 0
    val majors = vm.defectItems.filter { !it.isTrace() }
    // Every chosen defect of every major, and every uploaded photo of its groups.
    val defects = majors.flatMap { e ->
        e.uploads.flatMap { g -> g.items.filter { it.enabled }.map { DefectItem(e.index ?: 0L, it.id) } }
    }
    val evidence = majors.flatMap { e ->
        e.uploads.flatMap { g ->
            g.tags.mapIndexedNotNull { i, url ->
                if (url.isBlank()) null else DefectEvidence(e.index ?: 0L, g.id.toString(), url, g.notes.getOrNull(i), i)
            }
        }
    }
    val remark = majors.firstOrNull { it.logText.isNotBlank() }?.logText
    val res = ApiClient.service().saveDefect(SaveDefectRequest(orderId, itemId, remark, defects, evidence))
    if (!res.isSuccess) {
        vm.setRemarkInput(res.msg ?: "保存失败")
        return false
    }
    val trace = vm.defectItems.firstOrNull { it.isTrace() }
    if (trace != null) {
        val photos = trace.photoRemarks.mapIndexedNotNull { i, url ->
            if (url.isBlank()) null else TracePhotoItem(url, trace.photoDescriptions.getOrNull(i))
        }
        val traceRes = ApiClient.service().recordTracePhotos(TracePhotoRequest(orderId, itemId, photos))
        if (!traceRes.isSuccess) {
            vm.setRemarkInput(traceRes.msg ?: "保存失败")
            return false
        }
    }
    return true
}
