package androidx.compose.foundation.lazy

import app.webview.NavigateAction
import android.content.Context
import android.util.Log
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.layout.LayoutCoordinates
import app.compat.libraryLambda
// PENDING(app/detection/DetectionDetailViewModel.kt): import androidx.lifecycle.t0_2
// PENDING(app/detection/DetectionDetailViewModel.kt): import ob.CoroutineLauncher
// PENDING(app/camera2/CameraPhotoViewModel.kt): import ob.CoroutineScope
// PENDING(app/detection/DetectionDetailViewModel.kt): import app.detection.DetectionDetailViewModel
import app.detection.TimedItem
/* PENDING(app/detection/DetectionDetailViewModel.kt; app/order/CoroutineTask.kt; orders/VehicleOrderActions.kt; app/camera2/CameraPhotoViewModel.kt; app/camera2/PagerScrollCoroutine.kt):
import navigation.NavController
import app.order.CoroutineTask
import orders.VehicleOrderActions
import app.camera2.CameraPhotoViewModel
import app.camera2.PagerScrollCoroutine
*/
import app.editor.ReportLanguage

/** Shared invoker; [kind] selects which wrapped action runs. */
class j_2(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : () -> Any? {
    /**
     * Each branch casts first, second and third to its own types, so kind must match the values
     * supplied.
     */
    override fun invoke(): Any? = when (kind) {
        // Kinds 0-4 are private lambda bodies of Compose foundation and runtime.
        0 -> libraryLambda("androidx.compose.foundation.lazy.LazyListItemProviderKt", "rememberLazyListItemProviderLambda\$lambda\$0\$1", first as State<*>?, second as LazyListState?, third)
        1 -> libraryLambda("androidx.compose.foundation.pager.LazyLayoutPagerKt", "rememberPagerItemProviderLambda\$lambda\$0\$0", first as State<*>?, second as State<*>?, third as (() -> Any?)?)
        2 -> libraryLambda("androidx.compose.foundation.relocation.BringIntoViewResponderNode", "bringIntoView\$lambda\$1", first, second as LayoutCoordinates?, third as (() -> Any?)?)
        3 -> libraryLambda("androidx.compose.runtime.composer.gapbuffer.changelist.OperationKt", "attachComposeStackTrace\$lambda\$0", first, second, third)
        4 -> libraryLambda("androidx.compose.runtime.internal.AwaiterQueue", "addAwaiter\$lambda\$1", first, second, third as kotlin.jvm.internal.Ref.IntRef?)
        5 -> {
            val callback = first as (Any?) -> Any?
            val value = second as Long?
            val onDone = third as () -> Any?
            callback(value)
            // onDone runs only after callback returns. An exception thrown by callback skips it.
            onDone()
            Unit
        }
        /* PENDING(orders/VehicleOrderActions.kt):
        6 -> {
            val callback = first as (() -> Any?)?
            val context = second as Context?
            val target = third as String?
            if (callback != null) {
                // A supplied callback replaces the default action. context and target are then not
                // used.
                callback()
            } else {
                VehicleOrderActions.handleAction(context, target)
            }
            Unit
        }
        */
        7 -> {
            val language = first as ReportLanguage?
            val languageState = second as MutableState<ReportLanguage?>
            val visibleState = third as MutableState<Boolean>
            // The chosen language is stored before the visibility flag is cleared.
            languageState.value = language
            visibleState.value = false
            Unit
        }
        // PENDING(app/detection/DetectionDetailViewModel.kt): 8 -> {
        // PENDING(app/detection/DetectionDetailViewModel.kt):     val navController = first as NavController?
        // PENDING(app/detection/DetectionDetailViewModel.kt):     val vm = second as DetectionDetailViewModel?
        // PENDING(app/detection/DetectionDetailViewModel.kt):     val context = third as Context?
        // PENDING(app/detection/DetectionDetailViewModel.kt):     navController!!.previousEntry()?.savedState()?.d("refresh", true)
        // PENDING(app/detection/DetectionDetailViewModel.kt):     // The cache directory is only queried here; its value is not used.
        // PENDING(app/detection/DetectionDetailViewModel.kt):     context!!.cacheDir
        // PENDING(app/detection/DetectionDetailViewModel.kt):     // This action is handed to the upload task, not run here.
        // PENDING(app/detection/DetectionDetailViewModel.kt):     val onSaved = NavigateAction(navController, 7)
        // PENDING(app/detection/DetectionDetailViewModel.kt):     val items = vm!!.defectItems
        // PENDING(app/detection/DetectionDetailViewModel.kt):     // The upload is wrapped in a lambda so it launches only in the branches that open the
        // PENDING(app/detection/DetectionDetailViewModel.kt):     // camera.
        // PENDING(app/detection/DetectionDetailViewModel.kt):     val triggerUpload = {
        // PENDING(app/detection/DetectionDetailViewModel.kt):         CoroutineLauncher.launch(t0_2.i(vm), null, null, CoroutineTask(vm, onSaved, null), 3)
        // PENDING(app/detection/DetectionDetailViewModel.kt):     }
        // PENDING(app/detection/DetectionDetailViewModel.kt):     // While isSelectingAll is true, saving is refused with a remark and nothing launches.
        // PENDING(app/detection/DetectionDetailViewModel.kt):     if (vm.isSelectingAll.value) {
        // PENDING(app/detection/DetectionDetailViewModel.kt):         vm.setRemarkInput("图片正在上传，请稍候再保存")
        // PENDING(app/detection/DetectionDetailViewModel.kt):     } else {
        // PENDING(app/detection/DetectionDetailViewModel.kt):         // Collects labels of enabled items in untagged categories of non-trace entries.
        // PENDING(app/detection/DetectionDetailViewModel.kt):         // The set keeps each label once.
        // PENDING(app/detection/DetectionDetailViewModel.kt):         val activeModules = buildSet<String> {
        // PENDING(app/detection/DetectionDetailViewModel.kt):             items.forEach { logEntry ->
        // PENDING(app/detection/DetectionDetailViewModel.kt):                 if (logEntry.isTrace()) return@forEach
        // PENDING(app/detection/DetectionDetailViewModel.kt):                 logEntry.entries.forEach { category ->
        // PENDING(app/detection/DetectionDetailViewModel.kt):                     if (category.tags.isEmpty()) {
        // PENDING(app/detection/DetectionDetailViewModel.kt):                         category.items.filter(TimedItem::enabled).mapNotNull(TimedItem::label).forEach { add(it) }
        // PENDING(app/detection/DetectionDetailViewModel.kt):                     }
        // PENDING(app/detection/DetectionDetailViewModel.kt):                 }
        // PENDING(app/detection/DetectionDetailViewModel.kt):             }
        // PENDING(app/detection/DetectionDetailViewModel.kt):         }
        // PENDING(app/detection/DetectionDetailViewModel.kt):         when {
        // PENDING(app/detection/DetectionDetailViewModel.kt):             // Any collected label blocks the upload. The labels are joined into the remark
        // PENDING(app/detection/DetectionDetailViewModel.kt):             // text.
        // PENDING(app/detection/DetectionDetailViewModel.kt):             activeModules.isNotEmpty() -> vm.setRemarkInput("请给选择的${activeModules.joinToString("、")}拍摄图片")
        // PENDING(app/detection/DetectionDetailViewModel.kt):             vm.isMarked.value -> {
        // PENDING(app/detection/DetectionDetailViewModel.kt):                 val traceWaypoint = items.firstOrNull { it.isTrace() }
        // PENDING(app/detection/DetectionDetailViewModel.kt):                 val hasActiveDefects = items.any { entry ->
        // PENDING(app/detection/DetectionDetailViewModel.kt):                     !entry.isTrace() && entry.entries.any { category ->
        // PENDING(app/detection/DetectionDetailViewModel.kt):                         category.items.any(TimedItem::enabled)
        // PENDING(app/detection/DetectionDetailViewModel.kt):                     }
        // PENDING(app/detection/DetectionDetailViewModel.kt):                 }
        // PENDING(app/detection/DetectionDetailViewModel.kt):                 // With marking on, the upload needs either pending content on the first
        // PENDING(app/detection/DetectionDetailViewModel.kt):                 // trace entry or any enabled item in a non-trace entry, tagged or not.
        // PENDING(app/detection/DetectionDetailViewModel.kt):                 if (!traceWaypoint?.pending.isNullOrEmpty() || hasActiveDefects) {
        // PENDING(app/detection/DetectionDetailViewModel.kt):                     vm.setCameraOpen(true)
        // PENDING(app/detection/DetectionDetailViewModel.kt):                     triggerUpload()
        // PENDING(app/detection/DetectionDetailViewModel.kt):                 } else {
        // PENDING(app/detection/DetectionDetailViewModel.kt):                     // Otherwise only the remark is set and no upload starts.
        // PENDING(app/detection/DetectionDetailViewModel.kt):                     vm.setRemarkInput("请强制留痕")
        // PENDING(app/detection/DetectionDetailViewModel.kt):                 }
        // PENDING(app/detection/DetectionDetailViewModel.kt):             }
        // PENDING(app/detection/DetectionDetailViewModel.kt):             // The private lambda of CameraX's UseCaseCameraConfig.create (no session processor)
        else -> libraryLambda("androidx.camera.camera2.config.UseCaseCameraConfig\$Companion", "create\$lambda\$0", first, false, null, second, third)
    }
}
