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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
// PENDING(app/editor/AreaPickerDialog.kt): import app.editor.AreaPickerDialog
// PENDING(app/editor/ImagePreviewDialog.kt): import app.editor.ImagePreviewDialog
import app.editor.PromptDialog
// PENDING(app/editor/ToolHolder.java): import app.editor.ToolHolder
import androidx.navigation.NavController
// PENDING(app/photo/PhotoPickerLauncher.kt): import app.photo.PhotoPickerLauncher
// PENDING(app/theme/AppColors.kt): import app.theme.OnPrimary
// PENDING(app/theme/AppColors.kt): import app.theme.Primary
// PENDING(com/kez/picker/date/YearMonthPicker.kt): import com.kez.picker.date.rememberYearMonthPickerState
import java.time.LocalDate

/**
 * Scaffold content of the basic info screen: the three info sections, the suspend/submit
 * buttons and all dialogs opened from them.
 */
class BasicInfoScreen2(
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
// PENDING(app/photo/PhotoPickerLauncher.kt):     val cameraLauncher: PhotoPickerLauncher,
// PENDING(app/photo/PhotoPickerLauncher.kt):     val galleryLauncher: PhotoPickerLauncher,
// PENDING(app/editor/ToolHolder.java):     val toolHolder: ToolHolder,
    val cameraImageUri: MutableState<Uri?>
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        val isSubmitting = viewModel.isSubmitting
        // Only the form is hidden while loading. The dialogs below sit outside this check and can
        // still show.
        if (!viewModel.isLoading.value) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .verticalScroll(rememberScrollState())
            ) {
                Spacer(Modifier.height(12.dp))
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
                    // Weights 2f against 1f give submit two thirds of the free width. On a 360dp
                    // row: 360 minus 20 of padding minus the 8dp gap leaves 332dp, split as about
                    // 111dp for suspend and 221dp for submit.
                    Box(
                        modifier = Modifier
                            .weight(2f)
                            .height(45.dp)
                            .clip(RoundedCornerShape(7.dp))
// PENDING(app/theme/AppColors.kt):                             .background(Primary)
                            .clickable(enabled = !isSubmitting.value) { viewModel.submit(context, navigator) },
                        contentAlignment = Alignment.Center
                    ) {
                        // While submitting, the click is disabled and a spinner replaces the
                        // label, so a second tap cannot start another submit.
                        if (isSubmitting.value) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(18.dp),
// PENDING(app/theme/AppColors.kt):                                 color = OnPrimary,
                                strokeWidth = 2.dp
                            )
                        } else {
                            Text(
                                "提交",
// PENDING(app/theme/AppColors.kt):                                 color = OnPrimary,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium
                            )
                        }
                    }
                }
                Spacer(Modifier.height(20.dp))
            }
        }

// PENDING(com/kez/picker/date/DatePicker.kt):         // Both conditions must hold. A raised flag with a null dateField shows nothing.
// PENDING(com/kez/picker/date/DatePicker.kt):         if (showDatePicker.value && dateField.value != null) {
// PENDING(com/kez/picker/date/DatePicker.kt):             // A field name other than these three yields "", which splits into one part, so the
// PENDING(com/kez/picker/date/DatePicker.kt):             // picker opens on today.
// PENDING(com/kez/picker/date/DatePicker.kt):             val fieldValue = when (dateField.value) {
// PENDING(com/kez/picker/date/DatePicker.kt):                 "compulsoryEndTime" -> viewModel.basicInfo.compulsoryEndTime
// PENDING(com/kez/picker/date/DatePicker.kt):                 "annualInspectionValidUntil" -> viewModel.basicInfo.annualInspectionValidUntil
// PENDING(com/kez/picker/date/DatePicker.kt):                 "registerDate" -> viewModel.basicInfo.registerDate
// PENDING(com/kez/picker/date/DatePicker.kt):                 else -> ""
// PENDING(com/kez/picker/date/DatePicker.kt):             }
// PENDING(com/kez/picker/date/DatePicker.kt):             // Expected format: yyyy-MM-dd; anything else falls back to today
// PENDING(com/kez/picker/date/DatePicker.kt):             val parts = fieldValue.split("-")
// PENDING(com/kez/picker/date/DatePicker.kt):             // Only a value with exactly three dash-separated parts is parsed. A part that is not
// PENDING(com/kez/picker/date/DatePicker.kt):             // an integer throws, and the catch opens the picker on today instead of failing the
// PENDING(com/kez/picker/date/DatePicker.kt):             // dialog.
// PENDING(com/kez/picker/date/DatePicker.kt):             val initialDate = if (parts.size == 3) {
// PENDING(com/kez/picker/date/DatePicker.kt):                 try {
// PENDING(com/kez/picker/date/DatePicker.kt):                     yb.p_2(parts[0].toInt(), parts[1].toInt(), parts[2].toInt())
// PENDING(com/kez/picker/date/DatePicker.kt):                 } catch (e: Exception) {
// PENDING(com/kez/picker/date/DatePicker.kt):                     val today = LocalDate.now()
// PENDING(com/kez/picker/date/DatePicker.kt):                     yb.p_2(today.year, today.monthValue, today.dayOfMonth)
// PENDING(com/kez/picker/date/DatePicker.kt):                 }
// PENDING(com/kez/picker/date/DatePicker.kt):             } else {
// PENDING(com/kez/picker/date/DatePicker.kt):                 val today = LocalDate.now()
// PENDING(com/kez/picker/date/DatePicker.kt):                 yb.p_2(today.year, today.monthValue, today.dayOfMonth)
// PENDING(com/kez/picker/date/DatePicker.kt):             }
// PENDING(com/kez/picker/date/DatePicker.kt):             val datePickerState: da.f_2 = c4.g_2.K(initialDate)
// PENDING(com/kez/picker/date/DatePicker.kt):             // There are no remember keys, so the item lists are built once while the dialog stays
// PENDING(com/kez/picker/date/DatePicker.kt):             // open. The dialog block leaves composition when it closes, so they are rebuilt on the
// PENDING(com/kez/picker/date/DatePicker.kt):             // next open. The lists and bounds cover 1950 to 2030.
// PENDING(com/kez/picker/date/DatePicker.kt):             val dateItems: ca.d_2 = remember {
// PENDING(com/kez/picker/date/DatePicker.kt):                 ca.h_2.b(
// PENDING(com/kez/picker/date/DatePicker.kt):                     (1950..2030).toList(),
// PENDING(com/kez/picker/date/DatePicker.kt):                     (1..12).toList(),
// PENDING(com/kez/picker/date/DatePicker.kt):                     (1..31).toList(),
// PENDING(com/kez/picker/date/DatePicker.kt):                     yb.p_2(1950, 1, 1),
// PENDING(com/kez/picker/date/DatePicker.kt):                     yb.p_2(2030, 12, 31)
// PENDING(com/kez/picker/date/DatePicker.kt):                 )
// PENDING(com/kez/picker/date/DatePicker.kt):             }
// PENDING(com/kez/picker/date/DatePicker.kt):             val dateFormat: ca.c_2 = remember {
// PENDING(com/kez/picker/date/DatePicker.kt):                 ca.h_2.a(e1.g_2(14), e1.g_2(15), e1.g_2(16), e1.g_2(17), e1.g_2(18), e1.g_2(19))
// PENDING(com/kez/picker/date/DatePicker.kt):             }
// PENDING(com/kez/picker/date/DatePicker.kt):             // Dismissing clears the field as well as the flag, so the next opening must set the
// PENDING(com/kez/picker/date/DatePicker.kt):             // field again.
// PENDING(com/kez/picker/date/DatePicker.kt):             AlertDialog(
// PENDING(com/kez/picker/date/DatePicker.kt):                 onDismissRequest = {
// PENDING(com/kez/picker/date/DatePicker.kt):                     showDatePicker.value = false
// PENDING(com/kez/picker/date/DatePicker.kt):                     dateField.value = null
// PENDING(com/kez/picker/date/DatePicker.kt):                 },
// PENDING(com/kez/picker/date/DatePicker.kt):                 confirmButton = { DateConfirmButton(datePickerState, viewModel, showDatePicker, dateField) },
// PENDING(com/kez/picker/date/DatePicker.kt):                 dismissButton = { DialogCancelButton(showDatePicker, dateField) },
// PENDING(com/kez/picker/date/DatePicker.kt):                 title = { DatePickerTitle() },
// PENDING(com/kez/picker/date/DatePicker.kt):                 text = { DatePickerContent(datePickerState, dateItems, dateFormat) }
// PENDING(com/kez/picker/date/DatePicker.kt):             )
// PENDING(com/kez/picker/date/DatePicker.kt):         }

// PENDING(com/kez/picker/date/YearMonthPicker.kt):         if (showYearMonthPicker.value && yearMonthField.value != null) {
// PENDING(com/kez/picker/date/YearMonthPicker.kt):             // Expected format: yyyy-MM; anything else falls back to the current month
// PENDING(com/kez/picker/date/YearMonthPicker.kt):             val parts = viewModel.basicInfo.vehicleInfo.productionDate.split("-")
// PENDING(com/kez/picker/date/YearMonthPicker.kt):             // At least two parts are needed, and anything after the month is ignored, so a full
// PENDING(com/kez/picker/date/YearMonthPicker.kt):             // year-month-day value still works. An empty productionDate splits into [""], which is
// PENDING(com/kez/picker/date/YearMonthPicker.kt):             // one part, so the picker opens on the current month.
// PENDING(com/kez/picker/date/YearMonthPicker.kt):             val initialYearMonth = if (parts.size >= 2) {
// PENDING(com/kez/picker/date/YearMonthPicker.kt):                 try {
// PENDING(com/kez/picker/date/YearMonthPicker.kt):                     val year = parts[0].toInt()
// PENDING(com/kez/picker/date/YearMonthPicker.kt):                     val month = parts[1].toInt()
// PENDING(com/kez/picker/date/YearMonthPicker.kt):                     da.g_2(year, month)
// PENDING(com/kez/picker/date/YearMonthPicker.kt):                 } catch (e: Exception) {
// PENDING(com/kez/picker/date/YearMonthPicker.kt):                     val today = LocalDate.now()
// PENDING(com/kez/picker/date/YearMonthPicker.kt):                     da.g_2(today.year, today.monthValue)
// PENDING(com/kez/picker/date/YearMonthPicker.kt):                 }
// PENDING(com/kez/picker/date/YearMonthPicker.kt):             } else {
// PENDING(com/kez/picker/date/YearMonthPicker.kt):                 val today = LocalDate.now()
// PENDING(com/kez/picker/date/YearMonthPicker.kt):                 da.g_2(today.year, today.monthValue)
// PENDING(com/kez/picker/date/YearMonthPicker.kt):             }
// PENDING(com/kez/picker/date/YearMonthPicker.kt):             val yearMonthPickerState: da.k = rememberYearMonthPickerState(initialYearMonth)
// PENDING(com/kez/picker/date/YearMonthPicker.kt):             // Same bounds as the date picker, 1950 to 2030. Built once per opening, like
// PENDING(com/kez/picker/date/YearMonthPicker.kt):             // dateItems.
// PENDING(com/kez/picker/date/YearMonthPicker.kt):             val yearMonthItems = remember {
// PENDING(com/kez/picker/date/YearMonthPicker.kt):                 ca.f0_2(
// PENDING(com/kez/picker/date/YearMonthPicker.kt):                     (1950..2030).toList(),
// PENDING(com/kez/picker/date/YearMonthPicker.kt):                     (1..12).toList(),
// PENDING(com/kez/picker/date/YearMonthPicker.kt):                     ca.c0_2(da.g_2(1950, 1), da.g_2(2030, 12))
// PENDING(com/kez/picker/date/YearMonthPicker.kt):                 )
// PENDING(com/kez/picker/date/YearMonthPicker.kt):             }
// PENDING(com/kez/picker/date/YearMonthPicker.kt):             val yearMonthFormat = remember {
// PENDING(com/kez/picker/date/YearMonthPicker.kt):                 ca.d0_2(ca.i_2(e1.g_2(20), e1.g_2(22)), ca.i_2(e1.g_2(21), e1.g_2(23)))
// PENDING(com/kez/picker/date/YearMonthPicker.kt):             }
// PENDING(com/kez/picker/date/YearMonthPicker.kt):             AlertDialog(
// PENDING(com/kez/picker/date/YearMonthPicker.kt):                 onDismissRequest = {
// PENDING(com/kez/picker/date/YearMonthPicker.kt):                     showYearMonthPicker.value = false
// PENDING(com/kez/picker/date/YearMonthPicker.kt):                     yearMonthField.value = null
// PENDING(com/kez/picker/date/YearMonthPicker.kt):                 },
// PENDING(com/kez/picker/date/YearMonthPicker.kt):                 confirmButton = {
// PENDING(com/kez/picker/date/YearMonthPicker.kt):                     YearMonthConfirmButton(yearMonthPickerState, viewModel, showYearMonthPicker, yearMonthField)
// PENDING(com/kez/picker/date/YearMonthPicker.kt):                 },
// PENDING(com/kez/picker/date/YearMonthPicker.kt):                 dismissButton = { DialogCancelButton(showYearMonthPicker, yearMonthField) },
// PENDING(com/kez/picker/date/YearMonthPicker.kt):                 title = { YearMonthPickerTitle() },
// PENDING(com/kez/picker/date/YearMonthPicker.kt):                 text = { YearMonthPickerContent(yearMonthPickerState, yearMonthItems, yearMonthFormat) }
// PENDING(com/kez/picker/date/YearMonthPicker.kt):             )
// PENDING(com/kez/picker/date/YearMonthPicker.kt):         }

        // There is no confirm button. The dialog closes here only through onDismissRequest or the
        // cancel button, apart from whatever EditDialogContent does with the state it receives.
        if (showEditDialog.value) {
            AlertDialog(
                onDismissRequest = { showEditDialog.value = false },
                confirmButton = {},
                dismissButton = { EditDialogCancelButton(showEditDialog) },
                title = { EditDialogTitle() },
                text = { EditDialogContent(editValue, viewModel, editField, showEditDialog) }
            )
        }

        // Tapping outside resets only the visibility flag. photoField keeps its value, unlike the
        // cancel button, which is handed photoField too.
        if (showPhotoSourceDialog.value) {
            AlertDialog(
                onDismissRequest = { showPhotoSourceDialog.value = false },
                confirmButton = {},
                dismissButton = { DialogCancelButton(showPhotoSourceDialog, photoField) },
                title = { PhotoSourceDialogTitle() },
// PENDING(app/editor/ToolHolder.java):                 text = { PhotoSourceOptions(context, cameraLauncher, galleryLauncher, toolHolder, cameraImageUri) }
            )
        }

        // The dialog is always composed. Its visibility is passed as the first argument instead of
        // wrapping the call in a check.
// PENDING(app/editor/AreaPickerDialog.kt):         AreaPickerDialog(
// PENDING(app/editor/AreaPickerDialog.kt):             showSelectionDialog.value,
// PENDING(app/editor/AreaPickerDialog.kt):             null,
// PENDING(app/editor/AreaPickerDialog.kt):             viewModel.options.value,
// PENDING(app/editor/AreaPickerDialog.kt):             isSelectionLoading.value,
// PENDING(app/editor/AreaPickerDialog.kt):             { showSelectionDialog.value = false },
// PENDING(app/editor/AreaPickerDialog.kt):             { code, name, index ->
// PENDING(app/editor/AreaPickerDialog.kt):                 viewModel.onOptionSelected(selectionField.value, code, name, index)
// PENDING(app/editor/AreaPickerDialog.kt):                 // The dialog closes only after the selection has been passed on.
// PENDING(app/editor/AreaPickerDialog.kt):                 // selectionField.value may be null at this point.
// PENDING(app/editor/AreaPickerDialog.kt):                 showSelectionDialog.value = false
// PENDING(app/editor/AreaPickerDialog.kt):             }
// PENDING(app/editor/AreaPickerDialog.kt):         )

        if (viewModel.showSuspendDialog.value) {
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

        // The value is copied to a local so the null check smart-casts. Closing the preview sets
        // the state back to null.
        val imageUrl = previewImageUrl.value
        if (imageUrl != null) {
// PENDING(app/editor/ImagePreviewDialog.kt):             ImagePreviewDialog(imageUrl, "图片预览", "图片预览", { previewImageUrl.value = null })
        }

        // Dismissing goes through the view model with context and navigator, so closing this
        // dialog can do more than reset a flag.
        if (viewModel.showSubmitDialog.value) {
            AlertDialog(
                onDismissRequest = { viewModel.dismissSubmitDialog(context, navigator) },
                confirmButton = { SubmitDialogConfirmButton(viewModel, context, navigator) },
                dismissButton = { SubmitDialogDismissButton(viewModel, context, navigator) },
                title = { SubmitDialogTitle() },
                text = { SubmitDialogText() }
            )
        }

        // Dismissing goes through the view model with context, as with the submit dialog.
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
