package androidx.compose.material3.carousel

// PENDING(app/media/BucketItem.kt): import actions.ClickAction
// PENDING(app/media/BucketItem.kt): import actions.ComposableBody
// PENDING(app/media/GridConfig.kt): import actions.ContentLambda
// PENDING(app/webview/WebViewAction.kt): import app.webview.WebViewAction
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
// PENDING(basicinfo/BasicInfoViewModel.kt): import basicinfo.BasicInfoViewModel
// PENDING(app/detection2/DetectionListViewModel.kt): import detection.DetectionLambda
// PENDING(app/detection2/DetectionListViewModel.kt): import app.detection2.DetectionListViewModel
// PENDING(app/detection2/DetectionListViewModel.kt): import detection.ReportMajorBar
// PENDING(app/order/FilterComponents.kt): import app.order.FilterComponents
// PENDING(lists/ListContentLambda.kt): import lists.ListContentLambda
// PENDING(app/media/BucketItem.kt): import app.media.BucketItem
// PENDING(app/media/GridConfig.kt): import app.media.GridConfig
// PENDING(app/media/BucketItem.kt): import menu.MenuCallback
// PENDING(app/detection2/DetectionListViewModel.kt): import order.DefectCategory
// PENDING(theme/AppColors.kt): import theme.AppColors

import app.compat.libraryLambda

/**
 * One class stands in for several lambdas. The value of kind picks the body, and it fixes how the
 * three captures and the three call arguments are read. Each cast throws ClassCastException if a
 * capture does not hold the type that its kind expects.
 */
class a_2(
    @JvmField val capture0: Any?,
    @JvmField val capture1: Any?,
    @JvmField val capture2: Any?,
    @JvmField val kind: Int,
) : (Any?, Any?, Any?) -> Any? {
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            // Kinds 0 and 5 are private lambda bodies of material3's carousel and kotlinx.coroutines.
            0 -> libraryLambda("androidx.compose.material3.carousel.CarouselItemScopeImpl", "rememberMaskShape\$lambda\$1\$lambda\$0", capture0, capture1, capture2, p1, p2, p3)
            // PENDING(app/order/FilterComponents.kt): 1 -> {
            // PENDING(app/order/FilterComponents.kt):     val startDate = capture0 as MutableState<String>
            // PENDING(app/order/FilterComponents.kt):     val pickerState = capture1 as MutableState<*>
            // PENDING(app/order/FilterComponents.kt):     val endDate = capture2 as MutableState<String>
            // PENDING(app/order/FilterComponents.kt):     val composer = p2 as Composer
            // PENDING(app/order/FilterComponents.kt):     val changed = p3 as Int
            // PENDING(app/order/FilterComponents.kt):     // The body runs unless the masked flags equal 16. Otherwise the group is skipped
            // PENDING(app/order/FilterComponents.kt):     // and the output of the last composition is kept.
            // PENDING(app/order/FilterComponents.kt):     if (composer.shouldExecute(changed and 17 != 16, changed and 1)) {
            // PENDING(app/order/FilterComponents.kt):         // Trace start and end are both guarded by the same check and must stay paired
            // PENDING(app/order/FilterComponents.kt):         // around the body.
            // PENDING(app/order/FilterComponents.kt):         if (isTraceInProgress()) traceEventStart(
            // PENDING(app/order/FilterComponents.kt):             1703226139,
            // PENDING(app/order/FilterComponents.kt):             changed,
            // PENDING(app/order/FilterComponents.kt):             -1,
            // PENDING(app/order/FilterComponents.kt):             "com.example.app.ui.workorder.WorkOrderFilterScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WorkOrderFilterScreen.kt:168)"
            // PENDING(app/order/FilterComponents.kt):         )
            // PENDING(app/order/FilterComponents.kt):         FilterComponents.selectRow(
            // PENDING(app/order/FilterComponents.kt):             "开始日期",
            // PENDING(app/order/FilterComponents.kt):             startDate.value,
            // PENDING(app/order/FilterComponents.kt):             null,
            // PENDING(app/order/FilterComponents.kt):             remember {
            // PENDING(app/order/FilterComponents.kt):                 WebViewAction(
            // PENDING(app/order/FilterComponents.kt):                     pickerState,
            // PENDING(app/order/FilterComponents.kt):                     4
            // PENDING(app/order/FilterComponents.kt):                 )
            // PENDING(app/order/FilterComponents.kt):             } as () -> Unit,
            // PENDING(app/order/FilterComponents.kt):             composer,
            // PENDING(app/order/FilterComponents.kt):             3078,
            // PENDING(app/order/FilterComponents.kt):             0x4
            // PENDING(app/order/FilterComponents.kt):         )
            // PENDING(app/order/FilterComponents.kt):         HorizontalDivider(
            // PENDING(app/order/FilterComponents.kt):             thickness = 0.5.dp,
            // PENDING(app/order/FilterComponents.kt):             color = AppColors.dividerColor
            // PENDING(app/order/FilterComponents.kt):         )
            // PENDING(app/order/FilterComponents.kt):         // The end row shares pickerState with the start row and differs only in the
            // PENDING(app/order/FilterComponents.kt):         // code passed to WebViewAction.
            // PENDING(app/order/FilterComponents.kt):         FilterComponents.selectRow(
            // PENDING(app/order/FilterComponents.kt):             "结束日期",
            // PENDING(app/order/FilterComponents.kt):             endDate.value,
            // PENDING(app/order/FilterComponents.kt):             null,
            // PENDING(app/order/FilterComponents.kt):             remember {
            // PENDING(app/order/FilterComponents.kt):                 WebViewAction(
            // PENDING(app/order/FilterComponents.kt):                     pickerState,
            // PENDING(app/order/FilterComponents.kt):                     7
            // PENDING(app/order/FilterComponents.kt):                 )
            // PENDING(app/order/FilterComponents.kt):             } as () -> Unit,
            // PENDING(app/order/FilterComponents.kt):             composer,
            // PENDING(app/order/FilterComponents.kt):             3078,
            // PENDING(app/order/FilterComponents.kt):             0x4
            // PENDING(app/order/FilterComponents.kt):         )
            // PENDING(app/order/FilterComponents.kt):         if (isTraceInProgress()) traceEventEnd()
            // PENDING(app/order/FilterComponents.kt):     } else {
            // PENDING(app/order/FilterComponents.kt):         composer.skipToGroupEnd()
            // PENDING(app/order/FilterComponents.kt):     }
            // PENDING(app/order/FilterComponents.kt):     Unit
            // PENDING(app/order/FilterComponents.kt): }
            // PENDING(app/media/GridConfig.kt): 2 -> {
            // PENDING(app/media/GridConfig.kt):     val config = capture0 as GridConfig
            // PENDING(app/media/GridConfig.kt):     val dismiss = capture1 as Function0<*>
            // PENDING(app/media/GridConfig.kt):     val toast = capture2 as Function1<*, *>
            // PENDING(app/media/GridConfig.kt):     val padding = p1 as PaddingValues
            // PENDING(app/media/GridConfig.kt):     val composer = p2 as Composer
            // PENDING(app/media/GridConfig.kt):     var changed = p3 as Int
            // PENDING(app/media/GridConfig.kt):     // If the caller has not already reported whether padding changed, the composer is
            // PENDING(app/media/GridConfig.kt):     // asked. Then 4 (changed) or 2 (same) is recorded in the low bits.
            // PENDING(app/media/GridConfig.kt):     if ((changed and 6) == 0) {
            // PENDING(app/media/GridConfig.kt):         changed = changed or if (composer.changed(padding)) 4 else 2
            // PENDING(app/media/GridConfig.kt):     }
            // PENDING(app/media/GridConfig.kt):     // The body runs unless the masked flags equal 18. Otherwise the previous grid is
            // PENDING(app/media/GridConfig.kt):     // kept.
            // PENDING(app/media/GridConfig.kt):     if (composer.shouldExecute(changed and 19 != 18, changed and 1)) {
            // PENDING(app/media/GridConfig.kt):         if (isTraceInProgress()) traceEventStart(
            // PENDING(app/media/GridConfig.kt):             -46649049,
            // PENDING(app/media/GridConfig.kt):             changed,
            // PENDING(app/media/GridConfig.kt):             -1,
            // PENDING(app/media/GridConfig.kt):             "github.leavesczy.matisse.internal.ui.MatissePage.<anonymous> (MatissePage.kt:79)"
            // PENDING(app/media/GridConfig.kt):         )
            // PENDING(app/media/GridConfig.kt):         LazyVerticalGrid(
            // PENDING(app/media/GridConfig.kt):             columns = GridCells.Fixed(config.columns),
            // PENDING(app/media/GridConfig.kt):             modifier = Modifier
            // PENDING(app/media/GridConfig.kt):                 .fillMaxSize()
            // PENDING(app/media/GridConfig.kt):                 .padding(padding),
            // PENDING(app/media/GridConfig.kt):             state = config.gridState,
            // PENDING(app/media/GridConfig.kt):             contentPadding = PaddingValues(bottom = 20.dp),
            // PENDING(app/media/GridConfig.kt):             verticalArrangement = Arrangement.spacedBy(1.dp),
            // PENDING(app/media/GridConfig.kt):             horizontalArrangement = Arrangement.spacedBy(1.dp),
            // PENDING(app/media/GridConfig.kt):             content = remember(config, dismiss, toast) {
            // PENDING(app/media/GridConfig.kt):                 ContentLambda(
            // PENDING(app/media/GridConfig.kt):                     config,
            // PENDING(app/media/GridConfig.kt):                     dismiss,
            // PENDING(app/media/GridConfig.kt):                     toast,
            // PENDING(app/media/GridConfig.kt):                     10
            // PENDING(app/media/GridConfig.kt):                 )
            // PENDING(app/media/GridConfig.kt):             } as LazyGridScope.() -> Unit
            // PENDING(app/media/GridConfig.kt):         )
            // PENDING(app/media/GridConfig.kt):         if (isTraceInProgress()) traceEventEnd()
            // PENDING(app/media/GridConfig.kt):     } else {
            // PENDING(app/media/GridConfig.kt):         composer.skipToGroupEnd()
            // PENDING(app/media/GridConfig.kt):     }
            // PENDING(app/media/GridConfig.kt):     Unit
            // PENDING(app/media/GridConfig.kt): }
            // PENDING(app/media/BucketItem.kt): 3 -> {
            // PENDING(app/media/BucketItem.kt):     val buckets = capture0 as List<BucketItem>
            // PENDING(app/media/BucketItem.kt):     val onBucketSelected = capture1 as Function1<*, *>
            // PENDING(app/media/BucketItem.kt):     val onDismiss = capture2 as MenuCallback
            // PENDING(app/media/BucketItem.kt):     val composer = p2 as Composer
            // PENDING(app/media/BucketItem.kt):     val changed = p3 as Int
            // PENDING(app/media/BucketItem.kt):     if (composer.shouldExecute(changed and 17 != 16, changed and 1)) {
            // PENDING(app/media/BucketItem.kt):         if (isTraceInProgress()) traceEventStart(
            // PENDING(app/media/BucketItem.kt):             369151294,
            // PENDING(app/media/BucketItem.kt):             changed,
            // PENDING(app/media/BucketItem.kt):             -1,
            // PENDING(app/media/BucketItem.kt):             "github.leavesczy.matisse.internal.ui.BucketDropdownMenu.<anonymous> (MatisseTopBar.kt:175)"
            // PENDING(app/media/BucketItem.kt):         )
            // PENDING(app/media/BucketItem.kt):         // There is one menu item per bucket, in list order. An empty list gives an
            // PENDING(app/media/BucketItem.kt):         // open menu with no items.
            // PENDING(app/media/BucketItem.kt):         buckets.forEach { bucket ->
            // PENDING(app/media/BucketItem.kt):             DropdownMenuItem(
            // PENDING(app/media/BucketItem.kt):                 text = rememberComposableLambda(
            // PENDING(app/media/BucketItem.kt):                     1276662512,
            // PENDING(app/media/BucketItem.kt):                     true,
            // PENDING(app/media/BucketItem.kt):                     ComposableBody(
            // PENDING(app/media/BucketItem.kt):                         8,
            // PENDING(app/media/BucketItem.kt):                         bucket,
            // PENDING(app/media/BucketItem.kt):                         onDismiss
            // PENDING(app/media/BucketItem.kt):                     )
            // PENDING(app/media/BucketItem.kt):                 ) as @Composable () -> Unit,
            // PENDING(app/media/BucketItem.kt):                 onClick = remember(onBucketSelected, bucket) {
            // PENDING(app/media/BucketItem.kt):                     ClickAction(
            // PENDING(app/media/BucketItem.kt):                         24,
            // PENDING(app/media/BucketItem.kt):                         onBucketSelected,
            // PENDING(app/media/BucketItem.kt):                         bucket
            // PENDING(app/media/BucketItem.kt):                     )
            // PENDING(app/media/BucketItem.kt):                 } as () -> Unit,
            // PENDING(app/media/BucketItem.kt):                 modifier = Modifier,
            // PENDING(app/media/BucketItem.kt):                 contentPadding = PaddingValues(
            // PENDING(app/media/BucketItem.kt):                     horizontal = 10.dp,
            // PENDING(app/media/BucketItem.kt):                     vertical = 4.dp
            // PENDING(app/media/BucketItem.kt):                 )
            // PENDING(app/media/BucketItem.kt):             )
            // PENDING(app/media/BucketItem.kt):         }
            // PENDING(app/media/BucketItem.kt):         if (isTraceInProgress()) traceEventEnd()
            // PENDING(app/media/BucketItem.kt):     } else {
            // PENDING(app/media/BucketItem.kt):         composer.skipToGroupEnd()
            // PENDING(app/media/BucketItem.kt):     }
            // PENDING(app/media/BucketItem.kt):     Unit
            // PENDING(app/media/BucketItem.kt): }
            // PENDING(lists/ListContentLambda.kt): 4 -> {
            // PENDING(lists/ListContentLambda.kt):     val imageBitmaps = capture0 as SnapshotStateList<Any?>
            // PENDING(lists/ListContentLambda.kt):     val isLoading = capture1 as MutableState<Boolean>
            // PENDING(lists/ListContentLambda.kt):     val errorMessage = capture2 as MutableState<String?>
            // PENDING(lists/ListContentLambda.kt):     val paddingValues = p1 as PaddingValues
            // PENDING(lists/ListContentLambda.kt):     val composer = p2 as Composer
            // PENDING(lists/ListContentLambda.kt):     var changed = p3 as Int
            // PENDING(lists/ListContentLambda.kt):     // This works the same as the padding check above, here for paddingValues.
            // PENDING(lists/ListContentLambda.kt):     if ((changed and 6) == 0) {
            // PENDING(lists/ListContentLambda.kt):         changed = changed or if (composer.changed(paddingValues)) 4 else 2
            // PENDING(lists/ListContentLambda.kt):     }
            // PENDING(lists/ListContentLambda.kt):     if (composer.shouldExecute(changed and 19 != 18, changed and 1)) {
            // PENDING(lists/ListContentLambda.kt):         if (isTraceInProgress()) traceEventStart(
            // PENDING(lists/ListContentLambda.kt):             -1659733932,
            // PENDING(lists/ListContentLambda.kt):             changed,
            // PENDING(lists/ListContentLambda.kt):             -1,
            // PENDING(lists/ListContentLambda.kt):             "com.example.app.ui.component.PdfViewerScreen.<anonymous> (PdfViewerScreen.kt:107)"
            // PENDING(lists/ListContentLambda.kt):         )
            // PENDING(lists/ListContentLambda.kt):         Box(
            // PENDING(lists/ListContentLambda.kt):             modifier = Modifier
            // PENDING(lists/ListContentLambda.kt):                 .fillMaxSize()
            // PENDING(lists/ListContentLambda.kt):                 .padding(paddingValues),
            // PENDING(lists/ListContentLambda.kt):             contentAlignment = Alignment.Center
            // PENDING(lists/ListContentLambda.kt):         ) {
            // PENDING(lists/ListContentLambda.kt):             // Order matters: loading wins over an error, and an error wins over an
            // PENDING(lists/ListContentLambda.kt):             // empty result. So a stale error stays hidden while a new load runs.
            // PENDING(lists/ListContentLambda.kt):             if (isLoading.value) {
            // PENDING(lists/ListContentLambda.kt):                 CircularProgressIndicator()
            // PENDING(lists/ListContentLambda.kt):             } else if (errorMessage.value != null) {
            // PENDING(lists/ListContentLambda.kt):                 Text(
            // PENDING(lists/ListContentLambda.kt):                     text = errorMessage.value!!,
            // PENDING(lists/ListContentLambda.kt):                     color = AppColors.textColor,
            // PENDING(lists/ListContentLambda.kt):                     fontSize = 14.sp
            // PENDING(lists/ListContentLambda.kt):                 )
            // PENDING(lists/ListContentLambda.kt):             } else if (imageBitmaps.isEmpty()) {
            // PENDING(lists/ListContentLambda.kt):                 Text(
            // PENDING(lists/ListContentLambda.kt):                     text = "PDF 为空",
            // PENDING(lists/ListContentLambda.kt):                     color = AppColors.textColor,
            // PENDING(lists/ListContentLambda.kt):                     fontSize = 14.sp
            // PENDING(lists/ListContentLambda.kt):                 )
            // PENDING(lists/ListContentLambda.kt):             } else {
            // PENDING(lists/ListContentLambda.kt):                 LazyColumn(
            // PENDING(lists/ListContentLambda.kt):                     modifier = Modifier.fillMaxSize(),
            // PENDING(lists/ListContentLambda.kt):                     contentPadding = PaddingValues(8.dp),
            // PENDING(lists/ListContentLambda.kt):                     verticalArrangement = Arrangement.spacedBy(8.dp),
            // PENDING(lists/ListContentLambda.kt):                     content = remember {
            // PENDING(lists/ListContentLambda.kt):                         ListContentLambda(
            // PENDING(lists/ListContentLambda.kt):                             imageBitmaps,
            // PENDING(lists/ListContentLambda.kt):                             3
            // PENDING(lists/ListContentLambda.kt):                         )
            // PENDING(lists/ListContentLambda.kt):                     } as LazyListScope.() -> Unit
            // PENDING(lists/ListContentLambda.kt):                 )
            // PENDING(lists/ListContentLambda.kt):             }
            // PENDING(lists/ListContentLambda.kt):         }
            // PENDING(lists/ListContentLambda.kt):         if (isTraceInProgress()) traceEventEnd()
            // PENDING(lists/ListContentLambda.kt):     } else {
            // PENDING(lists/ListContentLambda.kt):         composer.skipToGroupEnd()
            // PENDING(lists/ListContentLambda.kt):     }
            // PENDING(lists/ListContentLambda.kt):     Unit
            // PENDING(lists/ListContentLambda.kt): }
            // Kind 5 (BufferedChannel's undelivered element on a cancelled select); it stands as the
            // else branch while the app's else branch below is pending.
            else -> libraryLambda("kotlinx.coroutines.channels.BufferedChannel", "onUndeliveredElementReceiveCancellationConstructor\$lambda\$57\$lambda\$56\$lambda\$55", capture0, capture1, capture2, p1, p2, p3)
            // PENDING(basicinfo/BasicInfoViewModel.kt): 6 -> {
            // PENDING(basicinfo/BasicInfoViewModel.kt):     val viewModel = capture0 as BasicInfoViewModel
            // PENDING(basicinfo/BasicInfoViewModel.kt):     val dialogType = capture1 as MutableState<String>
            // PENDING(basicinfo/BasicInfoViewModel.kt):     val showDialog = capture2 as MutableState<Boolean>
            // PENDING(basicinfo/BasicInfoViewModel.kt):     val province = p1 as String
            // PENDING(basicinfo/BasicInfoViewModel.kt):     val city = p2 as String
            // PENDING(basicinfo/BasicInfoViewModel.kt):     val district = p3 as String
            // PENDING(basicinfo/BasicInfoViewModel.kt):     // A dialogType other than these two leaves the form as it is, but the dialog is
            // PENDING(basicinfo/BasicInfoViewModel.kt):     // still closed below.
            // PENDING(basicinfo/BasicInfoViewModel.kt):     when (dialogType.value) {
            // PENDING(basicinfo/BasicInfoViewModel.kt):         "ownership" -> {
            // PENDING(basicinfo/BasicInfoViewModel.kt):             // The district is ignored here. The address is filled only when both
            // PENDING(basicinfo/BasicInfoViewModel.kt):             // province and city are non-empty: ("A", "B") gives "AB", while ("A", "")
            // PENDING(basicinfo/BasicInfoViewModel.kt):             // gives "".
            // PENDING(basicinfo/BasicInfoViewModel.kt):             val address = when {
            // PENDING(basicinfo/BasicInfoViewModel.kt):                 province.isNotEmpty() && city.isNotEmpty() -> "$province$city"
            // PENDING(basicinfo/BasicInfoViewModel.kt):                 else -> ""
            // PENDING(basicinfo/BasicInfoViewModel.kt):             }
            // PENDING(basicinfo/BasicInfoViewModel.kt):             // currentForm() is read again for the nested copy. Both reads must see the
            // PENDING(basicinfo/BasicInfoViewModel.kt):             // same form, or fields from two snapshots get mixed.
            // PENDING(basicinfo/BasicInfoViewModel.kt):             viewModel.updateForm(
            // PENDING(basicinfo/BasicInfoViewModel.kt):                 viewModel.currentForm().copy(
            // PENDING(basicinfo/BasicInfoViewModel.kt):                     ownerProvince = province,
            // PENDING(basicinfo/BasicInfoViewModel.kt):                     ownerCity = city,
            // PENDING(basicinfo/BasicInfoViewModel.kt):                     registrationCertificateInfo = viewModel.currentForm()
            // PENDING(basicinfo/BasicInfoViewModel.kt):                         .registrationCertificateInfo.copy(
            // PENDING(basicinfo/BasicInfoViewModel.kt):                             ownerAddress = address
            // PENDING(basicinfo/BasicInfoViewModel.kt):                         )
            // PENDING(basicinfo/BasicInfoViewModel.kt):                 )
            // PENDING(basicinfo/BasicInfoViewModel.kt):             )
            // PENDING(basicinfo/BasicInfoViewModel.kt):             // This is set only after updateForm, so the flag marks a form that already
            // PENDING(basicinfo/BasicInfoViewModel.kt):             // holds the new values.
            // PENDING(basicinfo/BasicInfoViewModel.kt):             viewModel.isModified = true
            // PENDING(basicinfo/BasicInfoViewModel.kt):         }

            // PENDING(basicinfo/BasicInfoViewModel.kt):         "vehicleLocation" -> {
            // PENDING(basicinfo/BasicInfoViewModel.kt):             // Joins the non-blank address parts without a separator
            // PENDING(basicinfo/BasicInfoViewModel.kt):             val fullAddress = listOf(province, city, district)
            // PENDING(basicinfo/BasicInfoViewModel.kt):                 .filter { it.isNotBlank() }
            // PENDING(basicinfo/BasicInfoViewModel.kt):                 .joinToString("")
            // PENDING(basicinfo/BasicInfoViewModel.kt):             // For example, ("A", " ", "C") gives the location "AC". The three raw
            // PENDING(basicinfo/BasicInfoViewModel.kt):             // parts are still stored unfiltered beside it.
            // PENDING(basicinfo/BasicInfoViewModel.kt):             viewModel.updateForm(
            // PENDING(basicinfo/BasicInfoViewModel.kt):                 viewModel.currentForm().copy(
            // PENDING(basicinfo/BasicInfoViewModel.kt):                     vehicleLocation = fullAddress,
            // PENDING(basicinfo/BasicInfoViewModel.kt):                     vehicleProvince = province,
            // PENDING(basicinfo/BasicInfoViewModel.kt):                     vehicleCity = city,
            // PENDING(basicinfo/BasicInfoViewModel.kt):                     vehicleDistrict = district
            // PENDING(basicinfo/BasicInfoViewModel.kt):                 )
            // PENDING(basicinfo/BasicInfoViewModel.kt):             )
            // PENDING(basicinfo/BasicInfoViewModel.kt):             viewModel.isModified = true
            // PENDING(basicinfo/BasicInfoViewModel.kt):         }
            // PENDING(basicinfo/BasicInfoViewModel.kt):     }
            // PENDING(basicinfo/BasicInfoViewModel.kt):     // This always runs, whichever branch was taken.
            // PENDING(basicinfo/BasicInfoViewModel.kt):     showDialog.value = false
            // PENDING(basicinfo/BasicInfoViewModel.kt):     Unit
            // PENDING(basicinfo/BasicInfoViewModel.kt): }
            // PENDING(app/detection2/DetectionListViewModel.kt): else -> {
            // PENDING(app/detection2/DetectionListViewModel.kt):     val viewModel = capture0 as DetectionListViewModel
            // PENDING(app/detection2/DetectionListViewModel.kt):     // This is read before the skip check, so the state holder is fetched on every
            // PENDING(app/detection2/DetectionListViewModel.kt):     // call, even when the body is skipped.
            // PENDING(app/detection2/DetectionListViewModel.kt):     val reportMajors = viewModel.reportMajors
            // PENDING(app/detection2/DetectionListViewModel.kt):     val capturedViewModel = capture1 as DefectCategory
            // PENDING(app/detection2/DetectionListViewModel.kt):     val capturedOnMajor = capture2 as String
            // PENDING(app/detection2/DetectionListViewModel.kt):     val padding = p1 as PaddingValues
            // PENDING(app/detection2/DetectionListViewModel.kt):     val composer = p2 as Composer
            // PENDING(app/detection2/DetectionListViewModel.kt):     var changed = p3 as Int
            // PENDING(app/detection2/DetectionListViewModel.kt):     // This works the same as the padding check above.
            // PENDING(app/detection2/DetectionListViewModel.kt):     if ((changed and 6) == 0) {
            // PENDING(app/detection2/DetectionListViewModel.kt):         changed = changed or if (composer.changed(padding)) 4 else 2
            // PENDING(app/detection2/DetectionListViewModel.kt):     }
            // PENDING(app/detection2/DetectionListViewModel.kt):     if (composer.shouldExecute(changed and 19 != 18, changed and 1)) {
            // PENDING(app/detection2/DetectionListViewModel.kt):         if (isTraceInProgress()) traceEventStart(
            // PENDING(app/detection2/DetectionListViewModel.kt):             562688942,
            // PENDING(app/detection2/DetectionListViewModel.kt):             changed,
            // PENDING(app/detection2/DetectionListViewModel.kt):             -1,
            // PENDING(app/detection2/DetectionListViewModel.kt):             "com.example.app.ui.detection.list.DetectionListScreen.<anonymous> (DetectionListScreen.kt:297)"
            // PENDING(app/detection2/DetectionListViewModel.kt):         )
            // PENDING(app/detection2/DetectionListViewModel.kt):         Column(
            // PENDING(app/detection2/DetectionListViewModel.kt):             modifier = Modifier.padding(padding),
            // PENDING(app/detection2/DetectionListViewModel.kt):             verticalArrangement = Arrangement.Top,
            // PENDING(app/detection2/DetectionListViewModel.kt):             horizontalAlignment = Alignment.Start
            // PENDING(app/detection2/DetectionListViewModel.kt):         ) {
            // PENDING(app/detection2/DetectionListViewModel.kt):             // The top divider is drawn even while the content below is hidden.
            // PENDING(app/detection2/DetectionListViewModel.kt):             HorizontalDivider(
            // PENDING(app/detection2/DetectionListViewModel.kt):                 thickness = 0.5.dp,
            // PENDING(app/detection2/DetectionListViewModel.kt):                 color = AppColors.dividerColor
            // PENDING(app/detection2/DetectionListViewModel.kt):             )
            // PENDING(app/detection2/DetectionListViewModel.kt):             // Nothing is shown while loading with no positions yet
            // PENDING(app/detection2/DetectionListViewModel.kt):             if (!(viewModel.loading.value && viewModel.positions.isEmpty())) {
            // PENDING(app/detection2/DetectionListViewModel.kt):                 Column(
            // PENDING(app/detection2/DetectionListViewModel.kt):                     modifier = Modifier.fillMaxSize()
            // PENDING(app/detection2/DetectionListViewModel.kt):                 ) {
            // PENDING(app/detection2/DetectionListViewModel.kt):                     // Report major bar
            // PENDING(app/detection2/DetectionListViewModel.kt):                     if (reportMajors.value.isNotEmpty()) {
            // PENDING(app/detection2/DetectionListViewModel.kt):                         ReportMajorBar(
            // PENDING(app/detection2/DetectionListViewModel.kt):                             majors = reportMajors.value,
            // PENDING(app/detection2/DetectionListViewModel.kt):                             currentIndex = viewModel.reportMajorIndex.intValue,
            // PENDING(app/detection2/DetectionListViewModel.kt):                             onSelect = remember(viewModel) {
            // PENDING(app/detection2/DetectionListViewModel.kt):                                 DetectionLambda(
            // PENDING(app/detection2/DetectionListViewModel.kt):                                     viewModel,
            // PENDING(app/detection2/DetectionListViewModel.kt):                                     0
            // PENDING(app/detection2/DetectionListViewModel.kt):                                 )
            // PENDING(app/detection2/DetectionListViewModel.kt):                             } as (Int) -> Unit
            // PENDING(app/detection2/DetectionListViewModel.kt):                         )
            // PENDING(app/detection2/DetectionListViewModel.kt):                         HorizontalDivider(
            // PENDING(app/detection2/DetectionListViewModel.kt):                             thickness = 0.5.dp,
            // PENDING(app/detection2/DetectionListViewModel.kt):                             color = AppColors.dividerColor
            // PENDING(app/detection2/DetectionListViewModel.kt):                         )
            // PENDING(app/detection2/DetectionListViewModel.kt):                     }
            // PENDING(app/detection2/DetectionListViewModel.kt):                     Row(
            // PENDING(app/detection2/DetectionListViewModel.kt):                         modifier = Modifier.weight(1f)
            // PENDING(app/detection2/DetectionListViewModel.kt):                     ) {
            // PENDING(app/detection2/DetectionListViewModel.kt):                         LazyColumn(
            // PENDING(app/detection2/DetectionListViewModel.kt):                             modifier = Modifier
            // PENDING(app/detection2/DetectionListViewModel.kt):                                 .weight(0.35f)
            // PENDING(app/detection2/DetectionListViewModel.kt):                                 .fillMaxHeight()
            // PENDING(app/detection2/DetectionListViewModel.kt):                                 .background(AppColors.sidebarBackground),
            // PENDING(app/detection2/DetectionListViewModel.kt):                             content = remember(viewModel) {
            // PENDING(app/detection2/DetectionListViewModel.kt):                                 DetectionLambda(
            // PENDING(app/detection2/DetectionListViewModel.kt):                                     viewModel,
            // PENDING(app/detection2/DetectionListViewModel.kt):                                     1
            // PENDING(app/detection2/DetectionListViewModel.kt):                                 )
            // PENDING(app/detection2/DetectionListViewModel.kt):                             } as LazyListScope.() -> Unit
            // PENDING(app/detection2/DetectionListViewModel.kt):                         )
            // PENDING(app/detection2/DetectionListViewModel.kt):                         VerticalDivider(
            // PENDING(app/detection2/DetectionListViewModel.kt):                             thickness = 0.5.dp,
            // PENDING(app/detection2/DetectionListViewModel.kt):                             color = AppColors.dividerColor
            // PENDING(app/detection2/DetectionListViewModel.kt):                         )
            // PENDING(app/detection2/DetectionListViewModel.kt):                         LazyColumn(
            // PENDING(app/detection2/DetectionListViewModel.kt):                             modifier = Modifier
            // PENDING(app/detection2/DetectionListViewModel.kt):                                 .weight(0.65f)
            // PENDING(app/detection2/DetectionListViewModel.kt):                                 .fillMaxHeight(),
            // PENDING(app/detection2/DetectionListViewModel.kt):                             content = remember(viewModel, capturedViewModel, capturedOnMajor) {
            // PENDING(app/detection2/DetectionListViewModel.kt):                                 ContentLambda(
            // PENDING(app/detection2/DetectionListViewModel.kt):                                     viewModel,
            // PENDING(app/detection2/DetectionListViewModel.kt):                                     capturedViewModel,
            // PENDING(app/detection2/DetectionListViewModel.kt):                                     capturedOnMajor,
            // PENDING(app/detection2/DetectionListViewModel.kt):                                     19
            // PENDING(app/detection2/DetectionListViewModel.kt):                                 )
            // PENDING(app/detection2/DetectionListViewModel.kt):                             } as LazyListScope.() -> Unit
            // PENDING(app/detection2/DetectionListViewModel.kt):                         )
            // PENDING(app/detection2/DetectionListViewModel.kt):                     }
            // PENDING(app/detection2/DetectionListViewModel.kt):                 }
            // PENDING(app/detection2/DetectionListViewModel.kt):             }
            // PENDING(app/detection2/DetectionListViewModel.kt):         }
            // PENDING(app/detection2/DetectionListViewModel.kt):         if (isTraceInProgress()) traceEventEnd()
            // PENDING(app/detection2/DetectionListViewModel.kt):     } else {
            // PENDING(app/detection2/DetectionListViewModel.kt):         composer.skipToGroupEnd()
            // PENDING(app/detection2/DetectionListViewModel.kt):     }
            // PENDING(app/detection2/DetectionListViewModel.kt):     Unit
            // PENDING(app/detection2/DetectionListViewModel.kt): }
        }
    }
}
