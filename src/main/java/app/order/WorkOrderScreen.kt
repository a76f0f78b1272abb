/*
 * Renders the work-order list screen with Jetpack Compose: a search bar, city and status tabs, a
 * paged list of order cards, an auditor-assignment bottom sheet and a reason or confirmation
 * dialog. WorkOrderScreen reads items, counts, errors and sheet flags from OrderViewModel. It
 * keeps the dialog state in remembered MutableStates that the top-level helpers openActionDialog,
 * resetDialogState and setDialogVisible change. Each OrderCard button raises a callback, and
 * OrderListView routes it to a per-item lambda that opens a dialog, opens the assign sheet or
 * calls a navigation helper. Confirming submits through the view model, and dialog state is
 * cleared only once no action is in progress.
 */
package app.order

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.normedor.jcs.R
import android.net.Uri
import com.normedor.jcs.model.OrderFilterSelection
import com.normedor.jcs.model.StoreAuditor
import com.normedor.jcs.model.SessionManager
import com.normedor.jcs.model.StatusDictManager
import com.normedor.jcs.model.VehicleOrderPageItem
import components.ReasonInputDialog
import components.ReportViewDialog
import theme.AppColors
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Small grey pill button used for every card action. When onClick is null no clickable modifier is
 * attached, so the button is drawn but ignores taps. OrderCard passes some callbacks straight
 * through (for example onCancel), so those buttons can be inert. Others are wrapped in a non-null
 * lambda, so those are always tappable even if the wrapped callback is null.
 */
@Composable
fun ActionButton(
    text: String,
    onClick: (() -> Unit)?
) {
    // The clickable is chained after clip and before padding, so the ripple follows the 2dp
    // rounded shape and the padded area is part of the tap target.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(2.dp))
            .background(Color(0xFFF3F4F9))
            .then(
                if (onClick != null) Modifier.clickable { onClick() }
                else Modifier
            )
            .padding(horizontal = 14.dp, vertical = 5.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = text,
            color = AppColors.Secondary,
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * Bottom sheet drawn over the screen for choosing one auditor. It holds no state of its own: the
 * selected id, the loading and assigning flags and the error all come from the caller, and a
 * choice is reported through onSelectAuditor. The caller keeps the selection and decides what
 * confirming does.
 */
@Composable
fun AssignInspectorSheet(
    visible: Boolean,
    auditors: List<StoreAuditor>,
    loading: Boolean,
    assigning: Boolean,
    errorMessage: String?,
    selectedAuditorId: Long?,
    onSelectAuditor: (StoreAuditor) -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // When hidden, nothing is composed at all, so the sheet has no enter or exit animation and no
    // leftover scrim.
    if (!visible) return

    // Full-screen translucent scrim; tapping anywhere on it outside the sheet body calls
    // onDismiss.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0x80000000))
            .clickable { onDismiss() },
        contentAlignment = Alignment.BottomCenter
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp))
                .clickable(enabled = false) {}
                .padding(bottom = 34.dp)
        ) {
            // 标题栏
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 20.dp, end = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "取消",
                    color = Color(0xFF61636F),
                    fontSize = 15.sp,
                    modifier = Modifier.clickable { onDismiss() }
                )
                Text(
                    text = "分配检测师",
                    color = Color.Black,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium
                )
                // The confirm label is enabled and blue only while an auditor is selected and no
                // assignment is running. Without a selection, or while assigning is true, it turns
                // grey and ignores taps, which blocks a second assignment during the first.
                Text(
                    text = "确定",
                    color = if (selectedAuditorId != null && !assigning) Color(0xFF0072FF) else Color(0xFFCCCCCC),
                    fontSize = 15.sp,
                    modifier = Modifier.clickable(enabled = selectedAuditorId != null && !assigning) { onConfirm() }
                )
            }
            Spacer(modifier = Modifier.height(20.dp))

            HorizontalDivider(thickness = 0.5.dp, color = Color(0xFFECEFF4))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = 500.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Branch order matters. A spinner wins while loading. An error replaces the list
                // only when there are no auditors. An empty list without an error shows the
                // placeholder. Only then are rows drawn, so a stale error with a non-empty list
                // falls through to the list and the bottom error text.
                when {
                    loading -> {
                        CircularProgressIndicator(
                            modifier = Modifier
                                .align(Alignment.Center)
                                .padding(32.dp),
                            color = AppColors.Primary
                        )
                    }
                    errorMessage != null && auditors.isEmpty() -> {
                        Text(
                            text = errorMessage,
                            color = AppColors.TextGray,
                            fontSize = 12.sp,
                            modifier = Modifier
                                .align(Alignment.Center)
                                .padding(32.dp)
                        )
                    }
                    auditors.isEmpty() -> {
                        Text(
                            text = "暂无检测师",
                            color = AppColors.TextHint,
                            fontSize = 12.sp,
                            modifier = Modifier
                                .align(Alignment.Center)
                                .padding(32.dp)
                        )
                    }
                    else -> {
                        // The row callback reports only an auditor id. The lambda maps it back to
                        // the StoreAuditor with the same auditorId before calling onSelectAuditor,
                        // so the caller always receives the full object.
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxWidth()
                        ) {
                            // The auditor rows (ActionLambda kind 6): name, a check circle, a divider.
                            app.webview.ActionLambda(auditors, selectedAuditorId, { id: Long -> onSelectAuditor(auditors.first { it.auditorId == id }) }, 6)(this)
                        }
                    }
                }
            }

            // 派单中提示
            if (assigning) {
                // Shown under the list while an assignment request is running; it sits alongside,
                // not instead of, the auditor rows.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(16.dp),
                            color = AppColors.Primary,
                            strokeWidth = 2.dp
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(text = "派单中...", color = AppColors.TextGray, fontSize = 12.sp)
                    }
                }
            }

            // 错误提示
            if (errorMessage != null && auditors.isNotEmpty()) {
                // Complements the branch above: an error is drawn here in red only when auditors
                // are listed, so each error appears in exactly one place.
                Text(
                    text = errorMessage,
                    color = Color.Red,
                    fontSize = 11.sp,
                    modifier = Modifier.padding(horizontal = 18.dp, vertical = 8.dp)
                )
            }
        }
    }
}

/**
 * Horizontally scrolling row of city labels, centred in the full width. The tab at selectedIndex
 * is coloured Primary and the rest gray; a tap reports the index, and the caller owns the
 * selection.
 */
@Composable
fun CityTabs(
    list: List<String>,
    selectedIndex: Int,
    onValueChange: (Int) -> Unit
) {
    Box(modifier = Modifier.fillMaxWidth()) {
        LazyRow(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(start = 15.dp, top = 25.dp, end = 15.dp, bottom = 0.dp),
            horizontalArrangement = Arrangement.spacedBy(20.dp)
        ) {
            itemsIndexed(list) { index, item ->
                Text(
                    text = item,
                    color = if (index == selectedIndex) AppColors.Primary else AppColors.TextGray,
                    fontSize = 13.sp,
                    modifier = Modifier.clickable { onValueChange(index) }
                )
            }
        }
    }
}

/**
 * One label/value line of an order card with optional copy and show/hide icons. The copy icon
 * copies the displayed value itself and then runs onCopy, so a caller can overwrite the clipboard
 * with a different text. The toggle icon only calls onToggle; the masking itself is done by the
 * caller.
 */
@Composable
fun DetailRow(
    label: String,
    value: String,
    showCopy: Boolean = false,
    showToggle: Boolean = false,
    valueVisible: Boolean = true,
    onCopy: (() -> Unit)? = null,
    onToggle: (() -> Unit)? = null
) {
    val context = LocalContext.current
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The label has a fixed 80dp width, so values in consecutive rows line up in one column.
        Text(text = label, color = Color(0xFF979BA8), fontSize = 11.sp, modifier = Modifier.width(80.dp))
        Spacer(modifier = Modifier.width(10.dp))
        Text(text = value, color = Color(0xFF61636F), fontSize = 11.sp)
        if (showCopy) {
            Spacer(modifier = Modifier.width(5.dp))
            // Copy order: the displayed value goes to the clipboard first, then onCopy runs. When
            // onCopy also copies, its text is the one left on the clipboard.
            Image(
                painter = painterResource(R.drawable.ic_copy), contentDescription = "复制",
                modifier = Modifier.size(13.dp)
                    .clickable { copyToClipboard(context,value); onCopy?.invoke() }
            )
        }
        if (showToggle) {
            Spacer(modifier = Modifier.width(10.dp))
            // The icon and its description depend only on valueVisible: true gives ic_lock with
            // "点击查看", false gives ic_look with "点击隐藏".
            Image(
                painter = painterResource(if (valueVisible) R.drawable.ic_lock else R.drawable.ic_look),
                contentDescription = if (valueVisible) "点击查看" else "点击隐藏",
                modifier = Modifier.size(13.dp)
                    .clickable { onToggle?.invoke() }
            )
        }
    }
}

/**
 * Modal prompt shown when the user is not logged in; its only button calls onDismiss, which the
 * screen uses to navigate to the login route.
 */
@Composable
fun LoginRequiredDialog(
    onDismiss: () -> Unit
) {
    // An empty onDismissRequest means back presses and outside taps do nothing, so the dialog can
    // only be left through its confirm button.
    AlertDialog(
        onDismissRequest = {},
        shape = RoundedCornerShape(10.dp),
        confirmButton = {
            TextButton(onClick = { onDismiss() }) {
                Text("去授权", color = Color(0xFF4685FF), fontSize = 15.sp)
            }
        },
        title = {
            Text("提示")
        },
        text = {
            Text("")
        },
        containerColor = AppColors.Surface
    )
}

/**
 * Card for one vehicle order. It derives a status label and colour from assignStatus and
 * workStatus, and masks the VIN by default. It decides which action buttons and menu entries
 * appear from workStatus, the detection-manager role, selfAcceptFlag and startTime. It never acts
 * on its own: every button calls one of its callbacks, except report viewing, which it handles
 * itself through a local dialog.
 */
@Composable
fun OrderCard(
    item: VehicleOrderPageItem,
    navController: NavController,
    onAssign: (() -> Unit)?,
    onReassign: () -> Unit,
    onCancel: (() -> Unit)?,
    onHangUp: (() -> Unit)?,
    onConfirmDepart: (() -> Unit)?,
    onConfirmArrive: (() -> Unit)?,
    onConfirmInspect: (() -> Unit)?,
    onStartInspect: (() -> Unit)?,
    onCloseOrder: (() -> Unit)?,
    onContinueInspect: (() -> Unit)?,
    onDetail: (() -> Unit)?,
    onRestore: (() -> Unit)?,
    onEditReport: (() -> Unit)?,
    onViewReport: (() -> Unit)?,
    onPhoto: (() -> Unit)?,
    onMore: (() -> Unit)?,
    onAction: (() -> Unit)?
) {
    // Per-card UI state, remembered by composition, so VIN visibility and the report dialog reset
    // when the card leaves the lazy list and is composed again.
    var isVinVisible by remember { mutableStateOf(false) }
    var showReport by remember { mutableStateOf(false) }

    val context = LocalContext.current
    val isDetectionManager = SessionManager.isDetectionManager()
    val vin = item.vehicleCode ?: ""
    // A VIN longer than six characters is masked to stars plus its last six characters. For
    // example, a 17-character VIN shows 11 stars and the final 6. A VIN of 6 or fewer characters,
    // or an empty one, is shown as is.
    val displayVin = if (!isVinVisible && vin.length > 6) {
        "*".repeat(maxOf(0, vin.length - 6)) + vin.substring(vin.length - minOf(6, vin.length))
    } else vin

    // Tapping anywhere on the card calls onReassign, which OrderListView wires to actionContent
    // and WorkOrderScreen to OrderNavGraphBuilder(navController, 3).
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onReassign),
        shape = RoundedCornerShape(3.dp),
        colors = CardDefaults.cardColors(containerColor = AppColors.Surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 标题行：工单ID + 状态
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                DetailRow(label = "工单ID", value = item.orderNo ?: "", showCopy = true)
                // Status text. assignStatus 0 with workStatus 10 always reads "待接单". assignStatus
                // 10 with workStatus 10 reads "已派单" for a detection manager and "待接单" for anyone
                // else. Every other pair uses the dictionary name for workStatus, or an empty
                // string when the dictionary has none.
                var statusName: String = if (item.assignStatus == 0 && item.workStatus == 10) {
                    "待接单"
                } else if (item.assignStatus == 10 && item.workStatus == 10)  {
                    if (isDetectionManager) "已派单" else "待接单"
                } else {
                    StatusDictManager.workStatusName(item.workStatus) ?: ""
                }
                // Colour is chosen from workStatus alone, not from the label above. Codes 10, 20
                // and 35 share StatusPending. Codes not listed fall back to StatusDone.
                Text(
                    text = statusName,
                    fontSize = 11.sp,
                    color = when (item.workStatus) {
                        20, 35 -> AppColors.StatusPending
                        30, 40, 50, 60 -> AppColors.StatusActive
                        70 -> AppColors.StatusAlert
                        55, 80, 90, 100, 110, 120 -> AppColors.StatusDone
                        10 -> AppColors.StatusPending
                        else -> AppColors.StatusDone
                    }
                )
            }

            Spacer(modifier = Modifier.height(12.dp))

            // 分割线
            HorizontalDivider(thickness = 0.5.dp, color = AppColors.Secondary)

            Spacer(modifier = Modifier.height(12.dp))

            // 车辆信息下半场：图片 + 品牌型号 + 标签
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top
            ) {
                // 车辆图片
                Image(
                    painter = painterResource(R.drawable.ic_car),
                    contentDescription = "车辆图片",
                    modifier = Modifier
                        .size(width = 80.dp, height = 52.dp)
                )

                Spacer(modifier = Modifier.width(10.dp))

                // 车辆品牌型号 + 标签
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top
                ) {
                    Text(
                        text = item.brandModel ?: "",
                        color = AppColors.TextGray,
                        fontSize = 13.sp,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                    Spacer(modifier = Modifier.height(7.dp))
                    Row(horizontalArrangement = Arrangement.spacedBy(6.dp),
                            verticalAlignment = Alignment.Top) {
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(1.5.dp))
                                .border(0.5.dp, AppColors.StatusActive, RoundedCornerShape(1.5.dp))
                                .padding(horizontal = 3.dp, vertical = 2.dp)
                        ) {
                            // detectionMethod 1 shows "到店检测"; any other value, including null,
                            // shows "上门检测". The same test picks the store or address row further
                            // down.
                            Text(
                                text = if (item.detectionMethod == 1) "到店检测" else "上门检测",
                                color = AppColors.StatusActive,
                                fontSize = 8.sp
                            )
                        }
                        // 套餐标签，不为空时才展示
                        val packageName = item.packageName?.takeIf { it.isNotEmpty() }
                        // The package tag is added only for a non-null, non-empty packageName, so
                        // the tag row may hold just the detection-method tag.
                        packageName?.let { pkg ->
                            Box(
                                modifier = Modifier
                                    .clip(RoundedCornerShape(1.5.dp))
                                    .border(0.5.dp, AppColors.Primary, RoundedCornerShape(1.5.dp))
                                    .padding(horizontal = 3.dp, vertical = 2.dp)
                            ) {
                                Text(
                                    text = pkg,
                                    color = AppColors.Primary,
                                    fontSize = 8.sp
                                )
                            }
                        }
                    }
                }
            }

            Spacer(modifier = Modifier.height(15.dp))

            // valueVisible is passed inverted. While the VIN is masked the row shows ic_lock, and
            // a tap reveals it. Copying puts the shown, possibly masked, text first and then the
            // full vin, so the clipboard ends up with the unmasked VIN.
            DetailRow(
                label = "VIN",
                value = displayVin,
                showCopy = true,
                showToggle = true,
                valueVisible = !isVinVisible,
                onCopy = { copyToClipboard(context, vin) },
                onToggle = { isVinVisible = !isVinVisible }
            )

            Spacer(modifier = Modifier.height(15.dp))

            // 上门地址或城市门店
            if (item.detectionMethod == 1) {
                // 到店检测：显示城市门店
                DetailRow(label = "城市门店", value = item.storeFullName ?: "")
            } else {
                // 上门检测：显示上门地址
                val city = item.serviceCity ?: ""
                val addr = item.serviceAddress ?: ""
                // Both parts default to empty, so a missing city or address still yields the "·"
                // separator, for example "·" alone when both are null.
                DetailRow(
                    label = "上门地址",
                    value = "$city·$addr"
                )
            }

            Spacer(modifier = Modifier.height(15.dp))

            // The row shows "name·phone", but onCopy runs after the row's own copy, so only the
            // phone number is left on the clipboard.
            DetailRow(
                label = "联系人和手机",
                value = "${item.contactName ?: ""}·${item.contactPhone ?: ""}",
                showCopy = true,
                onCopy = { copyToClipboard(context, item.contactPhone ?: "") }
            )

            Spacer(modifier = Modifier.height(15.dp))

            DetailRow(label = "预约时间", value = item.appointmentTime ?: "")

            // Inspector, reviewer and reject-reason rows appear only when their text is non-empty,
            // each with its own leading spacer so hidden rows leave no gap.
            if (!item.inspectorName.isNullOrEmpty()) {
                Spacer(modifier = Modifier.height(15.dp))
                DetailRow(label = "检测师", value = item.inspectorName ?: "")
            }


            Spacer(modifier = Modifier.height(15.dp))

            DetailRow(label = "创建时间", value = item.createTime ?: "")

            if (!item.reviewerName.isNullOrEmpty()) {
                Spacer(modifier = Modifier.height(15.dp))
                DetailRow(label = "复核师", value = item.reviewerName ?: "")
            }

            if (!item.rejectReason.isNullOrEmpty()) {
                Spacer(modifier = Modifier.height(15.dp))
                DetailRow(label = "复核驳回原因", value = item.rejectReason ?: "")
            }

            // 操作区：检测经理只在待接单或自接单时可操作
            if ((!isDetectionManager || item.workStatus == 10 || item.selfAcceptFlag == 1) &&
                item.workStatus in listOf(10, 20, 30, 35, 40, 50, 55, 60, 70)
            ) {
                // Worked case: a detection manager viewing workStatus 20 with selfAcceptFlag 0
                // gets no action area. A non-manager viewing the same order gets it, because
                // status 20 is in the allowed list.
                Spacer(modifier = Modifier.height(15.dp))
                HorizontalDivider(thickness = 0.5.dp, color = AppColors.Secondary)
                Spacer(modifier = Modifier.height(10.dp))
                // The menu state is created inside the if, so it is dropped whenever the card's
                // action area stops being shown.
                var menuExpanded by remember { mutableStateOf(false) }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box {
                        // For 60 and 70 a text link replaces the more-menu button. It is enabled
                        // only when onAction is non-null, and OrderListView always supplies one.
                        if (item.workStatus == 60 || item.workStatus == 70) {
                            Text(
                                text = "联系复核",
                                modifier = Modifier
                                    .clip(RoundedCornerShape(2.dp))
                                    .clickable(enabled = onAction != null) { onAction?.invoke() }
                                    .padding(vertical = 8.dp),
                                color = AppColors.Primary,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Medium
                            )
                        }
                        // The more-menu button is hidden for 55, 60 and 70. In those states
                        // menuExpanded can never become true, so the DropdownMenu below stays
                        // closed.
                        if (item.workStatus != 55 && item.workStatus != 60 && item.workStatus != 70) {
                            Box(
                                modifier = Modifier
                                    .clip(RoundedCornerShape(2.dp))
                                    .background(Color(0xFFF3F4F9))
                                    .clickable { menuExpanded = true }
                                    .padding(horizontal = 12.dp, vertical = 8.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                Image(
                                    painter = painterResource(R.drawable.ic_more),
                                    contentDescription = "更多操作",
                                    modifier = Modifier.size(16.dp)
                                )
                            }
                        }
                        // Menu wiring: "取消工单" calls onConfirmDepart, which the screen turns into
                        // the Cancel reason dialog. "挂起工单" calls onConfirmArrive, which becomes
                        // the HangUp dialog. "工单详情" calls onReassign, the same action as tapping
                        // the card. Each item closes the menu first.
                        DropdownMenu(
                            expanded = menuExpanded,
                            onDismissRequest = { menuExpanded = false }
                        ) {
                            DropdownMenuItem(
                                text = { Text("取消工单") },
                                onClick = {
                                    menuExpanded = false
                                    onConfirmDepart?.invoke()
                                }
                            )
                            DropdownMenuItem(
                                text = { Text("挂起工单") },
                                onClick = {
                                    menuExpanded = false
                                    onConfirmArrive?.invoke()
                                }
                            )
                            DropdownMenuItem(
                                text = { Text("工单详情") },
                                onClick = {
                                    menuExpanded = false
                                    onReassign()
                                }
                            )
                        }
                    }
                    // Buttons are added left to right in the order of these checks, so for one
                    // status several can appear together. Status 50, for example, shows "挂起工单",
                    // "关闭工单" and "继续检测".
                    Row(horizontalArrangement = Arrangement.spacedBy(5.dp)) {
                        if (item.workStatus == 10) {
                            // For status 10 a manager gets "派单" when assignStatus is 0 and "改派"
                            // when it is 10, followed by "接起工单" for everyone. These three pass
                            // their callback directly, so a null callback leaves the button inert.
                            if (isDetectionManager && item.assignStatus == 0) {
                                ActionButton("派单", onCancel)
                            }
                            if (isDetectionManager && item.assignStatus == 10) {
                                ActionButton("改派", onHangUp)
                            }
                            ActionButton("接起工单", onConfirmInspect)
                        }
                        // The cancel button needs all three checks. For example, a manager viewing
                        // status 30 whose startTime was 15 minutes ago sees it, and at 25 minutes
                        // it is gone. A missing or unparsable startTime counts as within the
                        // window.
                        if (isWithinLastTwentyMinutes(item.startTime) && isDetectionManager &&
                            item.workStatus in listOf(20, 30, 35, 40, 55)
                        ) {
                            ActionButton("取消工单") { onConfirmDepart?.invoke() }
                        }
                        // Statuses 20 through 50 in this list can be hung up from the row; the
                        // menu offers the same action through onConfirmArrive.
                        if (item.workStatus in listOf(20, 30, 35, 40, 50)) {
                            ActionButton("挂起工单") { onConfirmArrive?.invoke() }
                        }
                        if (item.workStatus == 20) {
                            ActionButton("确认出发") { onStartInspect?.invoke() }
                        }
                        if (item.workStatus == 30) {
                            ActionButton("确认到达") { onCloseOrder?.invoke() }
                        }
                        if (item.workStatus == 35) {
                            ActionButton("已接车") { onContinueInspect?.invoke() }
                        }
                        if (item.workStatus == 40) {
                            ActionButton("开始检测") { onEditReport?.invoke() }
                        }
                        // Status 50 gets two buttons, close through onDetail and continue through
                        // onViewReport, routed to the Close dialog and to OrderNavGraphBuilder(…,
                        // 0) respectively.
                        if (item.workStatus == 50) {
                            ActionButton("关闭工单") { onDetail?.invoke() }
                        }
                        if (item.workStatus == 50) {
                            ActionButton("继续检测") { onViewReport?.invoke() }
                        }
                        if (item.workStatus in listOf(55, 60, 70)) {
                            ActionButton("工单详情") { onMore?.invoke() }
                        }
                        if (item.workStatus == 55) {
                            ActionButton("复原工单") { onRestore?.invoke() }
                        }
                        if (item.workStatus == 70) {
                            ActionButton("修改报告") { onPhoto?.invoke() }
                        }
                    }
                }
            }

            // Status 80 is outside the allowed list above, so it gets its own footer with details
            // and report viewing regardless of role.
            if (item.workStatus == 80) {
                Spacer(modifier = Modifier.height(15.dp))
                HorizontalDivider(thickness = 0.5.dp, color = AppColors.Secondary)
                Spacer(modifier = Modifier.height(10.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(5.dp, Alignment.End)
                ) {
                    ActionButton("工单详情") { onMore?.invoke() }
                    ActionButton("查看报告") { showReport = true }
                }
                // The dialog is given the package name and two URL providers built by
                // reportUrlProvider with arguments 1 and 0. The first route callback copies the
                // link, closes the dialog and navigates. The second closes and navigates without
                // copying. The last only closes.
                if (showReport) {
                    ReportViewDialog(
                        item.packageName ?: "",
                        reportUrlProvider(item, 1)::urlForLanguage,
                        reportUrlProvider(item, 0)::urlForLanguage,
                        { route, link ->
                            copyToClipboard(context, link)
                            // showReport is cleared before navigating, so the dialog is not shown
                            // again if this card is recomposed when the user comes back.
                            showReport = false
                            navController.navigate(route)
                        },
                        { route, _ ->
                            showReport = false
                            navController.navigate(route)
                        },
                        { showReport = false }
                    )
                }
            }
        }
    }
}

/**
 * Lazy list of OrderCards plus optional loading rows. For each card it binds the item into the
 * card's parameterless callbacks. The names are remapped: onAssign goes to statusContent,
 * onReassign to actionContent, onCancel to mediaContent, onHangUp to emptyContent, onConfirmDepart
 * to detailContent and onConfirmArrive to photoContent. The remaining callbacks keep their names.
 * The caller's listState is used, so WorkOrderScreen can watch scrolling for paging.
 */
@Composable
fun OrderListView(
    state: LazyListState,
    list: List<VehicleOrderPageItem>,
    navController: NavController,
    showHeader: Boolean,
    showFooter: Boolean,
    loadingMore: Boolean,
    headerContent: () -> Unit,
    statusContent: (VehicleOrderPageItem) -> Unit,
    actionContent: (VehicleOrderPageItem) -> Unit,
    mediaContent: (VehicleOrderPageItem) -> Unit,
    emptyContent: (VehicleOrderPageItem) -> Unit,
    detailContent: (VehicleOrderPageItem) -> Unit,
    photoContent: (VehicleOrderPageItem) -> Unit,
    onConfirmInspect: (VehicleOrderPageItem) -> Unit,
    onStartInspect: (VehicleOrderPageItem) -> Unit,
    onCloseOrder: (VehicleOrderPageItem) -> Unit,
    onContinueInspect: (VehicleOrderPageItem) -> Unit,
    onDetail: (VehicleOrderPageItem) -> Unit,
    onRestore: (VehicleOrderPageItem) -> Unit,
    onEditReport: (VehicleOrderPageItem) -> Unit,
    onViewReport: (VehicleOrderPageItem) -> Unit,
    onPhoto: (VehicleOrderPageItem) -> Unit,
    onMore: (VehicleOrderPageItem) -> Unit,
    onAction: (VehicleOrderPageItem) -> Unit
) {
    LazyColumn(
        state = state,
        modifier = Modifier
            .fillMaxSize(),
        contentPadding = PaddingValues(start = 15.dp, top = 0.dp, end = 15.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        // 首屏加载中
        if (showHeader && list.isEmpty()) {
            // The first-load spinner appears only when requested and the list is still empty;
            // WorkOrderScreen passes showHeader = false, so it is never shown from there.
            item {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(32.dp),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(color = AppColors.Primary)
                }
            }
        }

        // 列表项
        items(list) { item ->
            OrderCard(
                item = item,
                navController = navController,
                onAssign = { statusContent(item) },
                onReassign = { actionContent(item) },
                onCancel = { mediaContent(item) },
                onHangUp = { emptyContent(item) },
                onConfirmDepart = { detailContent(item) },
                onConfirmArrive = { photoContent(item) },
                onConfirmInspect = { onConfirmInspect(item) },
                onStartInspect = { onStartInspect(item) },
                onCloseOrder = { onCloseOrder(item) },
                onContinueInspect = { onContinueInspect(item) },
                onDetail = { onDetail(item) },
                onRestore = { onRestore(item) },
                onEditReport = { onEditReport(item) },
                onViewReport = { onViewReport(item) },
                onPhoto = { onPhoto(item) },
                onMore = { onMore(item) },
                onAction = { onAction(item) }
            )
        }

        // 加载更多指示器
        if (showFooter && loadingMore) {
            // The footer spinner needs both showFooter and loadingMore, so it appears only while a
            // further page is being fetched.
            item {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        color = AppColors.Primary,
                        strokeWidth = 2.dp
                    )
                }
            }
        }
    }
}

/**
 * Search input with a hint, plus a filter link. Typing is reported through onKeywordChange, and
 * the keyboard's search action calls onSearch. isDetectionManager only picks the filter link's
 * colour: Primary when true, Secondary otherwise.
 */
@Composable
fun SearchBar(
    keyword: String,
    isDetectionManager: Boolean,
    onKeywordChange: (String) -> Unit,
    onSearch: () -> Unit,
    onFilterClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 15.dp, end = 15.dp, top = 10.dp)
            .height(35.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // 搜索输入框
        Box(
            modifier = Modifier
                .weight(1f)
                .height(35.dp)
                .background(AppColors.Surface, RoundedCornerShape(3.dp))
                .border(1.dp, AppColors.Border, RoundedCornerShape(3.dp))
                .padding(horizontal = 10.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            Row (verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(R.drawable.sousuo),
                    contentDescription = "搜索",
                    modifier = Modifier.size(13.dp)
                )
                Spacer(modifier = Modifier.width(10.dp))
                // A single-line field with an IME Search action, so the keyboard shows a search
                // key that triggers onSearch instead of inserting a newline.
                BasicTextField(
                    value = keyword,
                    onValueChange = onKeywordChange,
                    modifier = Modifier.weight(1f),
                    enabled = true,
                    textStyle = TextStyle.Default.copy(color = Color.Black, fontSize = 12.sp),
                    singleLine = true
                    ,keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search)
                    ,keyboardActions = KeyboardActions(onSearch = {onSearch()}),
                    decorationBox = { innerTextField ->
                        Box(contentAlignment = Alignment.CenterStart) {
                            // The hint is drawn under the inner text field only while keyword is
                            // empty, and it disappears on the first typed character.
                            if (keyword.isEmpty()) {
                                Text(text = "搜索", color = AppColors.TextHint, fontSize = 12.sp)
                            }
                            innerTextField()
                        }
                    }
                )
            }
        }
        Spacer(modifier = Modifier.width(10.dp))
        // 筛选
        Text(
            text = "筛选", color = if (isDetectionManager) AppColors.Primary else AppColors.Secondary, fontSize = 15.sp,
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .clickable { onFilterClick() }
                .padding(horizontal = 4.dp, vertical = 2.dp)
        )
    }
}

/**
 * Row of status tabs with optional counts. list1 is read by index alongside list, so a count shows
 * as "name(count)" only where list1 has an entry at that index. A shorter or empty list1 leaves
 * those tabs bare. A selectedIndex of null or -1 highlights none.
 */
@Composable
fun StatusTabs(
    list: List<String>,
    list1: List<String>,
    selectedIndex: Int?,
    onValueChange: (Int) -> Unit
) {
    // With no status names the tab row is skipped entirely, including its top padding.
    if (list.isEmpty()) return
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 15.dp, top = 14.dp, end = 15.dp),
        horizontalArrangement = Arrangement.spacedBy(15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        itemsIndexed(list) { index, item ->
            val count = list1.getOrNull(index)
            // Example: name "全部" with count "12" at the same index renders "全部(12)".
            Text(
                text = if (count != null) "$item($count)" else item,
                color = if (index == selectedIndex) AppColors.Primary else AppColors.TextHint,
                fontSize = 14.sp,
                modifier = Modifier.clickable { onValueChange(index) }
            )
        }
    }
}

/**
 * Entry screen for the order list. It wires session checks, filter and tab hand-offs from other
 * screens, paging, search and error snackbars to OrderViewModel. It also owns the dialog state:
 * dialogType, pendingItem, inputText and isDialogVisible. Card actions either open a
 * ReasonInputDialog through openActionDialog, open the assign sheet, or call OrderNavGraphBuilder
 * / OrderItemActionHandler. The sheet and the dialog are composed after the Scaffold so they draw
 * above it.
 */
@Composable
fun WorkOrderScreen(navController: NavController, viewModel: OrderViewModel = viewModel()) {

    val context = LocalContext.current
    val listState = rememberLazyListState()
    val isLogin = SessionManager.isLogin()
    val isDetectionManager = SessionManager.isDetectionManager()
    // The city tab labels, starting with the single entry "全部". The state is handed to
    // viewModel.checkLogin, which may replace it; CityTabs reads it on every recomposition.
    val selectedState: MutableState<List<String>> = remember { mutableStateOf(listOf("全部")) }

    // 未登录弹窗
    if (isLogin == false) {
        // Composed on every recomposition while the session is not logged in; its only way out is
        // navigating to the "login" route.
        LoginRequiredDialog(
            onDismiss = { navController.navigate("login") }
        )
    }

    // Runs on first composition and again whenever the login flag read from SessionManager changes
    // between recompositions.
    LaunchedEffect(isLogin) {
        viewModel.checkLogin(isLogin, selectedState)
    }

    // The filter screen hands its choice back on this entry under "orderFilter".
    val filterHandle = navController.currentBackStackEntry?.savedStateHandle
    // Keyed on the handle, so collection restarts when the current back-stack entry changes. Null
    // values, including the initial one, are ignored, and only a real selection reaches
    // applyFilter.
    LaunchedEffect(filterHandle) {
        filterHandle?.getStateFlow<OrderFilterSelection?>("orderFilter", null)?.collect { if (it != null) viewModel.applyFilter(it) }
    }
    // The H5 page's popToHomePage names a status tab here under "switchToWorkOrderStatus". It is
    // selected once the first page has brought the counts (the status dictionary is loaded by then),
    // and then removed.
    val switchTo = filterHandle?.getStateFlow<String?>("switchToWorkOrderStatus", null)?.collectAsState()?.value
    LaunchedEffect(switchTo, viewModel.statusFilters.value.isEmpty()) {
        if (switchTo == null || viewModel.statusFilters.value.isEmpty()) return@LaunchedEffect
        // The tab is matched by its display name against the status dictionary. When no name
        // matches, nothing is switched, but the key is still removed, so a bad name is tried only
        // once.
        StatusDictManager.workStatusFilterList().find { it.name == switchTo }?.let { OrderCallback(2, viewModel)(it.code) }
        filterHandle.remove<String>("switchToWorkOrderStatus")
    }

    // When this screen leaves composition, or navController changes, the view model is told
    // through onScreenDrop.
    DisposableEffect(navController) {
        onDispose {
            viewModel.onScreenDrop()
        }
    }

    // True when the last visible row is the last row of the list and no page is loading. Example:
    // with 20 rows, a last visible index of 19 gives 19 ≥ 19. With no rows laid out, 0 ≥ -1 also
    // holds, so the value is true whenever loadingMore is false.
    val shouldLoadMore = remember {
        derivedStateOf {
            val lastVisibleIndex = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            !viewModel.loadingMore.value && lastVisibleIndex >= listState.layoutInfo.totalItemsCount - 1
        }
    }
    // Keyed on the boolean, so loadMore runs once per change from false to true rather than on
    // every scroll frame.
    LaunchedEffect(shouldLoadMore.value) {
        if (shouldLoadMore.value) viewModel.loadMore()
    }

    val searchKeyword = rememberSaveable { mutableStateOf("") }
    // Every keyword change, and the first composition with the saved keyword, triggers a search.
    // The IME search key calls search again with the same text.
    LaunchedEffect(searchKeyword.value) {
        viewModel.search(searchKeyword.value)
    }

    val snackbarHostState = remember { SnackbarHostState() }
    val errorMessage = viewModel.errorMessage.value
    if (errorMessage != null) {
        // showSnackbar suspends until the snackbar is dismissed, so the error is cleared only
        // afterwards. If the message changes first, this effect is cancelled and restarted with
        // the new text.
        LaunchedEffect(errorMessage) {
            snackbarHostState.showSnackbar(errorMessage)
            viewModel.clearError()
        }
    }

    val selectedAuditorId = remember { mutableStateOf<Long?>(null) }
    val showAssignSheet = viewModel.showAssignSheet.value
    // Each time the sheet opens, the previous selection is dropped and the auditor list is fetched
    // again.
    LaunchedEffect(showAssignSheet) {
        if (showAssignSheet) {
            selectedAuditorId.value = null
            viewModel.loadAuditors()
        }
    }

    // Shared dialog state. A dialogType other than None shows the dialog. pendingItem is the order
    // acted on, and it is also read by the assign sheet. inputText holds the typed reason.
    // isDialogVisible is passed to the dialog as its error flag.
    val dialogType = remember { mutableStateOf(ActionType.None) }
    val pendingItem = remember { mutableStateOf<VehicleOrderPageItem?>(null) }
    val inputText = remember { mutableStateOf("") }
    val isDialogVisible = remember { mutableStateOf(false) }

    Scaffold(
        containerColor = AppColors.Background,
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues = innerPadding),
            verticalArrangement = Arrangement.Top
        ) {
            // Here the flag is true when any of startTime, endTime, orderNumber or driverName is
            // set in the view model, so the filter link turns Primary while such a value is
            // present.
            SearchBar(
                keyword = searchKeyword.value,
                isDetectionManager = viewModel.startTime.value != null || viewModel.endTime.value != null ||
                    !viewModel.orderNumber.value.isNullOrBlank() || !viewModel.driverName.value.isNullOrBlank(),
                onKeywordChange = { searchKeyword.value = it },
                onSearch = { viewModel.search(searchKeyword.value) },
                onFilterClick = { viewModel.openFilter(navController) }
            )
            // The city tab callback is OrderCallback(0, viewModel); status tabs below use
            // OrderCallback(2, viewModel) with a status code.
            CityTabs(selectedState.value, viewModel.selectedTab.intValue, OrderCallback(0, viewModel))
            // Each status tab shows its count from the last first-page load; "全部" counts under code 0.
            val statusList = StatusDictManager.workStatusFilterList()
            val counts = viewModel.statusFilters.value
            // Counts are aligned to statusList by index. A status with a null code is looked up as
            // 0, and a status missing from the counts shows 0. With no counts loaded, the tabs
            // show names only. The selected index is found by comparing each code to
            // viewModel.statusFilter.
            StatusTabs(
                statusList.map { it.name ?: "" },
                if (counts.isEmpty()) emptyList() else statusList.map { s -> (counts.find { it.workStatus == (s.code ?: 0) }?.count ?: 0).toString() },
                statusList.indexOfFirst { it.code == viewModel.statusFilter.value },
                { OrderCallback(2, viewModel)(statusList[it].code) }
            )
            Spacer(Modifier.height(14.dp))
            val loadError = viewModel.errorMessage.value
            // With no items the list is replaced by a centred message: the current error with a
            // retry button, or the placeholder text. Because the error is cleared after its
            // snackbar, the error text here lasts only as long as the snackbar.
            if (viewModel.items.isEmpty()) {
                Column(Modifier.fillMaxSize(), Arrangement.Center, Alignment.CenterHorizontally) {
                    Text(loadError ?: "\u6682\u65e0\u5de5\u5355", color = if (loadError != null) Color.Red else AppColors.TextGray, fontSize = 12.sp)
                    if (loadError != null) TextButton(onClick = { viewModel.refresh() }) { Text("重试", color = AppColors.Primary) }
                }
            } else
            OrderListView(
                state = listState,
                list = viewModel.items,
                navController = navController,
                showHeader = false,
                showFooter = true,
                loadingMore = viewModel.loadingMore.value,
                headerContent = {},
                statusContent = {},
                actionContent = { OrderNavGraphBuilder(navController as NavHostController, 3)(it) },
                mediaContent = { order ->
                    pendingItem.value = order
                    viewModel.openAssignSheet(order)
                },
                emptyContent = { order ->
                    openActionDialog(dialogType, pendingItem, inputText, isDialogVisible, ActionType.Reason, order)
                },
                detailContent = { order ->
                    openActionDialog(dialogType, pendingItem, inputText, isDialogVisible, ActionType.Cancel, order)
                },
                photoContent = { order ->
                    openActionDialog(dialogType, pendingItem, inputText, isDialogVisible, ActionType.HangUp, order)
                },
                onConfirmInspect = { order ->
                    openActionDialog(dialogType, pendingItem, inputText, isDialogVisible, ActionType.Accept, order)
                },
                onStartInspect = { order ->
                    openActionDialog(dialogType, pendingItem, inputText, isDialogVisible, ActionType.Depart, order)
                },
                onCloseOrder = { order ->
                    openActionDialog(dialogType, pendingItem, inputText, isDialogVisible, ActionType.Arrive, order)
                },
                onContinueInspect = { order ->
                    openActionDialog(dialogType, pendingItem, inputText, isDialogVisible, ActionType.PickUp, order)
                },
                onDetail = { order ->
                    openActionDialog(dialogType, pendingItem, inputText, isDialogVisible, ActionType.Close, order)
                },
                onRestore = { order ->
                    openActionDialog(dialogType, pendingItem, inputText, isDialogVisible, ActionType.Restore, order)
                },
                onEditReport = { OrderItemActionHandler(viewModel, navController as NavHostController, 0)(it) },
                onViewReport = { OrderNavGraphBuilder(navController as NavHostController, 0)(it) },
                onPhoto = { OrderNavGraphBuilder(navController as NavHostController, 1)(it) },
                onMore = { OrderNavGraphBuilder(navController as NavHostController, 2)(it) },
                onAction = { OrderItemActionHandler(viewModel, navController as NavHostController, 1)(it) }
            )
        }
    }

    // Always composed, with visibility taken from the view model. pendingItem was set by
    // mediaContent when "派单" was tapped. The selected auditor id lives in this screen, so it
    // survives recomposition and is reset only when the sheet opens.
    AssignInspectorSheet(
        visible = viewModel.showAssignSheet.value,
        auditors = viewModel.auditors.value,
        loading = viewModel.auditorsLoading.value,
        assigning = viewModel.assigning.value,
        errorMessage = viewModel.assignError.value,
        selectedAuditorId = selectedAuditorId.value,
        onSelectAuditor = { selectedAuditorId.value = it.auditorId },
        onConfirm = {
            val auditorId = selectedAuditorId.value
            if (auditorId != null) {
                // The reason sent is whatever inputText currently holds. The following reset
                // clears pendingItem, inputText and dialogType only if no action is in progress at
                // that moment.
                viewModel.assignInspector(pendingItem.value, auditorId, inputText.value)
                resetDialogState(viewModel, dialogType, pendingItem, inputText, isDialogVisible)
            }
        },
        onDismiss = { viewModel.hideAssignSheet() }
    )

    // The dialog exists only while dialogType is not None. The title and placeholder are chosen
    // per type below, and the message is null for the reason-entry types.
    if (dialogType.value != ActionType.None) {
        val dialogTitle = when(dialogType.value) {
            ActionType.None -> ""
            ActionType.Cancel -> "取消工单"
            ActionType.HangUp -> "挂起工单"
            ActionType.Accept, ActionType.Depart, ActionType.Arrive, ActionType.PickUp, ActionType.Restore -> "提示"
            ActionType.Reason -> "改派原因"
            ActionType.Close -> "关闭工单"
        }
        val dialogContent = when(dialogType.value) {
            ActionType.Accept -> "确定接起该工单吗？"
            ActionType.Depart -> "确认已出发吗？"
            ActionType.Arrive -> "确认已到达吗？"
            ActionType.PickUp -> "确定已接车吗？"
            ActionType.Restore -> "确认复原工单吗？"
            else -> null
        }
        val dialogMsg = when(dialogType.value) {
            ActionType.Cancel -> "请输入取消工单原因"
            ActionType.HangUp -> "请输入挂起工单原因"
            ActionType.Reason -> "请输入改派原因"
            ActionType.Close -> "请输入关闭工单原因"
            else -> ""
        }
        // Read during composition, so the confirm label switches to "处理中..." only when the view
        // model's progress state triggers a recomposition.
        val isProcessing = viewModel.isActionInProgress()
        val confirmText = if (isProcessing) "处理中..." else "确定"
        ReasonInputDialog(
            title = dialogTitle,
            message = dialogContent,
            inputText = inputText.value,
            isError = isDialogVisible.value,
            placeholder = dialogMsg,
            confirmText = confirmText,
            onInputChange = {
                inputText.value = it
                setDialogVisible(isDialogVisible, false)
            },
            onConfirm = {
                val order = pendingItem.value
                val type = dialogType.value
                val needReason = type == ActionType.Cancel || type == ActionType.HangUp ||
                        type == ActionType.Reason || type == ActionType.Close
                if (order != null) {
                    // Cancel, HangUp, Reason and Close need non-blank text. Whitespace-only input
                    // only sets the error flag and keeps the dialog open. The other types submit
                    // at once, and a null pendingItem makes confirm do nothing.
                    if (needReason && inputText.value.isBlank()) {
                        setDialogVisible(isDialogVisible, true)
                    } else {
                        // The completion lambda resets the dialog state; the role flag is passed
                        // so the view model can treat managers differently.
                        viewModel.submitAction(type, order, inputText.value, isDetectionManager) {
                            resetDialogState(viewModel, dialogType, pendingItem, inputText, isDialogVisible)
                        }
                    }
                }
            },
            onDismiss = { resetDialogState(viewModel, dialogType, pendingItem, inputText, isDialogVisible) }
        )
    }
}

/**
 * Clears all four dialog states, which hides the dialog because dialogType becomes None. It is
 * used for dismiss, after a submit completes, and after an assignment.
 */
fun resetDialogState(viewModel: OrderViewModel, dialogType: MutableState<ActionType>, pendingItem: MutableState<VehicleOrderPageItem?>, inputText: MutableState<String>, isDialogVisible: MutableState<Boolean>) {
    // While an action is running the reset is skipped, so dismissing mid-request leaves the dialog
    // and its pending order in place. The submit's completion callback resets it again later.
    if (viewModel.isActionInProgress()) return
    dialogType.value = ActionType.None
    pendingItem.value = null
    inputText.value = ""
    setDialogVisible(isDialogVisible, false)
}

/**
 * Writes the flag that ReasonInputDialog receives as isError; true marks the reason field as
 * invalid.
 */
fun setDialogVisible(isDialogVisible: MutableState<Boolean>, visible: Boolean) {
    isDialogVisible.value = visible
}

/**
 * Opens the dialog for one order. Setting dialogType to anything but None makes WorkOrderScreen
 * compose ReasonInputDialog on the next recomposition. Text left over from a previous dialog is
 * cleared.
 */
fun openActionDialog(
    dialogType: MutableState<ActionType>,
    pendingItem: MutableState<VehicleOrderPageItem?>,
    inputText: MutableState<String>,
    isDialogVisible: MutableState<Boolean>,
    type: ActionType,
    item: VehicleOrderPageItem
) {
    // remember 里声明好 state，然后这里赋值触发弹窗
    dialogType.value = type
    // The order is stored alongside the type so onConfirm can submit it; the error flag is reset
    // so a new dialog never opens already marked invalid.
    pendingItem.value = item
    inputText.value = ""
    setDialogVisible(isDialogVisible, false)
}

/**
 * Replaces the system clipboard's primary clip with plain text. Two calls in a row leave only the
 * second text.
 */
@SuppressLint("ServiceCast")
fun copyToClipboard(context: Context, text: String) {
    // The cast assumes the service returned for CLIPBOARD_SERVICE is the android.content
    // ClipboardManager imported here.
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText("label", text)
    clipboard.setPrimaryClip(clip)
}

/**
 * True when time is at most 20 minutes (1,200,000 ms) in the past. A time 15 minutes ago gives
 * 900,000 ms and true; 25 minutes ago gives 1,500,000 ms and false. A future time gives a negative
 * difference and is also true.
 */
fun isWithinLastTwentyMinutes(time: String?): Boolean {
    // A null or blank time is treated as within the window, so the cancel button stays available
    // when startTime is missing.
    if (time.isNullOrBlank()) return true
    return try {
        val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        // The pattern is "yyyy-MM-dd HH:mm:ss", read in the device's default time zone. A null
        // parse result, like any exception from parsing, also yields true.
        val date = df.parse(time) ?: return true
        // The difference is in milliseconds; 20 * 60 * 1000 stays well inside Int range, so the
        // comparison with the Long difference cannot overflow.
        System.currentTimeMillis() - date.time <= 20 * 60 * 1000
    } catch (e: Exception) { true }
}
