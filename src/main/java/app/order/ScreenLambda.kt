package app.order

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
/* PENDING(the order list's pieces: app/common BoundAction and ContextCallback, nowhere in the tree; nothing in the app creates kind 0, the list runs through WorkOrderScreen):
import app.common.BoundAction
import app.common.ContextCallback
*/
import app.webview.StateSetter
import app.field.FieldDecoration
import app.basicinfo.BasicInfoViewModel
import app.info.InfoFieldCallback
import app.info.LabelColor
import app.info.PagePhotoCallback
import app.info.PagePhotoSection
import app.info.RadioOptionField
import app.info.RadioToggleAction
import app.info.RequiredColor
import app.basicinfo.FormRow as SelectField
import app.input.InfoValueCallback
import app.picker.DatePickerAction
import app.picker.FieldPickerAction
import app.theme.DividerColor
import app.theme.TextError
import app.theme.TextPrimary
import app.theme.TextSecondary
import app.util.formatRegion
import androidx.navigation.NavController
import com.normedor.jcs.R
import com.normedor.jcs.model.StatusDictManager
import com.normedor.jcs.model.WorkStatusDictItem

/**
 * One function object draws either of two screens, picked by kind: 0 draws the order list and
 * anything else draws the info form. Fields the chosen kind does not use stay null, so each body
 * applies !! only to its own fields.
 */
internal class ScreenLambda private constructor(
    private val kind: Int,
    private val viewModel: Any,
    private val keywordState: MutableState<String>?,
    private val itemsState: MutableState<List<String>>?,
    private val pageCountState: MutableState<*>?,
    private val testPlaceState: MutableState<*>?,
    private val ownerState: MutableState<*>?,
    private val pickerState: MutableState<*>?,
    private val dataSource: NavController?,
    private val listState: LazyListState?,
    private val context: Context?,
    private val urlState: MutableState<*>?,
    private val fieldState: MutableState<*>?,
    private val loadingState: MutableState<*>?,
    private val visibleState: MutableState<*>?,
    private val textState: MutableState<*>?,
    private val selectionState: MutableState<*>?,
    private val flagState: MutableState<*>?,
    private val dateKeyState: MutableState<String?>?,
    private val dateFlagState: MutableState<Boolean>?,
) : (Any?, Any?, Any?) -> Any? {
    /**
     * Order-list variant (kind 0). It fills every field that OrderContent reads and leaves all
     * info-form fields null.
     */
    constructor(
        viewModel: OrderViewModel,
        keywordState: MutableState<String>,
        dataSource: NavController,
        itemsState: MutableState<List<String>>,
        listState: LazyListState,
        context: Context,
        pageCountState: MutableState<*>,
        testPlaceState: MutableState<*>,
        ownerState: MutableState<*>,
        pickerState: MutableState<*>,
    ) : this(
        0, viewModel, keywordState, itemsState, pageCountState, testPlaceState, ownerState, pickerState,
        dataSource, listState, context, null, null, null, null, null, null, null, null, null,
    )

    /**
     * Info-form variant (kind 1). It fills only the fields that InfoContent reads; the order-list
     * fields stay null.
     */
    constructor(
        viewModel: BasicInfoViewModel,
        urlState: MutableState<*>,
        fieldState: MutableState<*>,
        loadingState: MutableState<*>,
        visibleState: MutableState<*>,
        textState: MutableState<*>,
        selectionState: MutableState<*>,
        flagState: MutableState<*>,
        dateKeyState: MutableState<String?>,
        dateFlagState: MutableState<Boolean>,
    ) : this(
        1, viewModel, null, null, null, null, null, null, null, null, null,
        urlState, fieldState, loadingState, visibleState, textState, selectionState, flagState,
        dateKeyState, dateFlagState,
    )

    /**
     * p1 is the content argument: PaddingValues for kind 0, and the ColumnScope receiver for any
     * other kind. p2 must be the Composer and p3 an Int. The result is always Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // The caller hands in the composer, so the body is run as a composable lambda with it.
        val body: @Composable () -> Unit = when {
            // PENDING(the order list's pieces, nowhere in the tree: WorkOrderTabs, WorkOrderSearchBar, WorkStatusFilter, WorkOrderList, WorkOrderSingletons, app.common.BoundAction/ContextCallback and the list callbacks, orders; nothing in the app creates kind 0, the list runs through WorkOrderScreen): kind == 0 -> { { OrderContent(p1 as PaddingValues) } }
            else -> { { (p1 as ColumnScope).InfoContent() } }
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit).invoke(p2 as Composer, p3 as Int)
        return Unit
    }

/* PENDING(the order list's pieces, nowhere in the tree: WorkOrderTabs, WorkOrderSearchBar, WorkStatusFilter, WorkOrderList, WorkOrderSingletons, app.common.BoundAction/ContextCallback and the list callbacks, orders; nothing in the app creates kind 0, the list runs through WorkOrderScreen):
    @Composable
    private fun OrderContent(padding: PaddingValues) {
        // The cast holds only for objects built through the kind 0 constructor.
        val vm = viewModel as OrderViewModel
        val errorMessage = vm.errorMessage
        val navController = dataSource!!
        val appContext = context!!
        Box(Modifier.fillMaxSize().padding(padding)) {
            Column(Modifier.fillMaxSize()) {
                // Each callback is remembered against the objects it wraps, so children get the
                // same instance across recompositions until the view model or state changes.
                WorkOrderTabs(itemsState!!.value, vm.selectedTab.intValue, remember(vm) { ViewModelValueCallback(vm, 0) })
                val keyword = keywordState!!
                val keywordText = keyword.value
                // Any one of the four filters sets the flag. A blank name or code counts as unset,
                // so a name of "  " with no times and no code gives false.
                val hasFilter = vm.filterStartTime.value != null || vm.filterEndTime.value != null ||
                    !vm.filterName.value.isNullOrBlank() || !vm.filterCode.value.isNullOrBlank()
                WorkOrderSearchBar(
                    keywordText,
                    hasFilter,
                    remember(keyword) { StateSetter(keyword, 6) },
                    remember(vm, keyword) { BoundAction(8, vm, false, keyword) },
                    remember(navController, vm) { BoundAction(9, navController, false, vm) },
                )
                // The status list is fetched again on every recomposition of this column.
                val statusList: List<WorkStatusDictItem> = StatusDictManager.workStatusFilterList()
                WorkStatusFilter(
                    statusList,
                    vm.selectedStatuses.value,
                    vm.selectedStatus.value,
                    remember(vm) { ViewModelValueCallback(vm, 2) },
                )
                Spacer(Modifier.height(14.dp))
                Box(Modifier.fillMaxSize()) {
                    // There are three outcomes. No orders and no error shows placeholder text. No
                    // orders with an error shows the message and a button. Whenever orders exist
                    // the list shows, even if an error message is also set.
                    if (vm.orders.isEmpty() && errorMessage.value == null) {
                        Text(
                            "\u6682\u65e0\u5de5\u5355",
                            Modifier.align(Alignment.Center),
                            color = TextSecondary,
                            fontSize = 12.sp,
                        )
                    } else if (vm.orders.isEmpty() && errorMessage.value != null) {
                        Column(
                            Modifier.align(Alignment.Center),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // The branch already checked that the message is non-null. The
                            // fallback only satisfies the nullable type.
                            Text(errorMessage.value ?: "", color = TextError, fontSize = 12.sp)
                            Spacer(Modifier.height(12.dp))
                            TextButton(
                                onClick = remember(vm) { ViewModelCallback(vm, 1) },
                                content = WorkOrderSingletons.errorActionContent,
                            )
                        }
                    } else {
                        val orders = vm.orders
                        val refreshing = vm.isRefreshing.value
                        val loadingMore = vm.isLoadingMore.value
                        // The list has more pages while the current page is below the total. For
                        // example, page 2 of 3 gives true, page 3 of 3 gives false, and a total of
                        // 0 gives false.
                        val hasMore = vm.currentPage.intValue < vm.totalPages.intValue
                        val pageCount = pageCountState!!
                        val testPlace = testPlaceState!!
                        val owner = ownerState!!
                        val picker = pickerState!!
                        // These arguments are positional, and each callback's trailing number
                        // selects its behavior. Swapping two entries changes which action a list
                        // event fires. The eight dialog callbacks have no remember key, so they
                        // keep the state objects from the first composition.
                        WorkOrderList(
                            listState!!,
                            orders,
                            navController,
                            refreshing,
                            loadingMore,
                            hasMore,
                            remember(vm) { ViewModelCallback(vm, 2) },
                            remember(appContext) { ContextCallback(appContext, 12) },
                            remember(navController) { NavigationCallback(navController, 3) },
                            remember(vm) { ViewModelValueCallback(vm, 3) },
                            remember(vm) { ViewModelValueCallback(vm, 1) },
                            remember { DialogStateCallback(pageCount, testPlace, owner, picker, 0) },
                            remember { DialogStateCallback(pageCount, testPlace, owner, picker, 1) },
                            remember { DialogStateCallback(pageCount, testPlace, owner, picker, 2) },
                            remember { DialogStateCallback(pageCount, testPlace, owner, picker, 3) },
                            remember { DialogStateCallback(pageCount, testPlace, owner, picker, 4) },
                            remember { DialogStateCallback(pageCount, testPlace, owner, picker, 5) },
                            remember { DialogStateCallback(pageCount, testPlace, owner, picker, 6) },
                            remember { DialogStateCallback(pageCount, testPlace, owner, picker, 7) },
                            remember(vm, navController) { ViewModelNavigationCallback(vm, navController, 0) },
                            remember(navController) { NavigationCallback(navController, 0) },
                            remember(navController) { NavigationCallback(navController, 1) },
                            remember(navController) { NavigationCallback(navController, 2) },
                            remember(vm, navController) { ViewModelNavigationCallback(vm, navController, 1) },
                        )
                    }
                }
            }
        }
    }
*/

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun ColumnScope.InfoContent() {
        // The cast holds only for objects built through the kind 1 constructor.
        val vm = viewModel as BasicInfoViewModel
        val url = urlState!!
        val field = fieldState!!
        val loading = loadingState!!
        val visible = visibleState!!
        val text = textState!!
        val selection = selectionState!!
        val flag = flagState!!
        val dateKey = dateKeyState!!
        val dateFlag = dateFlagState!!
        // Pages and pageTitles are paired by index and both hold five entries in the same order. A
        // new page needs an entry in both lists.
        val pages = listOf(
            Pair("page12", vm.detail.registrationCertificateInfo.page12PhotoUrl),
            Pair("page34", vm.detail.registrationCertificateInfo.page34PhotoUrl),
            Pair("page56", vm.detail.registrationCertificateInfo.page56PhotoUrl),
            Pair("page78", vm.detail.registrationCertificateInfo.page78PhotoUrl),
            Pair("page910", vm.detail.registrationCertificateInfo.page910PhotoUrl),
        )
        val pageTitles = listOf(
            "\u7b2c1\u30012\u9875",
            "\u7b2c3\u30014\u9875",
            "\u7b2c5\u30016\u9875",
            "\u7b2c7\u30018\u9875",
            "\u7b2c9\u300110\u9875",
        )
        // The photo callback is remembered without a key and keeps the four states it captured on
        // first composition.
        PagePhotoSection(
            pages,
            pageTitles,
            remember { PagePhotoCallback(url, field, loading, visible, 1) },
            remember(vm) { InfoFieldCallback(vm, 3) },
        )
        Spacer(Modifier.height(13.dp))
        // The owner region comes from the first available source. First is the vehicle's own
        // region, then the formatted code and name when regionCode is not blank, and otherwise an
        // empty string.
        var ownerRegion = vm.detail.registrationCertificateInfo.ownershipLocation
        if (ownerRegion.isBlank()) {
            // Falls back to the region built from the code and name when no owner region is set.
            ownerRegion = if (!vm.detail.province.isBlank()) {
                formatRegion(vm.detail.province, vm.detail.city)
            } else {
                ""
            }
        }
        SelectField(
            "\u8f66\u8f86\u5f52\u5c5e\u5730",
            false,
            ownerRegion,
            "\u8bf7\u9009\u62e9\u8f66\u8f86\u5f52\u5c5e\u5730",
            true,
            onClick = remember { FieldPickerAction(text, selection, flag, 4) },
        )
        SelectField(
            "\u8f66\u8f86\u68c0\u6d4b\u5730",
            false,
            vm.detail.vehicleLocation,
            "\u8bf7\u9009\u62e9\u8f66\u8f86\u68c0\u6d4b\u5730",
            true,
            onClick = remember { FieldPickerAction(text, selection, flag, 5) },
        )
        // The unknown flag is read from transferCount only once, because remember has no key. A
        // later change to the detail does not reset it; only the field and radio callbacks change
        // it.
        val transferUnknown = remember { mutableStateOf(vm.detail.registrationCertificateInfo.transferCount == "-1") }
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 14.dp).padding(vertical = 24.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text("*", color = RequiredColor, fontSize = 12.sp)
            Text("\u8fc7\u6237\u6b21\u6570", Modifier.width(90.dp), color = LabelColor, fontSize = 12.sp)
            Box(Modifier.weight(1f)) {
                // While unknown is selected the field shows an empty string, so the stored "-1" is
                // never displayed as a count.
                BasicTextField(
                    value = if (!transferUnknown.value) vm.detail.registrationCertificateInfo.transferCount else "",
                    onValueChange = remember(vm) { InfoValueCallback(2, vm, transferUnknown) },
                    modifier = Modifier.width(80.dp).background(Color.Transparent),
                    textStyle = TextStyle(color = TextPrimary, fontSize = 12.sp),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true,
                    decorationBox = { innerTextField ->
                        FieldDecoration(5, vm, transferUnknown).invoke(innerTextField, currentComposer, 0)
                    },
                )
            }
            Text("\u6b21", color = TextPrimary, fontSize = 13.sp)
            Spacer(Modifier.width(8.dp))
            // This toggle uses index 0 and shares transferUnknown with the text field callbacks,
            // so the radio and the field stay in step.
            Row(
                Modifier.clickable(onClick = remember(vm) { RadioToggleAction(vm, transferUnknown, 0) }),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painterResource(if (transferUnknown.value) R.drawable.ic_radio_checked else R.drawable.ic_radio_unchecked),
                    "\u672a\u77e5",
                    Modifier.size(14.dp),
                    tint = Color.Unspecified,
                )
                Spacer(Modifier.width(4.dp))
                Text("\u672a\u77e5", color = TextPrimary, fontSize = 12.sp)
            }
        }
        HorizontalDivider(thickness = 0.5.dp, color = DividerColor)
        // This flag starts selected when no insurance expiry is stored. Like the transfer flag, it
        // is not re-read if the detail changes later.
        val insuranceUnknown = remember { mutableStateOf(vm.detail.compulsoryEndTime.isBlank()) }
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text("\u4ea4\u5f3a\u9669\u6709\u6548\u671f", Modifier.width(90.dp), color = LabelColor, fontSize = 12.sp)
            Row(
                Modifier.clickable(onClick = remember(vm) { RadioToggleAction(vm, insuranceUnknown, 1) }),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painterResource(if (insuranceUnknown.value) R.drawable.ic_radio_checked else R.drawable.ic_radio_unchecked),
                    "\u672a\u77e5",
                    Modifier.size(14.dp),
                    tint = Color.Unspecified,
                )
                Spacer(Modifier.width(4.dp))
                Text("\u672a\u77e5", color = TextPrimary, fontSize = 12.sp)
            }
        }
        // The date selector is drawn only while unknown is not selected.
        if (!insuranceUnknown.value) {
            SelectField(
                "",
                false,
                vm.detail.compulsoryEndTime,
                "\u8bf7\u9009\u62e9\u4ea4\u5f3a\u9669\u6709\u6548\u671f",
                true,
                onClick = remember { DatePickerAction(dateKey, dateFlag, 2) },
            )
        } else {
            // The spacer stands in for the hidden selector and keeps the gap before the divider.
            Spacer(Modifier.height(12.dp))
        }
        HorizontalDivider(thickness = 0.5.dp, color = DividerColor)
        // This flag starts selected when no inspection expiry is stored, and it is read only once.
        val inspectionUnknown = remember { mutableStateOf(vm.detail.annualInspectionValidUntil.isBlank()) }
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text("\u5e74\u68c0\u6709\u6548\u671f", Modifier.width(90.dp), color = LabelColor, fontSize = 12.sp)
            Row(
                Modifier.clickable(onClick = remember(vm) { RadioToggleAction(vm, inspectionUnknown, 2) }),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painterResource(if (inspectionUnknown.value) R.drawable.ic_radio_checked else R.drawable.ic_radio_unchecked),
                    "\u672a\u77e5",
                    Modifier.size(14.dp),
                    tint = Color.Unspecified,
                )
                Spacer(Modifier.width(4.dp))
                Text("\u672a\u77e5", color = TextPrimary, fontSize = 12.sp)
            }
        }
        if (!inspectionUnknown.value) {
            // Both date pickers share dateKey and dateFlag and differ only in their trailing
            // number: 1 here and 2 for insurance. Changing either number changes which date the
            // shared picker targets.
            SelectField(
                "",
                false,
                vm.detail.annualInspectionValidUntil,
                "\u8bf7\u9009\u62e9\u6709\u6548\u671f\u65e5\u671f",
                true,
                onClick = remember { DatePickerAction(dateKey, dateFlag, 1) },
            )
        } else {
            Spacer(Modifier.height(12.dp))
        }
        HorizontalDivider(thickness = 0.5.dp, color = DividerColor)
        // Option values are strings, so they must stay the exact string forms of mortgageFlag. For
        // example, a flag of -1 becomes "-1" and matches the third option.
        val mortgageOptions = listOf(
            Pair("\u5426", "0"),
            Pair("\u662f", "1"),
            Pair("\u672a\u77e5", "-1"),
        )
        // The selection is matched by mortgageFlag.toString(), so a flag value with no matching
        // option string has no matching option.
        RadioOptionField(
            "\u662f\u5426\u62b5\u62bc\u8f66",
            false,
            mortgageOptions,
            vm.detail.registrationCertificateInfo.isMortgage.toString(),
            remember(vm) { InfoFieldCallback(vm, 5) },
        )
    }
}
