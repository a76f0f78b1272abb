/*
 * Builds the form screen of one order, plus the row composables its section cards share. The
 * invoke entry point gets the view model and starts its load from orderId. It listens for a
 * vehicle picked on another page and routes back handling and snackbars. It also wires the camera,
 * permission and photo picker launchers and hands all this state to BasicInfoScaffoldContent
 * inside a Scaffold. The draft and exit prompts sit after the Scaffold and are driven by view
 * model flags. All rows reserve an 8dp star column and an 82dp label column, so their values line
 * up.
 */
package app.basicinfo

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.rememberCoroutineScope
import app.editor.PhotoPickerUtils
import app.webview.CaptureContinuation
import kotlinx.coroutines.launch
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.normedor.jcs.R

/** Row label color of the form. */
val textColor = Color(0xFF666666)
val photoSlotBackground = Color(0xFFF5F6F8)
val addIconColor = Color(0xFFBBBBBB)
/**
 * Fill and label colour of the suspend button drawn by BasicInfoScaffoldContent.
 */
val SuspendButtonColor = Color(0xFFFFF1E8)
val SuspendTextColor = Color(0xFFFF7A1A)
/**
 * Used for entered values, card titles, option labels and the unit on the right.
 */
private val valueColor = Color(0xFF333333)
/**
 * Kept private; other files read this shade as BasicInfoColors.hint.
 */
private val hintColor = Color(0xFFBBBBBB)
/**
 * Used both for the required star and for the error text under a row.
 */
val requiredColor = Color(0xFFFF3B30)

/** Colours of the form's pieces drawn elsewhere. */
object BasicInfoColors {
    val hint = hintColor
}

/**
 * A row of the form: label, then a text field, or a value that opens a picker on click.
 */
@Composable
fun FormRow(
    label: String,
    required: Boolean,
    value: String,
    placeholder: String,
    showArrow: Boolean = false,
    onClick: (() -> Unit)? = null,
    onValueChange: ((String) -> Unit)? = null,
    rightLabel: String? = null,
    keyboardType: KeyboardType = KeyboardType.Text,
    menu: String? = null,
    onMenuClick: (() -> Unit)? = null
) {
    // The row is clickable only when onClick is given. Padding is applied after clickable, so the
    // touch area includes the padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(horizontal = 14.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The star column keeps its 8dp even when empty, so required and optional labels start at
        // the same x.
        Text(if (required) "*" else "", color = requiredColor, fontSize = 12.sp, modifier = Modifier.width(8.dp))
        Text(label, color = textColor, fontSize = 12.sp, modifier = Modifier.width(82.dp))
        Box(Modifier.weight(1f)) {
            // A text field appears only with an onValueChange and no onClick. When both are given
            // the click wins and the value shows as plain text.
            if (onValueChange != null && onClick == null) {
                BasicTextField(
                    value = value,
                    onValueChange = onValueChange,
                    textStyle = TextStyle(color = valueColor, fontSize = 12.sp),
                    keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                    decorationBox = { inner ->
                        if (value.isEmpty()) Text(placeholder, color = hintColor, fontSize = 12.sp)
                        inner()
                    }
                )
            } else {
                // Clickable or static rows show the placeholder in the hint colour when the value
                // is empty.
                Text(
                    value.ifEmpty { placeholder },
                    color = if (value.isEmpty()) hintColor else valueColor,
                    fontSize = 12.sp
                )
            }
        }
        // The unit follows the value box, which takes all remaining width through weight(1f).
        if (rightLabel != null) Text(rightLabel, color = valueColor, fontSize = 13.sp)
        if (menu != null) {
            // A menu text always shows, but it is tappable only when onMenuClick is given.
            Text(
                menu,
                color = Color(0xFF1677FF),
                fontSize = 12.sp,
                modifier = Modifier
                    .padding(start = 8.dp)
                    .then(if (onMenuClick != null) Modifier.clickable(onClick = onMenuClick) else Modifier)
            )
        }
        // The arrow is only a mark; the row's clickability comes from onClick alone.
        if (showArrow) Text(" >", color = hintColor, fontSize = 12.sp)
    }
    // Every row draws its own divider below, including the last row of a card.
    HorizontalDivider(thickness = 0.5.dp, color = Color(0xFFEEEEEE))
}

/** A choice among a few texts shown inline; the current choice is passed as its text. */
@Composable
fun FormOptionRow(
    label: String,
    required: Boolean,
    options: List<String>,
    selectedValue: String,
    onValueChange: (String) -> Unit
) {
    // Each option is both the stored value and its label, so selectedValue must equal an option's
    // text exactly to show it checked.
    BasicInfoScreen.InlineRadioFormRow(label, required, options.map { it to it }, selectedValue, onValueChange)
}

object BasicInfoScreen {
    const val defaultFlags = 0
    val textColor = app.basicinfo.textColor

    /**
     * Writes value into state; in effect the same as setFlagState.
     */
    @JvmStatic
    fun setState(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }

    @JvmStatic
    fun setFlagState(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }

    /** The route basic_info/{orderId}: the form of one order. */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(orderId: String, navController: NavController) {
        // viewModel() ties the instance to the current ViewModelStoreOwner, so it outlives
        // recomposition and configuration changes.
        val viewModel: BasicInfoViewModel = viewModel()
        val context = LocalContext.current
        // A non-numeric orderId loads as 0L; the load runs again only when orderId changes.
        LaunchedEffect(orderId) { viewModel.init(orderId.toLongOrNull() ?: 0L) }
        // The vehicle-model page (NavigateAction 9) hands its pick back under "selectVehicle".
        val handle = remember(navController) { navController.currentBackStackEntry?.savedStateHandle }
        // Collection runs until handle changes or the screen leaves composition; a null handle
        // collects nothing.
        LaunchedEffect(handle) {
            handle?.getStateFlow<String?>("selectVehicle", null)?.collect { picked ->
                if (picked != null) {
                    viewModel.selectVehicle(picked)
                    // Removing the key keeps a later collection from applying the same pick a
                    // second time.
                    handle.remove<String>("selectVehicle")
                }
            }
        }
        val snackbarHostState = remember { SnackbarHostState() }
        // Each effect restarts when its message changes, cancelling the previous run. The first
        // argument tells the error effect (0) from the warning one (1).
        LaunchedEffect(viewModel.errorMessage.value) { ErrorSnackbarEffect(0, viewModel, snackbarHostState).invoke() }
        LaunchedEffect(viewModel.warningMessage.value) { ErrorSnackbarEffect(1, viewModel, snackbarHostState).invoke() }
        // Remembered so the system back gesture and the top bar's back button share one instance,
        // rebuilt only when viewModel or navController changes.
        val leave = remember(viewModel, navController) { BasicInfoActionTask(1, viewModel, navController) }
        BackHandler(onBack = leave)
        // The photo source: the camera (with its permission) and the photo picker; what comes back
        // is uploaded into the field that asked (the other photos are appended, at most 9)
        val photoField = remember { mutableStateOf<String?>(null) }
        val showPhotoSource = remember { mutableStateOf(false) }
        val cameraImageUri = remember { mutableStateOf<Uri?>(null) }
        val scope = rememberCoroutineScope()
        // The source dialog closes first whatever the outcome. A null uri or a missing requesting
        // field uploads nothing.
        val upload: (Uri?) -> Unit = { uri ->
            showPhotoSource.value = false
            val field = photoField.value
            if (uri != null && field != null) {
                // The first flag is true only for the otherPhoto field. The field name was read
                // once above, so a later change to photoField cannot redirect this upload.
                scope.launch(block = UploadPhotoAction(viewModel, UrlClickListener(field == "otherPhoto", viewModel, field), uri))
            }
        }
        // Only the first picked item is uploaded; an empty pick passes null, which just closes the
        // dialog.
        val toolHolder = PhotoPickerUtils.rememberPhotoPicker { upload(it.firstOrNull()) }
        // cameraImageUri must hold the target before launching; an unfinished capture ignores it
        // and passes null.
        val cameraLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
            upload(if (taken) cameraImageUri.value else null)
        }
        // A granted permission leaves a pending capture, which CaptureContinuation kind 5 hands to
        // the camera with the Uri that o_2 kind 4 stored before asking.
        val capturePending = remember { mutableStateOf(false) }
        // A denied request stores false, so no capture follows.
        val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            capturePending.value = granted
        }
        // The effect restarts on every change of the flag, including a reset to false.
        LaunchedEffect(capturePending.value) { CaptureContinuation(capturePending, cameraImageUri, cameraLauncher, 5)(this) }
        // The mutableStateOf values are created only when this is rebuilt, so dialog flags and
        // field names persist across recompositions. Among them basicSectionExpanded starts true.
        // The permission launcher fills the slot named galleryLauncher.
        val content = remember(viewModel, navController, context) {
            BasicInfoScaffoldContent(
                viewModel, navController, context,
                mutableStateOf(null), photoField, mutableStateOf(null), showPhotoSource,
                mutableStateOf(true), mutableStateOf(null), mutableStateOf(""), mutableStateOf(false),
                mutableStateOf(null), mutableStateOf(false), mutableStateOf(null), mutableStateOf(false),
                mutableStateOf(null), mutableStateOf(false), mutableStateOf(false),
                cameraLauncher, permissionLauncher, toolHolder, cameraImageUri
            )
        }
        // The content receives the Scaffold's padding so the form stays clear of the top bar.
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text("基础信息", fontSize = 17.sp) },
                    navigationIcon = { TextButton(onClick = leave) { Text("返回") } }
                )
            },
            snackbarHost = { SnackbarHost(snackbarHostState) }
        ) { padding -> content(padding) }

        // With an empty onDismissRequest an outside tap or back press cannot close the draft
        // prompt; only its two buttons act.
        if (viewModel.hasDraft.value) {
            AlertDialog(
                onDismissRequest = {},
                title = { Text("提示") },
                text = { Text("有未提交的草稿，是否继续填写？") },
                confirmButton = { ActionButtonContent(viewModel, context, 0).invoke(currentComposer, 0) },
                dismissButton = { ActionButtonContent(viewModel, context, 1).invoke(currentComposer, 0) }
            )
        }
        // Unlike the draft prompt, this one closes on an outside tap by clearing the flag
        // directly.
        if (viewModel.showExitDialog.value) {
            AlertDialog(
                onDismissRequest = { viewModel.showExitDialog.value = false },
                title = { Text("提示") },
                text = { Text("是否保存草稿？") },
                confirmButton = { BasicInfoButtonContent(viewModel, context, navController, 0).invoke(currentComposer, 0) },
                dismissButton = { BasicInfoButtonContent(viewModel, context, navController, 1).invoke(currentComposer, 0) }
            )
        }
    }

    /** A white card with a title over its rows. */
    @JvmStatic
    @Composable
    fun SectionCard(title: String, content: @Composable ColumnScope.() -> Unit) {
        // Padding precedes clip and background, so the white rounded card is inset 10dp from each
        // side.
        Column(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp)
                .clip(RoundedCornerShape(7.dp))
                .background(Color.White)
        ) {
            // content runs in this Column's scope, so rows stack one under another below the
            // title.
            Text(title, color = valueColor, fontSize = 15.sp, modifier = Modifier.padding(start = 14.dp, top = 12.dp, bottom = 4.dp))
            content()
        }
    }

    /**
     * isReadonly shows the arrow and drops onTextChange, so a read-only row never becomes a text
     * field; icon2 is passed on as the keyboard type.
     */
    @Composable
    fun FormRow(
        label: String,
        required: Boolean,
        value: String,
        placeholder: String,
        onTextChange: ((String) -> Unit)? = null,
        icon2: KeyboardType = KeyboardType.Text,
        menu: String? = null,
        onMenuClick: (() -> Unit)? = null,
        isReadonly: Boolean = false,
        onClick: (() -> Unit)? = null
    ) = app.basicinfo.FormRow(
        label, required, value, placeholder, showArrow = isReadonly, onClick = onClick,
        onValueChange = if (isReadonly) null else onTextChange, keyboardType = icon2, menu = menu, onMenuClick = onMenuClick
    )

    /**
     * A row in its fullest form (the one RecomposeAction restarts): an error text under it, a unit,
     * a click on the value or on the menu, and a number keyboard for [fieldType] 1.
     */
    @JvmStatic
    @Composable
    fun FormRow(
        label: String, required: Boolean, value: String, placeholder: String, hasError: Boolean, errorMessage: String?,
        unit: String?, onClick: (() -> Unit)?, onValueChange: ((String) -> Unit)?, onMenuClick: (() -> Unit)?, fieldType: Int = 0
    ) {
        // Any fieldType other than 1 gives the text keyboard, and unit is shown as the right-hand
        // label.
        app.basicinfo.FormRow(
            label, required, value, placeholder, onClick = onClick, onValueChange = onValueChange, rightLabel = unit,
            keyboardType = if (fieldType == 1) KeyboardType.Number else KeyboardType.Text, onMenuClick = onMenuClick
        )
        if (hasError && errorMessage != null) {
            // The 104dp start is the 14dp row padding plus the 8dp star and 82dp label columns, so
            // the error text lines up under the value.
            Text(errorMessage, color = requiredColor, fontSize = 11.sp, modifier = Modifier.padding(start = 104.dp))
        }
    }

    /**
     * Photo slots of (key, address, label): a filled slot shows the photo with a remove badge and
     * opens its preview, an empty one adds a photo.
     */
    @Composable
    fun PhotoGrid(
        photos: List<Triple<String, String, String>>,
        onAdd: (String, String) -> Unit,
        onRemove: (String) -> Unit
    ) {
        // Every slot has weight(1f), so slots share the width evenly. For three photos in a 360dp
        // row, 360 minus 28 padding minus two 7dp gaps is 318dp, or 106dp per slot.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 14.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(7.dp)
        ) {
            for ((key, url, label) in photos) {
                Column(Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                    // onAdd receives the key and the slot's address; the trailing lambda, given
                    // only the key, is the remove callback.
                    PhotoSlot(url, label, onClick = { onAdd(key, url) }) { onRemove(key) }
                    Text(label, color = textColor, fontSize = 12.sp, modifier = Modifier.padding(top = 4.dp))
                }
            }
        }
    }

    /** One of a few options, each drawn as a radio mark with its label; (value, label) pairs. */
    @Composable
    fun InlineRadioFormRow(
        label: String,
        required: Boolean,
        options: List<Pair<String, String>>,
        selectedValue: String,
        onSelectionChange: (String) -> Unit
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 14.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(if (required) "*" else "", color = requiredColor, fontSize = 12.sp, modifier = Modifier.width(8.dp))
            Text(label, color = textColor, fontSize = 12.sp, modifier = Modifier.width(82.dp))
            // An option is checked when its value, not its label, equals selectedValue.
            for ((value, text) in options) {
                // Tapping the option already checked calls onSelectionChange again with the same
                // value.
                Row(
                    Modifier
                        .padding(end = 16.dp)
                        .clickable { onSelectionChange(value) },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Color.Unspecified keeps the drawable's own colours, and the label text
                    // doubles as the content description.
                    Icon(
                        painterResource(if (value == selectedValue) R.drawable.ic_radio_checked else R.drawable.ic_radio_unchecked),
                        text,
                        Modifier.size(14.dp),
                        tint = Color.Unspecified
                    )
                    Spacer(Modifier.width(4.dp))
                    Text(text, color = valueColor, fontSize = 12.sp)
                }
            }
        }
        // Like FormRow, this row draws its own divider below it.
        HorizontalDivider(thickness = 0.5.dp, color = Color(0xFFEEEEEE))
    }
}
