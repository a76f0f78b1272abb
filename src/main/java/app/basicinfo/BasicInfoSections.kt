/*
 * Builds the three cards of the vehicle basic info form and the small pieces of its edit, submit
 * and notice dialogs. The cards get shared dialog state from their caller and raise it. A card
 * that offers option fields also keeps its own option-list state and shows OptionDialog, which
 * writes a choice through updateOption. OtherInfoSection hands its card seven boolean flags and
 * watches them with LaunchedEffect, turning a raised flag into an option list or a photo-source
 * request and lowering it again.
 */
package app.basicinfo

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.order.ScreenLambda

/** The first card: photos, orderer, VIN, plate, model, type, use and owner nature, dates. */
@Composable
fun ColumnScope.BasicInfoSection(
    viewModel: BasicInfoViewModel,
    navigator: NavController,
    previewImageUrl: MutableState<String?>,
    photoField: MutableState<String?>,
    photoFieldTitle: MutableState<String?>,
    showPhotoSourceDialog: MutableState<Boolean>,
    basicSectionExpanded: MutableState<Boolean>,
    editField: MutableState<String?>,
    editValue: MutableState<String>,
    showEditDialog: MutableState<Boolean>,
    dateField: MutableState<String?>,
    showDatePicker: MutableState<Boolean>,
    yearMonthField: MutableState<String?>,
    showYearMonthPicker: MutableState<Boolean>
) {
    // This option-list state belongs to this card alone and is kept across recompositions by
    // remember, so it never mixes with OtherInfoSection's list.
    val optionField = remember { mutableStateOf<String?>(null) }
    val options = remember { mutableStateOf<List<String>>(emptyList()) }
    val showOptions = remember { mutableStateOf(false) }
    val photoCleared = remember { mutableStateOf(false) }
    // This is rebuilt only when viewModel or navigator change. The other holders are captured at
    // first creation, so passing new holder objects with the same two keys keeps using the old
    // ones.
    val content = remember(viewModel, navigator) {
        BasicInfoSectionContent(
            viewModel, navigator, previewImageUrl, photoField, photoCleared, showPhotoSourceDialog, photoFieldTitle,
            optionField, options, showOptions, dateField, showDatePicker, yearMonthField, showYearMonthPicker
        )
    }
    with(content) { invoke() }
    // It composes nothing while showOptions is false, so the list appears only once something
    // raises that flag.
    OptionDialog(viewModel, optionField, options, showOptions)
}

/** The registration certificate card. */
@Composable
fun ColumnScope.RegistrationSection(
    viewModel: BasicInfoViewModel,
    previewImageUrl: MutableState<String?>,
    photoField: MutableState<String?>,
    photoFieldTitle: MutableState<String?>,
    showPhotoSourceDialog: MutableState<Boolean>,
    selectionField: MutableState<String?>,
    isSelectionLoading: MutableState<Boolean>,
    showSelectionDialog: MutableState<Boolean>,
    dateField: MutableState<String?>,
    showDatePicker: MutableState<Boolean>
) {
    // The ScreenLambda is built anew on each composition and invoked at once with this column
    // scope, the current composer and 0, so its content composes in place inside this card.
    ScreenLambda(
        viewModel, previewImageUrl, photoField, photoFieldTitle, showPhotoSourceDialog, selectionField, isSelectionLoading,
        showSelectionDialog, dateField, showDatePicker
    ).invoke(this, currentComposer, 0)
}

/** The last card: energy, gearbox, displacement, emission, seats, origin, mileage, keys and the photos. */
@Composable
fun ColumnScope.OtherInfoSection(
    viewModel: BasicInfoViewModel,
    context: Context,
    editField: MutableState<String?>,
    editValue: MutableState<String>,
    showEditDialog: MutableState<Boolean>,
    previewImageUrl: MutableState<String?>,
    photoField: MutableState<String?>,
    photoFieldTitle: MutableState<String?>,
    showPhotoSourceDialog: MutableState<Boolean>
) {
    val energy = remember { mutableStateOf(false) }
    val gearbox = remember { mutableStateOf(false) }
    val emission = remember { mutableStateOf(false) }
    val otherPhoto = remember { mutableStateOf(false) }
    val keyPhoto = remember { mutableStateOf(false) }
    val unused1 = remember { mutableStateOf(false) }
    val unused2 = remember { mutableStateOf(false) }
    // The flags are matched by position, so their order here decides which tap raises which flag.
    // The effects below read only energy, gearbox, emission, otherPhoto and keyPhoto.
    BasicInfoSectionCard(viewModel, context, energy, gearbox, emission, unused1, otherPhoto, keyPhoto, unused2)
    val optionField = remember { mutableStateOf<String?>(null) }
    val options = remember { mutableStateOf<List<String>>(emptyList()) }
    val showOptions = remember { mutableStateOf(false) }
    // Each raised sheet flag opens the option list of its field; each camera flag asks for a photo source.
    LaunchedEffect(energy.value, gearbox.value, emission.value) {
        // The first raised flag wins. With gearbox and emission both raised, index is 1, so
        // gearbox is lowered and handled. That key change restarts the effect, which then finds
        // emission at index 2.
        val index = listOf(energy, gearbox, emission).indexOfFirst { it.value }
        if (index >= 0) {
            // The flag is lowered before acting so that the same field can be opened again on the
            // next tap; a flag left true would not change the effect's keys.
            listOf(energy, gearbox, emission)[index].value = false
            // The kind passed is the position plus 2: energy 2, gearbox 3, emission 4.
            SelectOptionAction(viewModel, optionField, options, showOptions, index + 2).invoke()
        }
    }
    LaunchedEffect(otherPhoto.value, keyPhoto.value) {
        if (otherPhoto.value || keyPhoto.value) {
            // When both flags are raised, the key photo wins and the other request is dropped,
            // since both flags are lowered below.
            photoField.value = if (keyPhoto.value) "keyPhoto" else "otherPhoto"
            photoFieldTitle.value = if (keyPhoto.value) "钥匙照片" else "其他照片"
            otherPhoto.value = false
            keyPhoto.value = false
            // This is raised last, after the field and title are set. The restart caused by
            // lowering the flags finds both false and does nothing.
            showPhotoSourceDialog.value = true
        }
    }
    OptionDialog(viewModel, optionField, options, showOptions)
}

/** The list of choices of one option field; a choice is written to the field and closes the list. */
@Composable
private fun OptionDialog(
    viewModel: BasicInfoViewModel,
    field: MutableState<String?>,
    options: MutableState<List<String>>,
    show: MutableState<Boolean>
) {
    // Nothing is composed while hidden, and field and options keep their last values.
    if (!show.value) return
    // There is no confirm button: tapping a row is the confirmation, while cancel or an outside
    // dismiss only hides the list.
    AlertDialog(
        onDismissRequest = { show.value = false },
        confirmButton = {},
        dismissButton = { TextButton(onClick = { show.value = false }) { Text("取消") } },
        text = {
            Column(Modifier.verticalScroll(rememberScrollState())) {
                // The column scrolls for long lists; an empty list leaves only the cancel button.
                for (option in options.value) {
                    Text(
                        option,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // With no field set, the choice is not written, yet the list still
                                // closes.
                                field.value?.let { viewModel.updateOption(it, option) }
                                show.value = false
                            }
                            .padding(vertical = 12.dp)
                    )
                }
            }
        }
    )
}

@Composable
fun EditDialogCancelButton(show: MutableState<Boolean>) {
    TextButton(onClick = { show.value = false }) { Text("取消") }
}

@Composable
fun EditDialogTitle() = Text("编辑")

/** The text being edited, and the button that writes it to its field. */
@Composable
fun EditDialogContent(
    editValue: MutableState<String>,
    viewModel: BasicInfoViewModel,
    editField: MutableState<String?>,
    show: MutableState<Boolean>
) {
    Column {
        OutlinedTextField(value = editValue.value, onValueChange = { editValue.value = it })
        // updateField returns without change on a null or unknown key, yet the dialog still
        // closes. A known key also marks the form modified.
        TextButton(onClick = {
            viewModel.updateField(editField.value, editValue.value)
            show.value = false
        }) { Text("确定") }
    }
}

@Composable
fun PhotoSourceDialogTitle() = Text("选择图片")

@Composable
fun SubmitDialogTitle() = Text("提示")

@Composable
fun SubmitDialogText() = Text("基础信息已提交")

/**
 * Confirm and cancel both call dismissSubmitDialog, which only hides the submit dialog.
 */
@Composable
fun SubmitDialogConfirmButton(viewModel: BasicInfoViewModel, context: Context, navigator: NavController) {
    TextButton(onClick = { viewModel.dismissSubmitDialog(context, navigator) }) { Text("确定") }
}

@Composable
fun SubmitDialogDismissButton(viewModel: BasicInfoViewModel, context: Context, navigator: NavController) {
    TextButton(onClick = { viewModel.dismissSubmitDialog(context, navigator) }) { Text("取消") }
}

@Composable
fun NoticeDialogTitle() = Text("提示")

@Composable
fun NoticeDialogText() = Text("请完善基础信息")

/**
 * Both notice buttons likewise only hide the notice dialog.
 */
@Composable
fun NoticeDialogConfirmButton(viewModel: BasicInfoViewModel, context: Context) {
    TextButton(onClick = { viewModel.dismissNoticeDialog(context) }) { Text("确定") }
}

@Composable
fun NoticeDialogDismissButton(viewModel: BasicInfoViewModel, context: Context) {
    TextButton(onClick = { viewModel.dismissNoticeDialog(context) }) { Text("取消") }
}
