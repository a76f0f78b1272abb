/*
 * Builds the detection detail page around one DetectionDetailViewModel. The page holds a row of
 * item tabs, and for a defect item its group chips, defect chips and shared remark. Below come the
 * photo strip, the camera controls and the save-draft button. LoadDataCoroutine fills the view
 * model whenever orderId or itemId changes. Each message the view model puts in remarkInput shows
 * once as a snackbar and is then cleared. A shown photo opens in a zoomable dialog with remark,
 * download, edit and delete actions, and the editor's result comes back through a
 * DisposableEffect.
 */
package app.detection

import android.view.ScaleGestureDetector
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.window.Dialog
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.webview.WebViewAction
import app.webview.ActionLambda
import androidx.compose.foundation.contextmenu.j_2
import androidx.compose.runtime.internal.rememberComposableLambda

/**
 * Colour of the selected tab text and chip; selected chips also use it at 12% alpha as their fill.
 */
private val Selected = Color(0xFF1E6FE8)
private val ChipBackground = Color(0xFFF7F8FC)

/**
 * 检测详情：按专业分的缺陷分组与缺陷、所选分组的照片、留痕照片、备注与保存。
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun detectionDetailScreen(
    orderId: String,
    itemId: String,
    itemName: String,
    traceRequired: String,
    navController: NavHostController,
) {
    // viewModel() ties the view model to the current owner, so it survives recomposition and
    // configuration changes.
    val vm: DetectionDetailViewModel = viewModel()
    val context = LocalContext.current
    val snackbarHostState = remember { SnackbarHostState() }
    // The permission result goes straight into isEditing, so the camera controls appear after a
    // grant and stay hidden after a denial.
    val permission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { vm.isEditing.value = it }
    // Album import: the picked images are copied, shown and uploaded one by one (loadPhotos).
    val album = rememberLauncherForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(9)) { uris ->
        if (uris.isNotEmpty()) {
            // The picker lets the user choose at most 9 images. Setting the camera flag before the
            // import disables the album and shutter buttons while the flag is set.
            vm.setCameraOpen(true)
            vm.viewModelScope.launch { loadPhotos(uris, context, vm) }
        }
    }
    // Keyed on orderId and itemId, so opening another item cancels a load still running and starts
    // a new one. A change in the other arguments alone does not restart it.
    LaunchedEffect(orderId, itemId) {
        LoadDataCoroutine(vm, orderId, itemId, itemName, traceRequired, context, permission, null).invoke(this, null)
    }
    // Reading remarkInput here restarts the effect below with each new message.
    val message = vm.remarkInput.value
    LaunchedEffect(message) {
        // showSnackbar suspends until the snackbar goes away, and clearing the value afterwards
        // lets the same text show again later. A new message that arrives meanwhile cancels the
        // current one and shows the new text.
        if (message != null) {
            snackbarHostState.showSnackbar(message)
            vm.remarkInput.value = null
        }
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(vm.itemName.value) },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回") }
                },
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        // 受限不可检, 未配备此部件 and 保存 (checked, saved, then back to the list).
        bottomBar = rememberComposableLambda(576878994, true, j_2(vm, navController, context, 8)) as @Composable () -> Unit,
    ) { padding ->
        Column(Modifier.padding(padding).padding(12.dp).verticalScroll(rememberScrollState())) {
            // A tab is drawn as selected when its position equals selectedItemIndex.
            val itemIndex = vm.selectedItemIndex.intValue
            Row(Modifier.horizontalScroll(rememberScrollState())) {
                vm.defectItems.forEachIndexed { i, entry ->
                    TextButton(onClick = { IndexAction(vm, i, 2).invoke() }) {
                        Text(entry.description, color = if (i == itemIndex) Selected else Color(0xFF333333))
                    }
                }
            }
            // Group chips, defect chips and the remark appear only for a defect entry. The trace
            // entry, which DetailFetchCoroutine adds last, has none of them.
            val item = vm.getSelectedItem()
            if (item != null && !item.isTrace()) {
                // The group chip at selectedGroupIndex is highlighted, and a tap passes that
                // group's index to IndexAction.
                val groupIndex = vm.selectedGroupIndex.intValue
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    vm.groups.forEachIndexed { i, group -> Chip(group.name ?: "", i == groupIndex) { IndexAction(vm, i, 1).invoke() } }
                }
                // Reading the detail index recomposes the chips when one is chosen or dropped.
                vm.selectedDetailIndex.intValue
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // A defect chip shows ✓ when it is enabled. It is highlighted by its own
                    // selected flag rather than by an index, which is why the bare read of
                    // selectedDetailIndex above is needed to redraw the chips.
                    vm.details.forEachIndexed { i, detail ->
                        Chip((if (detail.enabled) "✓ " else "") + (detail.label ?: ""), detail.selected) { IndexAction(vm, i, 0).invoke() }
                    }
                }
                // remember(item) resets the field to the entry's stored logText whenever a
                // different entry is selected.
                var remark by remember(item) { mutableStateOf(item.logText) }
                OutlinedTextField(
                    value = remark,
                    onValueChange = { text ->
                        remark = text
                        // One remark for the item, kept on each major.
                        vm.defectItems.filter { !it.isTrace() }.forEach { it.logText = text }
                    },
                    label = { Text("备注") },
                    modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                )
            }
            // The strip shows for a defect entry only while isDetailVisible is true, and always
            // for the trace entry. A tap passes the photo's index to DeferredIntAction.
            if (vm.isDetailVisible.value || item?.isTrace() == true) {
                LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.padding(vertical = 8.dp)) {
                    itemsIndexed(vm.visiblePhotos.value) { i, bitmap ->
                        Image(
                            bitmap.asImageBitmap(), "照片",
                            modifier = Modifier.size(64.dp).clip(RoundedCornerShape(6.dp)).clickable { DeferredIntAction(vm, i, 0).invoke() },
                            contentScale = ContentScale.Crop,
                        )
                    }
                }
            }
            // The camera, once its permission is granted: preview with pinch zoom, torch, shutter.
            if (vm.isEditing.value) {
                // CameraPreview sets photoSaver and callbacks on the view model only after the
                // camera provider is ready, which is some time after its first composition.
                CameraPreview(vm)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    IconButton(
                        onClick = { album.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) },
                        enabled = !vm.isCameraOpen.value,
                        content = rememberComposableLambda(-1135431208, true, ComposeLambdaHolder(21)) as @Composable () -> Unit,
                    )
                    TextButton(onClick = { DetailClickHandler(vm, 0).invoke() }) { Text(if (vm.isSaving.value) "关闭闪光灯" else "打开闪光灯") }
                    // The shutter is disabled while isCameraOpen is true. The album import sets
                    // that flag, and CaptureCallback clears it.
                    TextButton(onClick = { WebViewAction(29, vm, context).invoke() }, enabled = !vm.isCameraOpen.value) { Text("拍照") }
                }
            }
            // The save-draft button is disabled while isSubmitting is true.
            Button(
                onClick = { DetailClickHandler(vm, 4).invoke() },
                enabled = !vm.isSubmitting.value,
                modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
            ) { Text("暂存") }
        }
    }
    // The image editor's result replaces the edited photo when the screen resumes (ActionLambda 17).
    val lastEdited = remember { mutableStateOf<String?>(null) }
    // Keyed on navController, so whatever ActionLambda 17 sets up is disposed when the screen
    // leaves or the controller changes. lastEdited lives outside the effect, so its value outlasts
    // recompositions.
    DisposableEffect(navController) { ActionLambda(navController, vm, lastEdited, 17).invoke(this) as DisposableEffectResult }
    // page indexes visiblePhotos. An index past the end gives null, and no preview is shown.
    val page = vm.pageIndex.intValue
    val photo = vm.visiblePhotos.value.getOrNull(page)
    if (vm.isExpanded.value && photo != null) {
        // Pinch zoom from 1x to 4x with pan (ZoomGestureHandler); another photo starts unzoomed.
        val scale = remember(page) { mutableFloatStateOf(1f) }
        val offset = remember(page) { mutableStateOf(Offset.Zero) }
        @Suppress("UNCHECKED_CAST")
        val transform = rememberTransformableState(remember(scale, offset) { ZoomGestureHandler(scale, offset, 0) } as (Float, Offset, Float) -> Unit)
        // Keyed on page like the zoom, so the remark flag, download progress and download result
        // all reset when another photo is shown.
        val remarkOpen = remember(page) { mutableStateOf(false) }
        val saving = remember(page) { mutableStateOf(false) }
        val saved = remember(page) { mutableStateOf<Boolean?>(null) }
        // 备注 (the photo's remark), 下载 (saved to the device's pictures), 编辑 (ActionLambda 18), 删除; back closes.
        Dialog(onDismissRequest = { DetailClickHandler(vm, 2).invoke() }) {
            // The caption is the description at page, or an empty string when photoDescriptions is
            // shorter than visiblePhotos.
            PhotoPreviewDialogContent(
                vm.photoDescriptions.getOrNull(page) ?: "", transform, photo, scale, offset, rememberCoroutineScope(), context,
                { ActionLambda(vm, context, navController, 18).invoke(it) }, page, { DetailActions(vm, 1).invoke(it) },
                remarkOpen, saving, saved,
            )
        }
        if (remarkOpen.value) {
            // The text starts from the current description and is written back only on confirm.
            // The write happens only when page is inside photoDescriptions, so a shorter list is
            // never indexed out of range.
            var text by remember { mutableStateOf(vm.photoDescriptions.getOrNull(page) ?: "") }
            AlertDialog(
                onDismissRequest = { remarkOpen.value = false },
                confirmButton = {
                    TextButton(onClick = {
                        if (page < vm.photoDescriptions.size) vm.photoDescriptions[page] = text
                        remarkOpen.value = false
                    }) { ComposableSingletons.composableLambda6(this, currentComposer, 0) }
                },
                dismissButton = { TextButton(onClick = { remarkOpen.value = false }) { ComposableSingletons.composableLambda7(this, currentComposer, 0) } },
                title = { ComposableSingletons.composableLambda8(currentComposer, 0) },
                text = { OutlinedTextField(text, { text = it }) },
            )
        }
    }
}

/** CameraX preview bound to the screen's lifecycle; the bound camera and capture go to the view model. */
@Composable
private fun CameraPreview(vm: DetectionDetailViewModel) {
    val lifecycleOwner = LocalLifecycleOwner.current
    AndroidView(
        factory = { ctx ->
            PreviewView(ctx).also { view ->
                val detector = ScaleGestureDetector(ctx, ScaleListener(vm))
                // A single touch listener receives both the scale detector and the view, so pinch
                // zoom and tap handling share one entry point.
                view.setOnTouchListener(MeteringTouchListener(view, vm, detector))
                // getInstance completes later. The listener runs on the main executor, and the use
                // cases are bound there.
                val future = ProcessCameraProvider.getInstance(ctx)
                future.addListener({
                    val provider = future.get()
                    val preview = Preview.Builder().build().also { it.setSurfaceProvider(view.surfaceProvider) }
                    val capture = ImageCapture.Builder().build()
                    // unbindAll before binding, so a recreated preview does not leave earlier use
                    // cases bound to the lifecycle.
                    provider.unbindAll()
                    // The Camera returned by bindToLifecycle and the ImageCapture use case are
                    // both stored on the view model for the rest of the screen.
                    vm.photoSaver = provider.bindToLifecycle(lifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, capture)
                    vm.callbacks = capture
                }, ContextCompat.getMainExecutor(ctx))
            }
        },
        modifier = Modifier.fillMaxWidth().height(240.dp),
    )
}

@Composable
private fun Chip(text: String, selected: Boolean, onClick: () -> Unit) {
    // A selected chip gets blue text on a faint blue fill. The padding after clickable places the
    // inner space inside the tap area, so the whole coloured fill responds to taps.
    Text(
        text,
        modifier = Modifier.padding(vertical = 4.dp).clip(RoundedCornerShape(10.dp))
            .background(if (selected) Selected.copy(alpha = 0.12f) else ChipBackground)
            .clickable(onClick = onClick).padding(horizontal = 12.dp, vertical = 8.dp),
        color = if (selected) Selected else Color(0xFF333333),
        fontSize = 14.sp,
    )
}
