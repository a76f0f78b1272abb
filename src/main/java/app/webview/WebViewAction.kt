package app.webview

import android.content.Context
import android.hardware.camera2.CameraManager
import android.net.Uri
import android.os.SystemClock
import android.webkit.WebView
import androidx.camera.core.ImageCapture
import androidx.core.content.ContextCompat
/* OUT(library lambda bodies (androidx/compose/animation/core/AnimateAsStateKt.kt), which nothing in the app creates: kinds 1 to 7):
import androidx.compose.animation.core.AnimateAsStateKt
*/
import androidx.compose.foundation.lazy.LazyListState
/* OUT(library lambda bodies (androidx/compose/foundation/lazy/staggeredgrid/LazyStaggeredGridItemProviderKt.kt), which nothing in the app creates: kinds 1 to 7):
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemProviderKt
*/
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.pager.PagerState
/* OUT(library lambda bodies (androidx/compose/foundation/text/selection/SelectionManager.kt; androidx/compose/foundation/text/selection/SelectionManager_androidKt.kt; androidx/compose/foundation/text/selection/TextFieldSelectionManager.kt; androidx/compose/foundation/text/selection/TextFieldSelectionManager_androidKt.kt), which nothing in the app creates: kinds 1 to 7):
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.SelectionManager_androidKt
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt
*/
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
/* OUT(library lambda bodies (androidx/compose/runtime/retain/RetainKt.kt; androidx/compose/runtime/retain/RetainedValueHolder.kt), which nothing in the app creates: kinds 1 to 7):
import androidx.compose.runtime.retain.RetainKt
import androidx.compose.runtime.retain.RetainedValueHolder
*/
import androidx.compose.runtime.retain.RetainedValuesStore
/* OUT(library lambda bodies (androidx/compose/runtime/tooling/CompositionErrorContextImpl.kt), which nothing in the app creates: kinds 1 to 7):
import androidx.compose.runtime.tooling.CompositionErrorContextImpl
*/
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
/* OUT(library lambda bodies (androidx/compose/ui/tooling/PreviewActivity.kt; androidx/activity/compose/BackHandler.kt; androidx/activity/compose/PredictiveBackHandler.kt), which nothing in the app creates: kinds 7, 13 and 14):
import androidx.compose.ui.tooling.PreviewActivity
import app.activity.BackCallbackHolder
import app.activity.PredictiveBackHolder
*/
import app.picker.date.YearMonthPickerItems
/* OUT(library lambda bodies (androidx/compose/animation/core/AnimateAsStateKt.kt; CameraX camera-pipe's ActiveCamera.kt and Camera2CameraStatusMonitor.kt), which nothing in the app creates: kinds 1, 15 and 17):
import app.camera.CameraAvailabilityWatcher
import app.camera.CameraEvent
import app.camera.CameraManagerHolder
import app.channels.UpdateChannel
*/
import app.detection.CaptureCallback
import app.detection.DetectionDetailViewModel
import app.editor.PlateState
/* OUT(Matisse's media pager bodies, which nothing in the app creates: kinds 22 to 24):
import app.media.BucketItem
import app.media.GridItem
import app.media.MediaPagerState
*/
import androidx.navigation.NavController
import app.order.OrderViewModel
import app.order.copyToClipboard
/* OUT(kotlinx-datetime's parser message body (kotlinx/datetime/internal/format/parser/ParserOperation.kt), which nothing in the app creates: kind 20):
import app.parsing.NumberSpanParser
*/
import app.picker.date.YearMonthPickerState as InfoRow
import kotlinx.serialization.KSerializer
import com.normedor.jcs.MainActivity
import com.normedor.jcs.model.OrderFilterSelection
import com.normedor.jcs.model.PrivacyConsentManager
import com.normedor.jcs.model.VehicleOrderPageItem
import java.io.File

// Each kind selects one action over the two captured values.
class WebViewAction(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : () -> Any? {

    // Takes the two captured values in reverse order.
    constructor(kind: Int, second: Any?, swapped: Boolean, first: Any?) : this(kind, first, second)

    /**
     * Every branch casts first and second to the types its kind expects; a mismatched pair fails
     * with ClassCastException when invoked, not when the action is built.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Most kinds run for effect and yield Unit; kinds 11, 19, 20, 21, 22, 26 and the
        // delegating kinds 1–7 yield a value for the caller.
        return when (kind) {
            0 -> {
                val webViewRef = first as MutableState<WebView?>
                val navController = second as NavController
                val view = webViewRef.value
                // The page's own history takes the back press first; the screen pops only when
                // there is no WebView or it cannot go back.
                if (view?.canGoBack() == true) {
                    view.goBack()
                } else {
                    navController.popBackStack()
                }
                Unit
            }
            1 -> Unit
            /* OUT(library lambda bodies (androidx/compose/animation/core/AnimateAsStateKt.kt), which nothing in the app creates: kinds 1 to 7):
            1 -> AnimateAsStateKt.a(first as UpdateChannel, second)
            */
            2 -> Unit
            /* OUT(library lambda bodies (androidx/compose/foundation/lazy/staggeredgrid/LazyStaggeredGridItemProviderKt.kt), which nothing in the app creates: kinds 1 to 7):
            2 -> LazyStaggeredGridItemProviderKt.a(first as State<*>, second as LazyStaggeredGridState)
            */
            3 -> Unit
            /* OUT(library lambda bodies (androidx/compose/foundation/text/selection/SelectionManager_androidKt.kt), which nothing in the app creates: kinds 1 to 7):
            3 -> SelectionManager_androidKt.f(second as SelectionManager, first as MutableState<*>)
            */
            4 -> Unit
            /* OUT(library lambda bodies (androidx/compose/foundation/text/selection/TextFieldSelectionManager_androidKt.kt), which nothing in the app creates: kinds 1 to 7):
            4 -> TextFieldSelectionManager_androidKt.k(second as TextFieldSelectionManager, first as MutableState<*>)
            */
            5 -> Unit
            /* OUT(library lambda bodies (androidx/compose/runtime/retain/RetainKt.kt), which nothing in the app creates: kinds 1 to 7):
            5 -> RetainKt.a(first as RetainedValueHolder, second as RetainedValuesStore)
            */
            6 -> Unit
            /* OUT(library lambda bodies (androidx/compose/runtime/tooling/CompositionErrorContextImpl.kt), which nothing in the app creates: kinds 1 to 7):
            6 -> CompositionErrorContextImpl.a(first as CompositionErrorContextImpl, second)
            */
            7 -> Unit
            /* OUT(library lambda bodies (androidx/compose/ui/tooling/PreviewActivity.kt), which nothing in the app creates: kinds 1 to 7):
            7 -> PreviewActivity.i(first as MutableIntState, second as Array<Any?>)
            */
            // Order module actions
            8 -> {
                val keywordState = first as MutableState<String>
                val viewModel = second as OrderViewModel
                // Trimmed so surrounding spaces do not count as part of the keyword.
                viewModel.setKeyword(keywordState.value.trim())
                Unit
            }
            9 -> {
                val viewModel = first as OrderViewModel
                val navController = second as NavController
                // The filter snapshot is stored on the current entry before navigating; with no
                // current entry nothing is stored, but navigation still happens.
                navController.currentBackStackEntry?.savedStateHandle?.set(
                    "currentFilter",
                    OrderFilterSelection(
                        viewModel.startTime.value,
                        viewModel.endTime.value,
                        viewModel.orderNumber.value,
                        viewModel.driverName.value,
                    )
                )
                navController.navigate("work_order_filter")
                Unit
            }
            10 -> {
                val item = first as VehicleOrderPageItem
                val navController = second as NavController
                val id = item.id?.toString()
                // An item without an id opens nothing; a missing vehicle type falls back to 0 and
                // a missing order number to an empty string.
                if (id != null) {
                    val url = com.bumptech.glide.g_2.n(item.vehicleType ?: 0, id, item.orderNo ?: "")
                    // Both segments are URI-encoded so slashes or other reserved characters in the
                    // URL or title stay inside a single path segment.
                    navController.navigate("h5_webview/${Uri.encode(url)}/${Uri.encode("深度检测")}")
                }
                Unit
            }
            11 -> {
                val listState = first as LazyListState
                val viewModel = second as OrderViewModel
                val lastVisible = listState.layoutInfo.visibleItemsInfo.lastOrNull()
                // Yields a Boolean instead of Unit. The position check passes once the last
                // visible index is within two of the end, e.g. index 18 with 20 items.
                lastVisible != null &&
                    lastVisible.index >= listState.layoutInfo.totalItemsCount - 2 &&
                    !viewModel.loadingMore.value &&
                    viewModel.hasMore.value &&
                    viewModel.selectedTab.intValue < viewModel.totalPages.intValue
            }
            12 -> {
                val context = first as Context
                val item = second as VehicleOrderPageItem
                // A missing phone number copies an empty string.
                copyToClipboard(context, item.contactPhone ?: "")
                Unit
            }
            13 -> {
                /* OUT(activity-compose's BackHandler body (androidx/activity/compose/BackHandler.kt), which nothing in the app creates: kind 13):
                val base = first as BackCallbackHolder
                val value = second as () -> Unit
                */
                // Overwrites any handler set earlier.
                /* OUT(activity-compose's BackHandler body (androidx/activity/compose/BackHandler.kt), which nothing in the app creates: kind 13):
                base.onBack = value
                Unit
                */
            }
            14 -> {
                /* OUT(activity-compose's PredictiveBackHandler body (androidx/activity/compose/PredictiveBackHandler.kt), which nothing in the app creates: kind 14):
                val base = first as PredictiveBackHolder
                val value = second as (Any?, Any?) -> Any?
                base.onBack = value
                Unit
                */
            }
            // Camera actions
            15 -> {
                /* OUT(CameraX camera-pipe's wake-lock body (androidx/camera/camera2/pipe/compat/ActiveCamera.kt), which nothing in the app creates: kind 15):
                val info = first as DefectCategory
                val callback = second as CameraEvent
                info.invoke(callback)
                Unit
                */
            }
            16 -> {
                val cameraManager = first as CameraManager
                val executor = second as CameraManager.AvailabilityCallback
                // Kinds 16–18 each detach an availability callback; they differ only in how the
                // manager and callback are passed in.
                cameraManager.unregisterAvailabilityCallback(executor)
                Unit
            }
            17 -> {
                /* OUT(CameraX camera-pipe's body (androidx/camera/camera2/pipe/compat/Camera2CameraStatusMonitor.kt, whose manager is private), which nothing in the app creates: kind 17):
                val result = first as CameraManagerHolder
                val callback = second as CameraAvailabilityWatcher
                result.cameraManager.unregisterAvailabilityCallback(callback)
                Unit
                */
            }
            18 -> {
                val cameraManager = first as CameraManager
                val executor = second as CameraManager.AvailabilityCallback
                cameraManager.unregisterAvailabilityCallback(executor)
                Unit
            }
            19 -> {
                val dataSource = first as YearMonthPickerItems
                val item = second as InfoRow
                // Yields the months valid for the row's value.
                dataSource.getValidMonths(item.value())
            }
            20 -> {
                // Only builds the message text; nothing is thrown here.
                /* OUT(kotlinx-datetime's parser message body (kotlinx/datetime/internal/format/parser/ParserOperation.kt), which nothing in the app creates: kind 20):
                val sourceBuilder = first as kotlin.jvm.internal.a0_2
                val decoder = second as NumberSpanParser
                "Only found ${sourceBuilder.a} digits in a row, but need to parse ${decoder.requirement()}"
                */
            }
            21 -> {
                val schema = first as String
                val feature = second as KSerializer<*>
                feature.descriptor
            }
            22 -> {
                /* OUT(Matisse's media pager body, which nothing in the app creates: kind 22):
                val containerState = first as MediaPagerState
                val pagerState = second as PagerState
                */
                // Assumes pages has an entry at the pager's current page.
                /* OUT(Matisse's media pager body, which nothing in the app creates: kind 22):
                containerState.pages[pagerState.currentPage]
                */
            }
            23 -> {
                /* OUT(Matisse's media pager body, which nothing in the app creates: kind 23):
                val containerState = first as MediaPagerState
                val selectedState = second as State<GridItem>
                containerState.onPageSelected.invoke(selectedState.value)
                Unit
                */
            }
            24 -> {
                /* OUT(Matisse's media pager body, which nothing in the app creates: kind 24):
                val handler = first as (BucketItem) -> Any?
                val bucket = second as BucketItem
                handler.invoke(bucket)
                Unit
                */
            }
            // MainActivity callbacks
            25 -> {
                val host = first as MainActivity
                val onConfirmed = second as () -> Any?
                // Consent is recorded before the dialog closes and before onConfirmed runs, so the
                // callback runs after acceptance.
                PrivacyConsentManager.acceptCurrentPolicy()
                host.privacyDialog?.dismiss()
                onConfirmed.invoke()
                Unit
            }
            26 -> {
                val factory = first as () -> Any?
                val navController = second as NavController
                factory.invoke()
                // The factory runs while this screen is still current; the pop happens afterwards
                // and its result is returned.
                navController.popBackStack()
            }
            27 -> {
                val latestConfirmedPlate = second as PlateState
                // copy keeps every other field of the latest plate and only sets confirmed.
                val updatedPlate = latestConfirmedPlate.copy(confirmed = true)
                (first as MutableState<PlateState?>).value = updatedPlate
                Unit
            }
            // Focus action
            28 -> {
                val focusManager = first as FocusManager
                val keyboardController = second as SoftwareKeyboardController?
                focusManager.clearFocus(force = true)
                // With no keyboard controller only focus is cleared.
                keyboardController?.hide()
                Unit
            }
            // Media actions
            else -> {
                val viewModel = first as DetectionDetailViewModel
                val context = second as Context
                val dir = context.cacheDir
                // Without callbacks or a photo saver the capture is skipped before anything is
                // logged.
                val controller = viewModel.callbacks ?: return Unit
                if (viewModel.photoSaver == null) return Unit
                // Wall-clock and elapsed times are taken once; the same pair tags each log line
                // and the callback, and t0 also names the output file.
                val t0 = System.currentTimeMillis()
                val t0Elapsed = SystemClock.elapsedRealtime()
                DetectionDetailViewModel.logCapture(t0, t0Elapsed, "capturePhoto start")
                // No second capture is issued while the camera is flagged open; the flag is set
                // before takePicture, so a repeat call in between sees it.
                if (!viewModel.isCameraOpen.value) {
                    viewModel.setCameraOpen(true)
                    // Written to the cache directory under a name unique per start millisecond.
                    val file = File(dir, "detection_$t0.jpg")
                    val options = ImageCapture.OutputFileOptions.Builder(file).build()
                    DetectionDetailViewModel.logCapture(t0, t0Elapsed, "takePicture issued")
                    // The capture callback is delivered on the main executor.
                    controller.takePicture(
                        options,
                        ContextCompat.getMainExecutor(context),
                        CaptureCallback(viewModel, t0, t0Elapsed, file, context)
                    )
                }
                Unit
            }
        }
    }
}

// The work-order list names this action by what it is handed.
typealias OrderItemCallback = WebViewAction
