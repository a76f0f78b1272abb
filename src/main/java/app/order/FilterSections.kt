/*
 * Builds the work order filter screen in Compose: shared section and row pieces, a single-choice
 * dialog over id and label pairs, and the screen that owns every filter value as remembered state.
 * WorkOrderFilterScreen seeds store, inspector and date state from the OrderFilterSelection stored
 * under "currentFilter" on the previous back stack entry. It runs LoadAreasTask once and passes
 * all state holders to WorkOrderFilterBody. Dialogs open from state alone: a non-null
 * selectedDateField shows the date picker, and showStorePicker or showInspectorPicker show an
 * option picker; dismissing any of them clears its own flag.
 */
package app.order

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.picker.date.DatePicker
import app.picker.date.rememberDatePickerState
import app.picker.date.PickerDefaults
import theme.AppColors
import app.webview.TopBarLambda
import com.normedor.jcs.model.OrderFilterInspectorOption
import com.normedor.jcs.model.OrderFilterSelection
import com.normedor.jcs.model.OrderFilterStoreOption
import java.time.LocalDate
import kotlinx.datetime.LocalDate as DatePickerDate

/**
 * These colors are private to this file; other files reach the section border color only through
 * FilterComponents.borderColor.
 */
private val modalBackground = Color(0xFFF7F8FC)
private val sectionBorderColor = Color(0xFFDCDCDC)
private val selectorPlaceholderColor = Color(0xFFAEAEB4)
private val selectorArrowColor = Color(0xFFB1B1B1)

private val RadioSelectedColor = AppColors.Primary

/**
 * Draws the title above a rounded, tinted column. The content lambda runs in ColumnScope, so
 * callers can use column modifiers such as weight on their rows.
 */
@Composable
private fun FilterSection(
    title: String,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 15.dp),
    ) {
        Text(
            text = title,
            color = AppColors.TextPrimary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
        )
        Spacer(modifier = Modifier.height(10.dp))
        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .clip(RoundedCornerShape(8.dp))
                .background(modalBackground)
                .padding(horizontal = 14.dp, vertical = 4.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            content()
        }
    }
}

/**
 * A null value shows the placeholder in the muted color, and a non-null value shows in the primary
 * color. The whole 46dp row is the click target, not only the arrow.
 */
@Composable
private fun SelectRow(
    label: String,
    value: String?,
    placeholder: String = "请选择",
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(1f)
            .height(46.dp)
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = label, color = AppColors.TextPrimary, fontSize = 14.sp)
        // The weighted spacer takes all free width, which pushes the value and the arrow against
        // the right edge whatever the label's length.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = value ?: placeholder,
            color = if (value != null) AppColors.Primary else selectorPlaceholderColor,
            fontSize = 14.sp,
        )
        Spacer(modifier = Modifier.width(6.dp))
        Text(text = ">", color = selectorArrowColor, fontSize = 14.sp)
    }
}

/**
 * A radio-style row. Both the label style and the circle follow the selected flag, so a caller
 * sets only one boolean per row.
 */
@Composable
private fun SingleSelectRow(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(1f)
            .height(44.dp)
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = label, color = if (selected) AppColors.Primary else AppColors.TextPrimary, fontSize = 14.sp, fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal)
        Spacer(modifier = Modifier.weight(1f))
        Box(
            modifier = Modifier
                .size(18.dp)
                .clip(CircleShape)
                .border(
                    width = 1.5.dp,
                    color = if (selected) RadioSelectedColor else sectionBorderColor,
                    shape = CircleShape,
                ),
            contentAlignment = Alignment.Center,
        ) {
            // The outer ring is always drawn and only changes color. The filled inner dot exists
            // only when the row is selected.
            if (selected) {
                Box(
                    modifier = Modifier
                        .size(10.dp)
                        .clip(CircleShape)
                        .background(RadioSelectedColor),
                )
            }
        }
    }
}

/**
 * There is no confirm button: tapping a row is the choice. The options are matched by equality of
 * Long?, so a null selectedId marks any option whose id is null as selected.
 */
@Composable
private fun OptionPickerDialog(
    title: String,
    options: List<Pair<Long?, String>>,
    selectedId: Long?,
    onSelect: (Long?) -> Unit,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(text = "取消")
            }
        },
        title = { Text(text = title) },
        text = {
            Column {
                // Each row calls onSelect before onDismiss, so the new id is stored before the
                // flag that shows this dialog is cleared.
                options.forEach { option ->
                    SingleSelectRow(
                        label = option.second,
                        selected = selectedId == option.first,
                        onClick = {
                            onSelect(option.first)
                            onDismiss()
                        },
                    )
                }
            }
        },
    )
}

/** The filter screen's parts, as WorkOrderFilterBody and its row lambdas name them. */
object FilterComponents {
    /**
     * Exposes the private section border color to code outside this file.
     */
    val borderColor = sectionBorderColor

    @Composable
    fun filterSection(title: String, content: @Composable ColumnScope.() -> Unit) = FilterSection(title, content)

    /**
     * onClick may return any value. Wrapping it in a lambda discards the result and adapts it to
     * the () -> Unit that SelectRow expects.
     */
    @Composable
    fun selectRow(label: String, value: String?, placeholder: String = "请选择", onClick: () -> Any?) = SelectRow(label, value, placeholder) { onClick() }
}

/**
 * Both names refer to the same object, so calls through either one reach the same functions.
 */
typealias FilterSections = FilterComponents

/**
 * Names the date that the picker dialog is editing. Inside the screen, a null selectedDateField
 * means the dialog is closed.
 */
enum class DateField {
    Start,
    End,
}

@Composable
fun WorkOrderFilterScreen(navController: NavController) {
    val storeOptions = remember { mutableStateOf(emptyList<OrderFilterStoreOption>()) }
    val inspectorOptions = remember { mutableStateOf(emptyList<OrderFilterInspectorOption>()) }
    val isLoading = remember { mutableStateOf(true) }
    val resultText = remember { mutableStateOf<String?>(null) }

    // Read once when the screen enters composition. If there is no previous entry or no value
    // under the key, the value is null and every filter value starts out null.
    val initialFilter = remember {
        navController.previousBackStackEntry
            ?.savedStateHandle
            ?.get<OrderFilterSelection>("currentFilter")
    }
    val selectedStoreId = remember { mutableStateOf(initialFilter?.storeId) }
    val selectedInspectorId = remember { mutableStateOf(initialFilter?.inspectorId) }
    // Keeps only the text before the first space, dropping any time part. A value with no space is
    // kept whole.
    val startDate = remember { mutableStateOf(initialFilter?.finishTimeStart?.let { finishTime -> finishTime.substringBefore(" ") }) }
    val endDate = remember { mutableStateOf(initialFilter?.finishTimeEnd?.let { finishTime -> finishTime.substringBefore(" ") }) }
    val selectedDateField = remember { mutableStateOf<DateField?>(null) }
    val showStorePicker = remember { mutableStateOf(false) }
    val showInspectorPicker = remember { mutableStateOf(false) }

    // Keyed on Unit, so it runs once per entry into composition. isLoading is cleared only after
    // the invoke call returns.
    LaunchedEffect(Unit) {
        LoadAreasTask(isLoading, resultText, storeOptions, inspectorOptions, null, 0).invoke(this)
        isLoading.value = false
    }

    Scaffold(
        topBar = TopBarLambda(navController, 2) as @Composable () -> Unit,
        containerColor = AppColors.PageBackground,
    ) { innerPadding ->
        val scope = rememberCoroutineScope()
        // WorkOrderFilterBody receives every state holder and returns a function. That function is
        // applied to the Scaffold's innerPadding.
        WorkOrderFilterBody(
            isLoading, resultText, scope, storeOptions, inspectorOptions, selectedStoreId, selectedInspectorId,
            showStorePicker, showInspectorPicker, startDate, selectedDateField, endDate, navController,
        )(innerPadding)
    }

    // Composed after the Scaffold, so the dialog is shown above the screen's content.
    val dateField = selectedDateField.value
    if (dateField != null) {
        // The dialog opens on the date it is editing: the start field reads startDate and the end
        // field reads endDate.
        val currentValue = if (dateField == DateField.Start) startDate.value else endDate.value
        // The string must split on "-" into exactly three numeric parts. A wrong part count gives
        // null, and a non-numeric part or an impossible day throws and also gives null, so a bad
        // stored string never stops the dialog from opening.
        val parsed = currentValue?.let { value ->
            val parts = value.split("-")
            try {
                if (parts.size == 3) {
                    DatePickerDate(
                        year = parts[0].toInt(),
                        month = parts[1].toInt(),
                        day = parts[2].toInt(),
                    )
                } else {
                    null
                }
            } catch (_: Exception) {
                null
            }
        }
        val today = LocalDate.now()
        // When there is no stored or parsable date, the picker starts on today's date from the
        // device clock.
        val initialDate = parsed ?: DatePickerDate(
            year = today.year,
            month = today.monthValue,
            day = today.dayOfMonth,
        )
        // The picker state is seeded from initialDate, the stored date or today.
        val dateState = rememberDatePickerState(initialDate)
        // Years run from 1950 to 2030, and days 1..31, cut to each month's length. The two
        // DatePickerDate values are the outer bounds passed with those lists.
        val items = remember {
            PickerDefaults.createDatePickerItems(
                (1950..2030).toList(),
                (1..12).toList(),
                (1..31).toList(),
                DatePickerDate(1950, 1, 1),
                DatePickerDate(2030, 12, 31),
            )
        }
        // Each of the six formatter lambdas just calls toString, so numbers appear without padding
        // or labels.
        val style = remember {
            PickerDefaults.createDatePickerFormat(
                { it.toString() },
                { it.toString() },
                { it.toString() },
                { it.toString() },
                { it.toString() },
                { it.toString() },
            )
        }
        // Tapping outside or pressing cancel only closes the dialog and leaves startDate and
        // endDate unchanged. Confirming goes through ActionClickHandler, which is given the picker
        // state, the field being edited and the holders it may write. Remembering it with
        // dateState and dateField as keys rebuilds it whenever either one changes.
        AlertDialog(
            onDismissRequest = { selectedDateField.value = null },
            confirmButton = {
                TextButton(
                    onClick = remember(dateState, dateField) { ActionClickHandler(dateState, dateField, startDate, endDate, selectedDateField, 0) },
                ) {
                    Text(text = "确定")
                }
            },
            dismissButton = {
                TextButton(onClick = { selectedDateField.value = null }) {
                    Text(text = "取消")
                }
            },
            title = { Text(text = "选择日期") },
            text = {
                DatePicker(
                    state = dateState,
                    items = items,
                    format = style,
                )
            },
        )
    }

    // A leading entry with a null id comes before the loaded stores. Choosing it stores null in
    // selectedStoreId, and a store whose name is null is listed with an empty label.
    if (showStorePicker.value) {
        OptionPickerDialog(
            title = "检测站点",
            options = listOf<Pair<Long?, String>>(Pair(null, "全部")) + storeOptions.value.map { option ->
                Pair<Long?, String>(option.storeId, option.storeName.orEmpty())
            },
            selectedId = selectedStoreId.value,
            onSelect = { selectedStoreId.value = it },
            onDismiss = { showStorePicker.value = false },
        )
    }

    // Built the same way as the store list: a leading null-id entry, then each inspector, with a
    // null name shown as an empty label.
    if (showInspectorPicker.value) {
        OptionPickerDialog(
            title = "检测师",
            options = listOf<Pair<Long?, String>>(Pair(null, "全部")) + inspectorOptions.value.map { option ->
                Pair<Long?, String>(option.inspectorId, option.inspectorName.orEmpty())
            },
            selectedId = selectedInspectorId.value,
            onSelect = { selectedInspectorId.value = it },
            onDismiss = { showInspectorPicker.value = false },
        )
    }
}
