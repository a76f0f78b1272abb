package androidx.compose.foundation.lazy

import app.webview.NavigateAction
import android.content.Context
import android.util.Log
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.layout.LayoutCoordinates
import app.compat.libraryLambda
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import app.detection.DetectionDetailViewModel
import app.detection.TimedItem
import androidx.navigation.NavController
import app.order.CoroutineTask
/* PENDING(orders/VehicleOrderActions.kt: nowhere in the tree; nothing in the app creates kind 6):
import orders.VehicleOrderActions
*/
import app.camera2.CameraPhotoViewModel
import app.camera2.PagerScrollCoroutine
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
        /* PENDING(orders/VehicleOrderActions.kt: nowhere in the tree; nothing in the app creates kind 6):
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
        8 -> {
            val navController = first as NavController?
            val vm = second as DetectionDetailViewModel?
            val context = third as Context?
            navController!!.previousBackStackEntry?.savedStateHandle?.set("refresh", true)
            // The cache directory is only queried here; its value is not used.
            context!!.cacheDir
            // This action is handed to the upload task, not run here.
            val onSaved = NavigateAction(navController, 7)
            val items = vm!!.defectItems
            // The upload is wrapped in a lambda so it launches only in the branches that open the
            // camera.
            val triggerUpload = {
                vm.viewModelScope.launch(block = CoroutineTask(vm, onSaved, null))
            }
            // While isSelectingAll is true, saving is refused with a remark and nothing launches.
            if (vm.isSelectingAll.value) {
                vm.setRemarkInput("图片正在上传，请稍候再保存")
            } else {
                // Collects labels of enabled items in untagged categories of non-trace entries.
                // The set keeps each label once.
                val activeModules = buildSet<String> {
                    items.forEach { logEntry ->
                        if (logEntry.isTrace()) return@forEach
                        logEntry.uploads.forEach { category ->
                            if (category.tags.isEmpty()) {
                                category.items.filter(TimedItem::enabled).mapNotNull(TimedItem::label).forEach { add(it) }
                            }
                        }
                    }
                }
                when {
                    // Any collected label blocks the upload. The labels are joined into the remark
                    // text.
                    activeModules.isNotEmpty() -> vm.setRemarkInput("请给选择的${activeModules.joinToString("、")}拍摄图片")
                    vm.isMarked.value -> {
                        val traceWaypoint = items.firstOrNull { it.isTrace() }
                        val hasActiveDefects = items.any { entry ->
                            !entry.isTrace() && entry.uploads.any { category ->
                                category.items.any(TimedItem::enabled)
                            }
                        }
                        // With marking on, the upload needs either pending content on the first
                        // trace entry or any enabled item in a non-trace entry, tagged or not.
                        if (!traceWaypoint?.photos.isNullOrEmpty() || hasActiveDefects) {
                            vm.setCameraOpen(true)
                            triggerUpload()
                        } else {
                            // Otherwise only the remark is set and no upload starts.
                            vm.setRemarkInput("请强制留痕")
                        }
                    }
                    else -> {
                        vm.setCameraOpen(true)
                        triggerUpload()
                    }
                }
            }
            Unit
        }
        9 -> {
            val vm = first as CameraPhotoViewModel?
            val launcher = second as CoroutineScope?
            val pagerState = third as PagerState?
            val pageIndex = vm!!.pageIndex
            // Nothing happens at page 0. The index is lowered before the scroll coroutine
            // launches.
            if (pageIndex.intValue > 0) {
                pageIndex.intValue = pageIndex.intValue - 1
                launcher!!.launch(block = PagerScrollCoroutine(pagerState, vm, null, 0))
            }
            Unit
        }
/* OUT(the CameraX lambda below stands as else):
        else -> {
            val config = first as CameraConfigState?
            val factory = second as CameraStateFile?
            val listener = third as CaptureListener?
            val res = if ((config!!.sessionState.value as SessionState).isReady()) config.resultData.value as ResultData? else null
            // flags stays 0 when the session is not ready or there is no result.
            var flags = 0
            if (res != null) {
                when (val code = res.operatingMode) {
                    1 -> flags = 1
                    0 -> flags = 0
                    else -> {
                        if (code == 0 || code == 1) {
                            Log.e("CXCP", "Custom operating mode $code conflicts with standard modes")
                            throw IllegalArgumentException("kotlin.Unit")
                        }
                        // Other codes pass through as flags unchanged. For example, operatingMode
                        // 5 gives flags 5.
                        flags = code
                    }
                }
            }
            // The third argument is always false. Both option maps are read from the config's
            // current state values.
            factory!!.create(flags, res, false, listener, null, config.requestOptions.value as Map<*, *>?, config.sessionOptions.value as Map<*, *>?)
        }
*/
        // The private lambda of CameraX's UseCaseCameraConfig.create (no session processor)
        else -> libraryLambda("androidx.camera.camera2.config.UseCaseCameraConfig\$Companion", "create\$lambda\$0", first, false, null, second, third)
    }
}
