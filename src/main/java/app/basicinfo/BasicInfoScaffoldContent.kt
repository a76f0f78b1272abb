/*
 * Renders the basic-info form and every dialog opened from it, driven by screen state passed in
 * through the constructor as MutableState holders rather than owned here. The section composables
 * write a field key and a show flag into these holders, and invoke reads them back to decide which
 * dialog to draw and which field it edits. The scrolling column of three sections and the suspend
 * and submit buttons appears only when the view model is not loading. The dialog blocks sit
 * outside that check, so they can still appear while loading. Confirmed picks, edits and option
 * selections go back to the view model, which also owns the suspend, submit and notice dialog
 * flags.
 */
package app.basicinfo

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.editor.AreaPickerDialog
import app.editor.ImagePreviewDialog
import app.editor.PromptDialog
import app.editor.ToolHolder
import androidx.navigation.NavController
import androidx.activity.result.ActivityResultLauncher
import app.theme.OnPrimary
import app.theme.Primary
import app.picker.date.DatePickerFormat
import app.picker.date.DatePickerItems
import app.picker.date.DatePickerState
import app.picker.date.PickerDefaults
import app.picker.date.PickerItemFormat
import app.picker.date.YearMonth
import app.picker.date.YearMonthPickerConstraints
import app.picker.date.YearMonthPickerFormat
import app.picker.date.YearMonthPickerItems
import app.picker.date.YearMonthPickerState
import app.picker.date.rememberDatePickerState
import app.picker.date.rememberYearMonthPickerState
import java.time.LocalDate
import kotlinx.datetime.LocalDate as CalendarDate

/**
 * Scaffold content of the basic info screen: the three info sections, the suspend/submit
 * buttons and all dialogs opened from them.
 */
class BasicInfoScaffoldContent(
    val viewModel: BasicInfoViewModel,
    val navigator: NavController,
    val context: Context,
    val previewImageUrl: MutableState<String?>,
    val photoField: MutableState<String?>,
    val photoFieldTitle: MutableState<String?>,
    val showPhotoSourceDialog: MutableState<Boolean>,
    val basicSectionExpanded: MutableState<Boolean>,
    val editField: MutableState<String?>,
    val editValue: MutableState<String>,
    val showEditDialog: MutableState<Boolean>,
    val dateField: MutableState<String?>,
    val showDatePicker: MutableState<Boolean>,
    val yearMonthField: MutableState<String?>,
    val showYearMonthPicker: MutableState<Boolean>,
    val selectionField: MutableState<String?>,
    val isSelectionLoading: MutableState<Boolean>,
    val showSelectionDialog: MutableState<Boolean>,
    val cameraLauncher: ActivityResultLauncher<*>,
    val galleryLauncher: ActivityResultLauncher<*>,
    val toolHolder: ToolHolder,
    val cameraImageUri: MutableState<Uri?>
) {
    /**
     * Draws the form and then each dialog whose visibility state is set; later blocks in this
     * method are drawn over earlier ones.
     */
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // The state holder is kept rather than its value, so the reads below subscribe this
        // composition and the submit button redraws when submission starts or ends.
        val isSubmitting = viewModel.isSubmitting
        // While loading, the whole form is left out and no placeholder is drawn here.
        if (!viewModel.isLoading.value) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .verticalScroll(rememberScrollState())
            ) {
                Spacer(Modifier.height(12.dp))
                // Each section receives the holders it needs to open dialogs; for example, the
                // basic section gets the date and year-month holders, and the registration section
                // gets the selection holders.
                BasicInfoScreen.SectionCard("基础信息") {
                    BasicInfoSection(
                        viewModel, navigator, previewImageUrl, photoField, photoFieldTitle, showPhotoSourceDialog,
                        basicSectionExpanded, editField, editValue, showEditDialog, dateField, showDatePicker,
                        yearMonthField, showYearMonthPicker
                    )
                }
                Spacer(Modifier.height(9.dp))
                BasicInfoScreen.SectionCard("登记证信息") {
                    RegistrationSection(
                        viewModel, previewImageUrl, photoField, photoFieldTitle, showPhotoSourceDialog,
                        selectionField, isSelectionLoading, showSelectionDialog, dateField, showDatePicker
                    )
                }
                Spacer(Modifier.height(9.dp))
                BasicInfoScreen.SectionCard("其他信息") {
                    OtherInfoSection(
                        viewModel, context, editField, editValue, showEditDialog, previewImageUrl, photoField,
                        photoFieldTitle, showPhotoSourceDialog
                    )
                }
                Spacer(Modifier.height(16.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 10.dp, vertical = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Weights 1 and 2 give this button one third and the submit button two thirds
                    // of the row width left after the 8 dp gap.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(45.dp)
                            .clip(RoundedCornerShape(7.dp))
                            .background(SuspendButtonColor)
                            .clickable { viewModel.openSuspendDialog() },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            "挂起工单",
                            color = SuspendTextColor,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                    // Clicks are disabled while a submission is running, so repeated taps cannot
                    // start a second submit call.
                    Box(
                        modifier = Modifier
                            .weight(2f)
                            .height(45.dp)
                            .clip(RoundedCornerShape(7.dp))
                            .background(Primary)
                            .clickable(enabled = !isSubmitting.value) { viewModel.submit(context, navigator) },
                        contentAlignment = Alignment.Center
                    ) {
                        // The spinner replaces the label for the whole time isSubmitting is true.
                        if (isSubmitting.value) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(18.dp),
                                color = OnPrimary,
                                strokeWidth = 2.dp
                            )
                        } else {
                            Text(
                                "提交",
                                color = OnPrimary,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium
                            )
                        }
                    }
                }
                Spacer(Modifier.height(20.dp))
            }
        }

        // Both holders must be set. A shown flag with a null field key draws nothing, so there is
        // no dialog without a target field.
        if (showDatePicker.value && dateField.value != null) {
            // Maps the field key to its current string in basicInfo. An unknown key gives an empty
            // string, which splits into one part and so falls back to today.
            val fieldValue = when (dateField.value) {
                "compulsoryEndTime" -> viewModel.basicInfo.compulsoryEndTime
                "annualInspectionValidUntil" -> viewModel.basicInfo.annualInspectionValidUntil
                "registerDate" -> viewModel.basicInfo.registerDate
                else -> ""
            }
            // Expected format: yyyy-MM-dd; anything else falls back to today
            val parts = fieldValue.split("-")
            // For example, "2021-07-15" gives 2021, 7, 15. "2021-07" has two parts and falls back
            // to today.
            val initialDate = if (parts.size == 3) {
                // Non-numeric parts throw NumberFormatException. An impossible date such as
                // "2021-02-30" makes the kotlinx LocalDate constructor throw. Both are caught and
                // fall back to today.
                try {
                    CalendarDate(parts[0].toInt(), parts[1].toInt(), parts[2].toInt())
                } catch (e: Exception) {
                    val today = LocalDate.now()
                    CalendarDate(today.year, today.monthValue, today.dayOfMonth)
                }
            } else {
                val today = LocalDate.now()
                CalendarDate(today.year, today.monthValue, today.dayOfMonth)
            }
            // This call sits inside the conditional, so its remembered state leaves composition
            // when the dialog closes. Reopening therefore starts again from the field's stored
            // value.
            val datePickerState: DatePickerState = rememberDatePickerState(initialDate)
            // Years 1950 to 2030, months 1 to 12 and days 1 to 31 are offered, bounded by
            // 1950-01-01 and 2030-12-31. remember builds them once per time the dialog is shown.
            val dateItems: DatePickerItems = remember {
                PickerDefaults.createDatePickerItems(
                    (1950..2030).toList(),
                    (1..12).toList(),
                    (1..31).toList(),
                    CalendarDate(1950, 1, 1),
                    CalendarDate(2030, 12, 31)
                )
            }
            val dateFormat: DatePickerFormat = remember {
                PickerDefaults.createDatePickerFormat(e1.g_2(14), e1.g_2(15), e1.g_2(16), e1.g_2(17), e1.g_2(18), e1.g_2(19))
            }
            // Dismissing from outside clears both the flag and the field key, which resets the
            // pair checked above.
            AlertDialog(
                onDismissRequest = {
                    showDatePicker.value = false
                    dateField.value = null
                },
                confirmButton = { DateConfirmButton(datePickerState, viewModel, showDatePicker, dateField) },
                dismissButton = { DetectionButtonContent(showDatePicker, dateField, 1).invoke(currentComposer, 0) },
                title = { DatePickerTitle() },
                text = { DatePickerContent(datePickerState, dateItems, dateFormat) }
            )
        }

        // Unlike the date picker, the starting value always comes from productionDate, whichever
        // key yearMonthField holds.
        if (showYearMonthPicker.value && yearMonthField.value != null) {
            // Expected format: yyyy-MM; anything else falls back to the current month
            val parts = viewModel.basicInfo.registrationCertificateInfo.productionDate.split("-")
            // Two or more parts are enough, so "2019-06-01" starts at June 2019 and the day part
            // is ignored. A string without "-" falls back to the current month.
            val initialYearMonth = if (parts.size >= 2) {
                try {
                    val year = parts[0].toInt()
                    val month = parts[1].toInt()
                    YearMonth(year, month)
                } catch (e: Exception) {
                    val today = LocalDate.now()
                    YearMonth(today.year, today.monthValue)
                }
            } else {
                val today = LocalDate.now()
                YearMonth(today.year, today.monthValue)
            }
            // This state is remembered inside the conditional too, so it is rebuilt each time the
            // picker opens.
            val yearMonthPickerState: YearMonthPickerState = rememberYearMonthPickerState(initialYearMonth)
            val yearMonthItems = remember {
                // Offers the same 1950 to 2030 range as the date picker, bounded from January 1950
                // to December 2030.
                YearMonthPickerItems(
                    (1950..2030).toList(),
                    (1..12).toList(),
                    YearMonthPickerConstraints(YearMonth(1950, 1), YearMonth(2030, 12))
                )
            }
            val yearMonthFormat = remember {
                YearMonthPickerFormat(PickerItemFormat(e1.g_2(20), e1.g_2(22)), PickerItemFormat(e1.g_2(21), e1.g_2(23)))
            }
            // Outside dismissal clears the flag and the field key, as the date dialog does.
            AlertDialog(
                onDismissRequest = {
                    showYearMonthPicker.value = false
                    yearMonthField.value = null
                },
                confirmButton = {
                    YearMonthConfirmButton(yearMonthPickerState, viewModel, showYearMonthPicker, yearMonthField)
                },
                dismissButton = { DetectionButtonContent(showYearMonthPicker, yearMonthField, 2).invoke(currentComposer, 0) },
                title = { YearMonthPickerTitle() },
                text = { YearMonthPickerContent(yearMonthPickerState, yearMonthItems, yearMonthFormat) }
            )
        }

        // The confirm slot is empty. EditDialogContent receives the edit value, the field key and
        // the show flag, and the cancel button closes the dialog through the flag.
        if (showEditDialog.value) {
            AlertDialog(
                onDismissRequest = { showEditDialog.value = false },
                confirmButton = {},
                dismissButton = { EditDialogCancelButton(showEditDialog) },
                title = { EditDialogTitle() },
                text = { EditDialogContent(editValue, viewModel, editField, showEditDialog) }
            )
        }

        // Only the dismiss and outside-tap paths are wired to this dialog's flag here. The options
        // get the two launchers, the tool holder and the camera Uri holder.
        if (showPhotoSourceDialog.value) {
            AlertDialog(
                onDismissRequest = { showPhotoSourceDialog.value = false },
                confirmButton = {},
                dismissButton = { DetectionButtonContent(showPhotoSourceDialog, photoField, 0).invoke(currentComposer, 0) },
                title = { PhotoSourceDialogTitle() },
                text = { PhotoSourceOptions(context, cameraLauncher, galleryLauncher, toolHolder, cameraImageUri) }
            )
        }

        // Always composed, with visibility passed as the first argument rather than through an if
        // block. Its open state follows showSelectionDialog, and the options list and loading flag
        // are read from the holders on each composition.
        AreaPickerDialog(
            showSelectionDialog.value,
            "选择地区",
            viewModel.options.value,
            isSelectionLoading.value,
            { showSelectionDialog.value = false },
            { code, name, index ->
                viewModel.onOptionSelected(selectionField.value, code, name, index)
                // onOptionSelected reads selectionField.value before this line closes the dialog.
                // The field key is passed as it stands and may be null.
                showSelectionDialog.value = false
            }
        )

        // Visibility, the reason text and the in-progress flag all come from the view model, so
        // this dialog is driven by view-model state rather than the constructor holders.
        if (viewModel.showSuspendDialog.value) {
            // The confirm label switches to a progress text while isSuspending is true. The typed
            // reason goes to onSuspendReasonChange on each edit.
            PromptDialog(
                title = "挂起工单",
                message = null,
                value = viewModel.suspendReason.value,
                placeholder = "请输入挂起工单原因",
                confirmText = if (viewModel.isSuspending.value) "挂起中..." else "确定",
                onValueChange = { viewModel.onSuspendReasonChange(it) },
                onConfirm = { viewModel.suspendWorkOrder(navigator) },
                onDismiss = { viewModel.dismissSuspendDialog() }
            )
        }

        // Copied to a local val because a MutableState value cannot be smart-cast. The copy lets
        // the non-null url pass straight into the dialog.
        val imageUrl = previewImageUrl.value
        if (imageUrl != null) {
            // Any non-null url shows the preview, and closing it sets the holder back to null.
            ImagePreviewDialog(imageUrl, "图片预览", "图片预览", { previewImageUrl.value = null })
        }

        // Dismissing from outside goes to dismissSubmitDialog with the context and navigator, so
        // that path is handled by the view model.
        if (viewModel.showSubmitDialog.value) {
            AlertDialog(
                onDismissRequest = { viewModel.dismissSubmitDialog(context, navigator) },
                confirmButton = { SubmitDialogConfirmButton(viewModel, context, navigator) },
                dismissButton = { SubmitDialogDismissButton(viewModel, context, navigator) },
                title = { SubmitDialogTitle() },
                text = { SubmitDialogText() }
            )
        }

        // The notice dialog's dismiss and both buttons receive the view model and context; its
        // visibility is read from showNoticeDialog.
        if (viewModel.showNoticeDialog.value) {
            AlertDialog(
                onDismissRequest = { viewModel.dismissNoticeDialog(context) },
                confirmButton = { NoticeDialogConfirmButton(viewModel, context) },
                dismissButton = { NoticeDialogDismissButton(viewModel, context) },
                title = { NoticeDialogTitle() },
                text = { NoticeDialogText() }
            )
        }
    }
}
