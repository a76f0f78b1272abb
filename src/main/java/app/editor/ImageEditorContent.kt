package app.editor

import android.graphics.Bitmap
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import app.common.ClickAction
import app.webview.ComposeContentLambda

/**
 * Composes the image editor: the canvas with its overlays, the crop and plate confirm buttons, and
 * the confirmation dialog. All editor state lives in the passed-in holders, so this class keeps
 * none of its own.
 */
class ImageEditorContent(
    private val sizeState: MutableState<Size>,
    private val bitmap: Bitmap,
    private val zoomLevel: Float,
    private val accentColor: Color,
    private val imageSizeState: MutableState<Size>,
    private val editModeState: MutableState<EditTool>,
    private val offsetState: MutableState<Offset?>,
    private val scaleState: MutableState<Offset?>,
    private val cropRectState: MutableState<Rect?>,
    private val pointsList: SnapshotStateList<Offset>,
    private val transformState: kotlin.jvm.internal.Ref.ObjectRef<SnapshotStateList<List<Offset>>>,
    private val selectedItems: SnapshotStateList<Annotation>,
    private val historyList: SnapshotStateList<Annotation>,
    private val cropVisibleState: MutableState<Bitmap?>,
    private val cropBoundsState: MutableState<Float>,
    private val rotationState: MutableState<Int>,
    private val flipState: MutableState<Offset?>,
    private val dialogState: MutableState<Offset?>,
    private val selectionState: MutableState<List<Offset>>,
    private val confirmState: MutableState<Offset?>,
    private val showDialogState: MutableState<Boolean>,
    private val errorState: MutableState<Offset?>,
    private val resultState: MutableState<PlateState?>,
    private val brushSize: Float,
    private val brushState: MutableState<DragHandle>,
    private val colorState: MutableState<List<Offset>?>,
    private val textState: MutableState<Offset?>,
    private val textSize: Float,
    private val loadingState: MutableState<Bitmap?>,
    private val pendingState: MutableState<Bitmap?>,
    private val containerColor: Color,
    private val dismissState: MutableState<String>,
    private val viewScale: MutableState<Float>,
    private val viewRotation: MutableState<Float>
)  {

    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Remembered so the same lambda instance reaches onSizeChanged on every recomposition. It
        // stores the padded container size as a float Size, apart from the canvas size kept in
        // imageSizeState.
        val onSizeChanged = remember {
            { size: IntSize ->
                sizeState.value = size.toSize()
            }
        }
        // clipToBounds stops a zoomed or panned canvas from drawing outside the padded box.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .clipToBounds()
                .onSizeChanged(onSizeChanged),
            contentAlignment = Alignment.Center
        ) {
            // Gesture handling reads and writes the shared state holders. The pointerInput below
            // restarts its coroutine whenever the edit tool or this handler instance changes, so
            // the handler is kept for the bitmap: a plate drag recomposes this box on every move.
            val pointerHandler = remember(bitmap) { EditorPointerHandler(editModeState,
                offsetState,
                scaleState,
                cropRectState,
                pointsList,
                transformState,
                selectedItems,
                historyList,
                bitmap,
                imageSizeState,
                cropVisibleState,
                cropBoundsState,
                rotationState,
                flipState,
                dialogState,
                accentColor,
                selectionState,
                confirmState,
                showDialogState,
                errorState,
                resultState,
                brushSize,
                brushState,
                colorState,
                textState,
                textSize
            ) }
            // Keyed only on bitmap and zoomLevel. The other inputs are passed as state holders
            // rather than values, so changing them needs no new renderer.
            val canvasRenderer = remember(bitmap, zoomLevel) {
                AnnotationCanvasRenderer(bitmap,
                    selectedItems,
                    accentColor,
                    rotationState,
                    cropVisibleState,
                    selectionState,
                    flipState,
                    dialogState,
                    editModeState,
                    errorState,
                    scaleState,
                    offsetState,
                    resultState,
                    loadingState,
                    zoomLevel
                )
            }
            // The canvas height follows the bitmap's ratio. A 4000x3000 bitmap gives 1.333, so a
            // canvas 1080 px wide is 810 px tall. aspectRatio requires a ratio above zero, so the
            // bitmap needs non-zero width and height.
            Canvas(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(bitmap.width.toFloat() / bitmap.height.toFloat())
                    // Inside the layer the tools still get points in canvas coordinates.
                    .graphicsLayer {
                        scaleX = viewScale.value
                        scaleY = viewScale.value
                        rotationZ = viewRotation.value
                    }
                    // Two fingers zoom and turn the canvas; a drawing tool keeps a finger it has moved.
                    .pointerInput(Unit, remember { TransformGestureHandler(viewScale, viewRotation) })
                    .onSizeChanged(remember {
                        { size: IntSize ->
                            imageSizeState.value = size.toSize()
                        }
                    })
                    .pointerInput(
                        editModeState.value,
                        pointerHandler
                    ),
                onDraw = canvasRenderer
            )
            // The crop confirm button appears only in Crop mode and only once a crop rectangle
            // exists.
            if (cropRectState.value != null && editModeState.value == EditTool.Crop) {
                // The action holds state holders, so it is rebuilt only for a new bitmap.
                val onConfirm = remember(bitmap) {
                    PhotoEditAction(
                        bitmap,
                        cropRectState,
                        resultState,
                        imageSizeState,
                        pendingState,
                        offsetState,
                        scaleState)
                }
                Button(onClick = onConfirm,
                    modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 16.dp),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = accentColor
                    ),
                ) {
                    DialogComposables.dialogTitleLambda()
                }
            }
            // In Plate mode with a result, an unconfirmed plate shows a confirm button. A
            // confirmed plate shows a text button that runs ToolSelectionAction instead.
            if (editModeState.value == EditTool.Plate && resultState.value != null) {
                // Non-null by the condition checked just above.
                val plate= resultState.value!!
                if (!plate.confirmed) {
                    // Keyed on plate so a new plate state gets an action bound to it.
                    val onConfirm = remember(plate) { ClickAction(27, plate, false, resultState) }
                    Button(onClick = onConfirm,
                        modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 16.dp),
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = accentColor
                        ),
                    ) {
                        DialogComposables.dialogBodyLambda()
                    }
                } else {
                    // Created once each time this branch enters composition.
                    val onConfirm = remember {
                        ToolSelectionAction(resultState,
                            loadingState,
                            brushState,
                            colorState,
                            textState,
                            1)
                    }
                    TextButton(onClick = onConfirm,
                        modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 16.dp)) {
                        TextButtonContent(containerColor, 3).invoke(this)
                    }
                }
            }
            if (showDialogState.value) {
                // Used for onDismissRequest, which fires on a back press or a tap outside the
                // dialog.
                val onDismiss = remember {
                    DateFieldResetAction(showDialogState,
                        confirmState,
                        0)
                }
                val onConfirm = ConfirmButtonContent(selectedItems,
                    accentColor,
                    historyList,
                    confirmState,
                    dismissState,
                    showDialogState)
                val onDismiss2 = TextButtonContent2(dismissState,
                    confirmState,
                    showDialogState,
                    containerColor.value.toLong())
                AlertDialog(
                    onDismissRequest = onDismiss,
                    confirmButton = { onConfirm() },
                    dismissButton = onDismiss2 as @Composable () -> Unit,
                    title = {
                        DialogComposables.dialogConfirmLambda()
                    },
                    text = ComposeContentLambda(dismissState as MutableState<Any?>, 2) as @Composable () -> Unit
                )
            }
        }
    }
}
