/*
 * Lays out the photo editor screen: a padded, clipped box centres a canvas shaped like the bitmap,
 * and overlays a crop confirm button, plate buttons and a text dialog, depending on the tool and
 * on other state. Drawing goes through AnnotationCanvasRenderer. Touch goes through two pointer
 * handlers: one zooms and rotates the view, and an EditorPointerHandler acts for the current tool.
 * No state lives here. Every MutableState holder and list comes from the caller and is shared with
 * the renderer, the handler and the click actions, so a gesture that writes a holder is seen by
 * the drawing and the button conditions. The canvas writes its own layout size into canvasSize,
 * which the handler and the crop action receive next to the bitmap.
 */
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
 * Holds no state of its own. blurPaths arrives as a Ref.ObjectRef, a mutable box whose element
 * anyone sharing the same ref can replace, and here only the pointer handler gets it. handleRadius
 * is a key of the renderer's remember. handleTouchSlop and dragTolerance are captured by a handler
 * remembered on the bitmap alone.
 */
class ImageEditorContent(
    private val containerSize: MutableState<Size>,
    private val bitmap: Bitmap,
    private val handleRadius: Float,
    private val accentColor: Color,
    private val canvasSize: MutableState<Size>,
    private val tool: MutableState<EditTool>,
    private val cropStart: MutableState<Offset?>,
    private val dragEnd: MutableState<Offset?>,
    private val cropRect: MutableState<Rect?>,
    private val blurPath: SnapshotStateList<Offset>,
    private val blurPaths: kotlin.jvm.internal.Ref.ObjectRef<SnapshotStateList<List<Offset>>>,
    private val shapes: SnapshotStateList<Annotation>,
    private val redo: SnapshotStateList<Annotation>,
    private val mosaic: MutableState<Bitmap?>,
    private val blurRadius: MutableState<Float>,
    private val mosaicCount: MutableState<Int>,
    private val arrowStart: MutableState<Offset?>,
    private val arrowEnd: MutableState<Offset?>,
    private val penPath: MutableState<List<Offset>>,
    private val textAnchor: MutableState<Offset?>,
    private val textDialog: MutableState<Boolean>,
    private val rectStart: MutableState<Offset?>,
    private val plateState: MutableState<PlateState?>,
    private val handleTouchSlop: Float,
    private val plateHandle: MutableState<DragHandle>,
    private val plateCorners: MutableState<List<Offset>?>,
    private val plateDragStart: MutableState<Offset?>,
    private val dragTolerance: Float,
    private val plateMask: MutableState<Bitmap?>,
    private val bitmapState: MutableState<Bitmap?>,
    private val contentColor: Color,
    private val text: MutableState<String>,
    private val viewScale: MutableState<Float>,
    private val viewRotation: MutableState<Float>
)  {

    // Reads tool, cropRect, plateState and textDialog during composition, so writing any of them
    // recomposes this function and shows or hides the overlay buttons and the dialog.
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Remembered so the same lambda instance reaches onSizeChanged on every recomposition. It
        // stores the padded container size as a float Size, apart from the canvas size kept in
        // canvasSize.
        val onSizeChanged = remember {
            { size: IntSize ->
                containerSize.value = size.toSize()
            }
        }
        // clipToBounds keeps a zoomed or rotated canvas from drawing outside the padded area.
        // contentAlignment centres the canvas when its bitmap-based height is less than the box
        // height.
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
            val pointerHandler = remember(bitmap) { EditorPointerHandler(tool,
                cropStart,
                dragEnd,
                cropRect,
                blurPath,
                blurPaths,
                shapes,
                redo,
                bitmap,
                canvasSize,
                mosaic,
                blurRadius,
                mosaicCount,
                arrowStart,
                arrowEnd,
                accentColor,
                penPath,
                textAnchor,
                textDialog,
                rectStart,
                plateState,
                handleTouchSlop,
                plateHandle,
                plateCorners,
                plateDragStart,
                dragTolerance
            ) }
            // Keyed only on bitmap and handleRadius. The other inputs are passed as state holders
            // rather than values, so changing them needs no new renderer.
            val canvasRenderer = remember(bitmap, handleRadius) {
                // Passed as the Canvas onDraw block, so it runs during the draw phase and reads
                // the shared holders then; a later write to a holder it read redraws the canvas.
                AnnotationCanvasRenderer(bitmap,
                    shapes,
                    accentColor,
                    mosaicCount,
                    mosaic,
                    penPath,
                    arrowStart,
                    arrowEnd,
                    tool,
                    rectStart,
                    dragEnd,
                    cropStart,
                    plateState,
                    plateMask,
                    handleRadius
                )
            }
            // Width fills the box and height follows the bitmap ratio: a 4000x3000 bitmap gives
            // 4000/3000 = 1.333, so a box 1080 px wide yields a 1080x810 canvas, the same shape as
            // the bitmap. Of the two pointerInput blocks, the transform one is keyed on Unit with
            // a handler remembered once, so it never restarts. The tool one restarts whenever
            // tool.value changes, which ends any tool gesture in progress.
            Canvas(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(bitmap.width.toFloat() / bitmap.height.toFloat())
                    // Inside the layer the tools still get points in canvas coordinates.
                    .graphicsLayer {
                        // Scale and rotation act only in the draw layer, so the size that
                        // onSizeChanged writes into canvasSize below is the unscaled layout size.
                        // rotationZ is in degrees and by default turns about the layer centre.
                        scaleX = viewScale.value
                        scaleY = viewScale.value
                        rotationZ = viewRotation.value
                    }
                    // Two fingers zoom and turn the canvas; a drawing tool keeps a finger it has moved.
                    .pointerInput(Unit, remember { TransformGestureHandler(viewScale, viewRotation) })
                    .onSizeChanged(remember {
                        { size: IntSize ->
                            canvasSize.value = size.toSize()
                        }
                    })
                    .pointerInput(
                        tool.value,
                        pointerHandler
                    ),
                onDraw = canvasRenderer
            )
            // The crop button needs both the crop tool and a non-null cropRect, and both are read
            // here, so it appears as soon as a rectangle is set and goes away when either
            // condition fails.
            if (cropRect.value != null && tool.value == EditTool.Crop) {
                // Remembered per bitmap, so one action instance is reused while the button stays
                // shown, even as the rectangle changes. It receives holders rather than values,
                // including bitmapState and the cropStart and dragEnd holders.
                val onConfirm = remember(bitmap) {
                    PhotoEditAction(
                        bitmap,
                        cropRect,
                        plateState,
                        canvasSize,
                        bitmapState,
                        cropStart,
                        dragEnd)
                }
                // Comes after the Canvas in the Box, so it draws over the canvas, aligned to the
                // bottom centre and lifted 16 dp. Its colour is the accent colour also given to
                // the renderer and the handler.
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
            // Plate controls need both the plate tool and a plate in progress: an unconfirmed
            // plate shows a filled confirm button, and a confirmed one shows a text button in the
            // same spot.
            if (tool.value == EditTool.Plate && plateState.value != null) {
                // The non-null assertion relies on the check above reading the same value within
                // this composition.
                val plate= plateState.value!!
                if (!plate.confirmed) {
                    // Keyed on the plate object, so a new PlateState gets a new click action bound
                    // to it, and the old action is dropped.
                    val onConfirm = remember(plate) { ClickAction(27, plate, false, plateState) }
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
                    // Remembered without keys, so the first action built is reused for as long as
                    // this branch stays in composition. It is handed the plate, mask, handle,
                    // corner and drag-start holders.
                    val onConfirm = remember {
                        ToolSelectionAction(plateState,
                            plateMask,
                            plateHandle,
                            plateCorners,
                            plateDragStart,
                            1)
                    }
                    TextButton(onClick = onConfirm,
                        modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 16.dp)) {
                        TextButtonContent(contentColor, 3).invoke(this)
                    }
                }
            }
            // The text dialog depends only on textDialog, not on the current tool, so it stays
            // open after a tool switch until the flag is cleared.
            if (textDialog.value) {
                // Runs when the dialog is dismissed from outside its buttons. It is built once
                // with the dialog flag and the text anchor holder.
                val onDismiss = remember {
                    DateFieldResetAction(textDialog,
                        textAnchor,
                        0)
                }
                // Built anew on every recomposition, unlike the dismiss action. It gets the shapes
                // and redo lists together with the text, anchor and dialog holders.
                val onConfirm = ConfirmButtonContent(shapes,
                    accentColor,
                    redo,
                    textAnchor,
                    text,
                    textDialog)
                // Color.value is the packed ULong form of the colour, and toLong keeps the same
                // bits as a signed Long.
                val cancelButton = TextDialogCancelButton(text,
                    textAnchor,
                    textDialog,
                    contentColor.value.toLong())
                // The title and confirm slots wrap calls in fresh lambdas. The dismiss and text
                // slots take the objects themselves, cast to a composable function type, and the
                // text content gets the text holder cast to MutableState<Any?>.
                AlertDialog(
                    onDismissRequest = onDismiss,
                    confirmButton = { onConfirm() },
                    dismissButton = cancelButton as @Composable () -> Unit,
                    title = {
                        DialogComposables.dialogConfirmLambda()
                    },
                    text = ComposeContentLambda(text as MutableState<Any?>, 2) as @Composable () -> Unit
                )
            }
        }
    }
}
