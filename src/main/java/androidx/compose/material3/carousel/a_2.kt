@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package androidx.compose.material3.carousel

/* PENDING(actions/ClickAction.kt; actions/ComposableBody.kt; actions/ContentLambda.kt: nowhere in the tree; only kinds 2, 3 and the list body, which stay out, use them):
import actions.ClickAction
import actions.ComposableBody
import actions.ContentLambda
*/
import app.webview.WebViewAction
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
import app.basicinfo.BasicInfoViewModel
// PENDING(detection/DetectionLambda.kt; detection/ReportMajorBar.kt; order/DefectCategory.kt: nowhere in the tree; only the list body, which stays out, uses it): import detection.DetectionLambda
import app.detection2.DetectionListViewModel
// PENDING(detection/DetectionLambda.kt; detection/ReportMajorBar.kt; order/DefectCategory.kt: nowhere in the tree; only the list body, which stays out, uses it): import detection.ReportMajorBar
import app.order.FilterComponents
import lists.ListContentLambda
/* OUT(the Matisse picker's media grid and menu, used only by kinds 2 and 3, out below):
import app.media.BucketItem
import app.media.GridConfig
import menu.MenuCallback
*/
// PENDING(detection/DetectionLambda.kt; detection/ReportMajorBar.kt; order/DefectCategory.kt: nowhere in the tree; only the list body, which stays out, uses it): import order.DefectCategory
import theme.AppColors

import app.compat.libraryLambda
import app.webview.DialogStateAction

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
            // The filter screen's 完成时间 rows: each opens the date dialog for its own field.
            1 -> runComposable(p2, p3) {
                val startDate = capture0 as MutableState<String?>
                val pickerState = capture1 as MutableState<*>
                val endDate = capture2 as MutableState<String?>
                FilterComponents.selectRow("开始日期", startDate.value, onClick = remember { DialogStateAction(pickerState, 4) })
                HorizontalDivider(thickness = 0.5.dp, color = AppColors.dividerColor)
                // The end row shares pickerState with the start row and differs only in the
                // code passed to DialogStateAction.
                FilterComponents.selectRow("结束日期", endDate.value, onClick = remember { DialogStateAction(pickerState, 7) })
            }
            /* OUT(kinds 2 and 3: Matisse's MatissePage grid and BucketDropdownMenu lambda bodies, over app/media/GridConfig, BucketItem and menu/MenuCallback, nowhere in the tree; nothing in the app creates them):
            2 -> {
                val config = capture0 as GridConfig
                val dismiss = capture1 as Function0<*>
                val toast = capture2 as Function1<*, *>
                val padding = p1 as PaddingValues
                val composer = p2 as Composer
                var changed = p3 as Int
                // If the caller has not already reported whether padding changed, the composer is
                // asked. Then 4 (changed) or 2 (same) is recorded in the low bits.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(padding)) 4 else 2
                }
                // The body runs unless the masked flags equal 18. Otherwise the previous grid is
                // kept.
                if (composer.shouldExecute(changed and 19 != 18, changed and 1)) {
                    if (isTraceInProgress()) traceEventStart(
                        -46649049,
                        changed,
                        -1,
                        "github.leavesczy.matisse.internal.ui.MatissePage.<anonymous> (MatissePage.kt:79)"
                    )
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(config.columns),
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(padding),
                        state = config.gridState,
                        contentPadding = PaddingValues(bottom = 20.dp),
                        verticalArrangement = Arrangement.spacedBy(1.dp),
                        horizontalArrangement = Arrangement.spacedBy(1.dp),
                        content = remember(config, dismiss, toast) {
                            ContentLambda(
                                config,
                                dismiss,
                                toast,
                                10
                            )
                        } as LazyGridScope.() -> Unit
                    )
                    if (isTraceInProgress()) traceEventEnd()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            3 -> {
                val buckets = capture0 as List<BucketItem>
                val onBucketSelected = capture1 as Function1<*, *>
                val onDismiss = capture2 as MenuCallback
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 17 != 16, changed and 1)) {
                    if (isTraceInProgress()) traceEventStart(
                        369151294,
                        changed,
                        -1,
                        "github.leavesczy.matisse.internal.ui.BucketDropdownMenu.<anonymous> (MatisseTopBar.kt:175)"
                    )
                    // There is one menu item per bucket, in list order. An empty list gives an
                    // open menu with no items.
                    buckets.forEach { bucket ->
                        DropdownMenuItem(
                            text = rememberComposableLambda(
                                1276662512,
                                true,
                                ComposableBody(
                                    8,
                                    bucket,
                                    onDismiss
                                )
                            ) as @Composable () -> Unit,
                            onClick = remember(onBucketSelected, bucket) {
                                ClickAction(
                                    24,
                                    onBucketSelected,
                                    bucket
                                )
                            } as () -> Unit,
                            modifier = Modifier,
                            contentPadding = PaddingValues(
                                horizontal = 10.dp,
                                vertical = 4.dp
                            )
                        )
                    }
                    if (isTraceInProgress()) traceEventEnd()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            */
            4 -> {
                val imageBitmaps = capture0 as SnapshotStateList<Any?>
                val isLoading = capture1 as MutableState<Boolean>
                val errorMessage = capture2 as MutableState<String?>
                val paddingValues = p1 as PaddingValues
                val composer = p2 as Composer
                var changed = p3 as Int
                // This works the same as the padding check above, here for paddingValues.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(paddingValues)) 4 else 2
                }
                if (composer.shouldExecute(changed and 19 != 18, changed and 1)) {
                    if (isTraceInProgress()) traceEventStart(
                        -1659733932,
                        changed,
                        -1,
                        "com.example.app.ui.component.PdfViewerScreen.<anonymous> (PdfViewerScreen.kt:107)"
                    )
                    // PdfViewerScreen's body, run as a composable lambda with this composer.
                    val body: @Composable () -> Unit = {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(paddingValues),
                        contentAlignment = Alignment.Center
                    ) {
                        // Order matters: loading wins over an error, and an error wins over an
                        // empty result. So a stale error stays hidden while a new load runs.
                        if (isLoading.value) {
                            CircularProgressIndicator()
                        } else if (errorMessage.value != null) {
                            Text(
                                text = errorMessage.value!!,
                                color = AppColors.textColor,
                                fontSize = 14.sp
                            )
                        } else if (imageBitmaps.isEmpty()) {
                            Text(
                                text = "PDF 为空",
                                color = AppColors.textColor,
                                fontSize = 14.sp
                            )
                        } else {
                            LazyColumn(
                                modifier = Modifier.fillMaxSize(),
                                contentPadding = PaddingValues(8.dp),
                                verticalArrangement = Arrangement.spacedBy(8.dp),
                                content = remember {
                                    ListContentLambda(
                                        imageBitmaps,
                                        3
                                    )
                                } as LazyListScope.() -> Unit
                            )
                        }
                    }
                    }
                    @Suppress("UNCHECKED_CAST")
                    (body as (Composer, Int) -> Unit)(composer, 1)
                    if (isTraceInProgress()) traceEventEnd()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            6 -> {
                val viewModel = capture0 as BasicInfoViewModel
                val dialogType = capture1 as MutableState<String>
                val showDialog = capture2 as MutableState<Boolean>
                val province = p1 as String
                val city = p2 as String
                val district = p3 as String
                // A dialogType other than these two leaves the form as it is, but the dialog is
                // still closed below.
                when (dialogType.value) {
                    "ownership" -> {
                        // The district is ignored here. The address is filled only when both
                        // province and city are non-empty: ("A", "B") gives "AB", while ("A", "")
                        // gives "".
                        val address = when {
                            province.isNotEmpty() && city.isNotEmpty() -> "$province$city"
                            else -> ""
                        }
                        // currentForm() is read again for the nested copy. Both reads must see the
                        // same form, or fields from two snapshots get mixed.
                        viewModel.updateForm(
                            viewModel.currentForm().copy(
                                province = province,
                                city = city,
                                registrationCertificateInfo = viewModel.currentForm()
                                    .registrationCertificateInfo.copy(
                                        ownershipLocation = address
                                    )
                            )
                        )
                        // This is set only after updateForm, so the flag marks a form that already
                        // holds the new values.
                        viewModel.modified = true
                    }

                    "vehicleLocation" -> {
                        // Joins the non-blank address parts without a separator
                        val fullAddress = listOf(province, city, district)
                            .filter { it.isNotBlank() }
                            .joinToString("")
                        // For example, ("A", " ", "C") gives the location "AC". The three raw
                        // parts are still stored unfiltered beside it.
                        viewModel.updateForm(
                            viewModel.currentForm().copy(
                                vehicleLocation = fullAddress,
                                carProvince = province,
                                carCity = city,
                                carArea = district
                            )
                        )
                        viewModel.modified = true
                    }
                }
                // This always runs, whichever branch was taken.
                showDialog.value = false
                Unit
            }
            // Kind 5 (BufferedChannel's undelivered element on a cancelled select); it stands as the
            // else branch while the app's else branch below is pending.
            else -> libraryLambda("kotlinx.coroutines.channels.BufferedChannel", "onUndeliveredElementReceiveCancellationConstructor\$lambda\$57\$lambda\$56\$lambda\$55", capture0, capture1, capture2, p1, p2, p3)
            /* PENDING(the detection list body: detection/DetectionLambda.kt, detection/ReportMajorBar.kt, order/DefectCategory.kt, actions/ContentLambda.kt, nowhere in the tree; app/detection2/DetectionListScreen.kt draws this list itself and nothing in the app creates this kind):
            else -> {
                val viewModel = capture0 as DetectionListViewModel
                // This is read before the skip check, so the state holder is fetched on every
                // call, even when the body is skipped.
                val reportMajors = viewModel.reportMajors
                val capturedViewModel = capture1 as DefectCategory
                val capturedOnMajor = capture2 as String
                val padding = p1 as PaddingValues
                val composer = p2 as Composer
                var changed = p3 as Int
                // This works the same as the padding check above.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(padding)) 4 else 2
                }
                if (composer.shouldExecute(changed and 19 != 18, changed and 1)) {
                    if (isTraceInProgress()) traceEventStart(
                        562688942,
                        changed,
                        -1,
                        "com.example.app.ui.detection.list.DetectionListScreen.<anonymous> (DetectionListScreen.kt:297)"
                    )
                    Column(
                        modifier = Modifier.padding(padding),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The top divider is drawn even while the content below is hidden.
                        HorizontalDivider(
                            thickness = 0.5.dp,
                            color = AppColors.dividerColor
                        )
                        // Nothing is shown while loading with no positions yet
                        if (!(viewModel.loading.value && viewModel.positions.isEmpty())) {
                            Column(
                                modifier = Modifier.fillMaxSize()
                            ) {
                                // Report major bar
                                if (reportMajors.value.isNotEmpty()) {
                                    ReportMajorBar(
                                        majors = reportMajors.value,
                                        currentIndex = viewModel.reportMajorIndex.intValue,
                                        onSelect = remember(viewModel) {
                                            DetectionLambda(
                                                viewModel,
                                                0
                                            )
                                        } as (Int) -> Unit
                                    )
                                    HorizontalDivider(
                                        thickness = 0.5.dp,
                                        color = AppColors.dividerColor
                                    )
                                }
                                Row(
                                    modifier = Modifier.weight(1f)
                                ) {
                                    LazyColumn(
                                        modifier = Modifier
                                            .weight(0.35f)
                                            .fillMaxHeight()
                                            .background(AppColors.sidebarBackground),
                                        content = remember(viewModel) {
                                            DetectionLambda(
                                                viewModel,
                                                1
                                            )
                                        } as LazyListScope.() -> Unit
                                    )
                                    VerticalDivider(
                                        thickness = 0.5.dp,
                                        color = AppColors.dividerColor
                                    )
                                    LazyColumn(
                                        modifier = Modifier
                                            .weight(0.65f)
                                            .fillMaxHeight(),
                                        content = remember(viewModel, capturedViewModel, capturedOnMajor) {
                                            ContentLambda(
                                                viewModel,
                                                capturedViewModel,
                                                capturedOnMajor,
                                                19
                                            )
                                        } as LazyListScope.() -> Unit
                                    )
                                }
                            }
                        }
                    }
                    if (isTraceInProgress()) traceEventEnd()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
                    */
        }
    }

    private fun runComposable(composer: Any?, changed: Any?, content: @Composable () -> Unit): Unit =
        (content as (Composer, Int) -> Unit)(composer as Composer, changed as Int)
}
