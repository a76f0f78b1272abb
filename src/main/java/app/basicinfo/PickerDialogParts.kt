package app.basicinfo

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.foundation.contextmenu.j_2
import androidx.compose.material3.internal.o_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import app.picker.date.DatePickerFormat
import app.picker.date.DatePickerItems
import app.picker.date.DatePickerState
import app.picker.date.YearMonthPickerFormat
import app.picker.date.YearMonthPickerItems
import app.picker.date.YearMonthPickerState
import app.order.WorkOrderFilterContent

/** Writes the picked day to the field being picked (o_2 kind 2) and closes the dialog. */
@Composable
fun DateConfirmButton(
    state: DatePickerState,
    viewModel: BasicInfoViewModel,
    show: MutableState<Boolean>,
    field: MutableState<String?>
) {
    TextButton(onClick = { o_2(state, viewModel, show, field, 2)() }) { Text("确定") }
}

/** Writes the picked month to the production date (o_2 kind 5) and closes the dialog. */
@Composable
fun YearMonthConfirmButton(
    state: YearMonthPickerState,
    viewModel: BasicInfoViewModel,
    show: MutableState<Boolean>,
    field: MutableState<String?>
) {
    TextButton(onClick = { o_2(state, viewModel, show, field, 5)() }) { Text("确定") }
}

@Composable
fun DatePickerTitle() = Text("选择日期")

@Composable
fun YearMonthPickerTitle() = Text("选择年月")

/** The date wheels (WorkOrderFilterContent's basic info kind). */
@Composable
fun DatePickerContent(state: DatePickerState, items: DatePickerItems, format: DatePickerFormat) {
    WorkOrderFilterContent(state, items, format, 1)(currentComposer, 0)
}

/** The year-month wheels (contextmenu/j_2's last branch). */
@Composable
fun YearMonthPickerContent(state: YearMonthPickerState, items: YearMonthPickerItems, format: YearMonthPickerFormat) {
    j_2(state, items, format, 9)(currentComposer, 0)
}
