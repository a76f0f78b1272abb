/*
 * Lays out the detection item list from DetectionListViewModel state: a report-major tab bar, a
 * position column, an item column and the must-see dialog. Effects keyed on the order id, the
 * positions list and the two message states restart their jobs whenever a key changes. A "refresh"
 * flag on this entry's saved state reloads the chosen position. Clicks and list content come from
 * objects picked by an integer kind.
 */
package app.detection2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.webview.ActionLambda
import app.webview.ComposeSwitchLambda
import com.normedor.jcs.model.DetectionItem
import com.normedor.jcs.model.ReportMajor

/**
 * SelectedColor marks the current tab, the current position and the top-bar button; TextColor the
 * plain labels; SubTextColor the defect line; DividerColor every divider.
 */
private val DividerColor = Color(0xFFE5E5E5)
private val SelectedColor = Color(0xFF1E6FE8)
private val TextColor = Color(0xFF333333)
private val SubTextColor = Color(0xFF999999)

/** 检测子项列表：左侧岗位，上方报告专业，右侧所选岗位与专业的检测项 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DetectionListScreen(orderId: String, positionName: String, navController: NavHostController) {
    val viewModel: DetectionListViewModel = viewModel()
    val snackbarHostState = remember { SnackbarHostState() }
    // Runs again only when orderId changes; this kind 0 job gets the order id, while the kind 1
    // job below gets the position name.
    LaunchedEffect(orderId) { PositionSyncJob(viewModel, orderId, 0).run(this) }
    // Keyed on the list object, so each newly set positions list restarts this job.
    LaunchedEffect(viewModel.positions.value) { PositionSyncJob(viewModel, positionName, 1).run(this) }
    // LaunchedEffect compares keys by equality, so setting the same message twice in a row does
    // not show it again.
    LaunchedEffect(viewModel.message.value) { SnackbarMessageJob(viewModel, snackbarHostState, 0).run() }
    LaunchedEffect(viewModel.errorMessage.value) { SnackbarMessageJob(viewModel, snackbarHostState, 1).run() }
    // Back from an item that was saved ("refresh" set on this entry by the detail's save): the
    // chosen position's items are read again.
    val entry = remember { navController.currentBackStackEntry }
    // The entry is remembered from the first composition, so the collector keeps watching that
    // entry's handle.
    LaunchedEffect(entry) {
        val handle = entry?.savedStateHandle ?: return@LaunchedEffect
        // Setting the flag back to false lets the next true be emitted, since a StateFlow skips
        // equal values; until a save sets it, the flow holds false.
        handle.getStateFlow("refresh", false).collect { if (it) { handle["refresh"] = false; viewModel.reportSelectedPosition() } }
    }
    Scaffold(
        topBar = ComposeSwitchLambda(10, navController, viewModel) as @Composable () -> Unit,
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { padding ->
        Column(Modifier.padding(padding)) {
            HorizontalDivider(thickness = 0.5.dp, color = DividerColor)
            // Nothing is shown while loading with no positions yet.
            if (!(viewModel.loading.value && viewModel.positions.value.isEmpty())) {
                // Reached once positions exist or loading has ended, so later loads keep the
                // current lists on screen.
                Column(Modifier.fillMaxSize()) {
                    if (viewModel.reportMajors.value.isNotEmpty()) {
                        // The callback is remembered per view model, so the bar gets one stable
                        // instance; each tap builds DetectionListLazyContent kind 0 and calls it
                        // with the index.
                        ReportMajorBar(
                            viewModel.reportMajors.value,
                            viewModel.reportMajorIndex.intValue,
                            remember(viewModel) { { index: Int -> DetectionListLazyContent(viewModel, 0)(index) } },
                        )
                        HorizontalDivider(thickness = 0.5.dp, color = DividerColor)
                    }
                    Row(Modifier.weight(1f)) {
                        LazyColumn(Modifier.weight(0.35f).fillMaxHeight().background(Color(0xFFF2F3F5))) {
                            DetectionListLazyContent(viewModel, 1)(this)
                        }
                        VerticalDivider(thickness = 0.5.dp, color = DividerColor)
                        LazyColumn(Modifier.weight(0.65f).fillMaxHeight()) {
                            ActionLambda(viewModel, navController, orderId, 19)(this)
                        }
                    }
                }
            }
        }
    }
    // Dismissing runs DetectionListAction kind 3, which sets mustSeeVisible false and so removes
    // the dialog.
    if (viewModel.mustSeeVisible.value) {
        AlertDialog(
            onDismissRequest = remember(viewModel) { DetectionListAction(viewModel, 3) },
            confirmButton = { DetectionListContent(viewModel, 0)() },
            title = { DetectionListContent(viewModel, 1)() },
            text = { DetectionListContent(viewModel, 2)() },
        )
    }
}

/** 报告专业 Tab 栏：「全部」在前，其后每个专业一项 */
@Composable
fun ReportMajorBar(majors: List<ReportMajor>, currentIndex: Int, onSelect: (Int) -> Unit) {
    LazyRow(Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
        item { ReportMajorBarItem(currentIndex, onSelect)(this) }
        // A major tab is selected when currentIndex equals its list index; a null name shows as
        // empty text.
        itemsIndexed(majors) { index, major ->
            ReportMajorTab(major.majorName ?: "", currentIndex == index) { onSelect(index) }
        }
    }
}

@Composable
fun ReportMajorTab(text: String, selected: Boolean, onClick: () -> Unit) {
    TextButton(onClick = onClick) {
        Text(
            text,
            color = if (selected) SelectedColor else TextColor,
            fontSize = 14.sp,
            fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal,
        )
    }
}

/** 左侧岗位项：点击选中并加载该岗位的检测项 */
@Composable
fun PositionItem(index: Int, viewModel: DetectionListViewModel) {
    // Selection is read from the view model on each composition, so changing selectedIndex
    // restyles the rows.
    val selected = index == viewModel.selectedIndex.intValue
    Text(
        viewModel.positions.value[index].positionName ?: "",
        modifier = Modifier.fillMaxWidth()
            .background(if (selected) Color.White else Color.Transparent)
            .clickable {
                // A tap on the selected row does nothing, so the same position is not reloaded;
                // otherwise the index is set first, then reportSelectedPosition runs.
                if (index != viewModel.selectedIndex.intValue) {
                    viewModel.selectedIndex.intValue = index
                    viewModel.reportSelectedPosition()
                }
            }
            .padding(horizontal = 12.dp, vertical = 14.dp),
        color = if (selected) SelectedColor else TextColor,
        fontSize = 14.sp,
    )
}

/** 检测项行：名称与已记录的缺陷，点击打开检测详情 */
@Composable
fun DetectionItemRow(item: DetectionItem, onClick: () -> Unit) {
    // clickable comes before padding, so taps anywhere in the padded area count.
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 12.dp, vertical = 12.dp)) {
        Text(item.itemName ?: "", color = TextColor, fontSize = 14.sp)
        // The defect line is left out when defectName is null, empty or only whitespace.
        if (!item.defectName.isNullOrBlank()) Text(item.defectName, color = SubTextColor, fontSize = 12.sp)
    }
    HorizontalDivider(thickness = 0.5.dp, color = DividerColor)
}

/** 顶栏的「验车必看」按钮 */
@Composable
fun TopBarActionButton(onClick: () -> Unit) {
    TextButton(onClick = onClick) { Text("验车必看", color = SelectedColor, fontSize = 14.sp) }
}
