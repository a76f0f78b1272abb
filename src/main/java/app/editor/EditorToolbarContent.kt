/*
 * Renders the editor's bottom toolbar: a faint divider above one row of equally weighted tool
 * buttons. Each button's selected flag compares currentTool with its own EditTool, so a tap
 * re-highlights on the next recomposition. The crop, plate and undo buttons do more than switch
 * tools: they seed a default crop, hand the shared state holders to ArrowPositionCalculator, or
 * pass both stacks to AnnotationStackUndo.
 */
package app.editor

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

/**
 * Apart from tintColor, backgroundColor and currentTool, every parameter is either seeded by the
 * crop button (cropState) or passed on to the plate or undo handler.
 */
@Composable
fun EditorToolbarContent(
    tintColor: Color,
    backgroundColor: Color,
    context: Context,
    density: Density,
    currentTool: MutableState<EditTool>,
    cropState: MutableState<Any?>,
    blurState: MutableState<Any?>,
    textState: MutableState<Any?>,
    penState: MutableState<Any?>,
    imageUriState: MutableState<Any?>,
    cropRectState: MutableState<Any?>,
    plateTextState: MutableState<Any?>,
    undoStack: SnapshotStateList<Any?>,
    redoStack: SnapshotStateList<Any?>,
    canUndoState: MutableState<Boolean>
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // White at 10% alpha and 0.5dp thick, the divider sits above the button row.
        HorizontalDivider(color = Color.White.copy(alpha = 0.1f), thickness = 0.5.dp)
        
        // navigationBarsPadding keeps the buttons clear of the system navigation bar, and
        // weight(1f) on each of the eight buttons gives each one an eighth of the row width.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            ToolButton("裁剪", currentTool.value == EditTool.Crop, tintColor, backgroundColor, Modifier.weight(1f)) {
                currentTool.value = EditTool.Crop
                // A crop is seeded only when none exists, so switching back to Crop keeps the
                // earlier rectangle; the default CropRect(0.2f, 0.2f, 0.8f, 0.8f) uses the same
                // 0.2 inset on each side.
                if (cropState.value == null) {
                    cropState.value = CropRect(0.2f, 0.2f, 0.8f, 0.8f)
                }
            }
            // Blur through Rect only set currentTool and leave every other state as it is.
            ToolButton("模糊", currentTool.value == EditTool.Blur, tintColor, backgroundColor, Modifier.weight(1f)) { currentTool.value = EditTool.Blur }
            ToolButton("文字", currentTool.value == EditTool.Text, tintColor, backgroundColor, Modifier.weight(1f)) { currentTool.value = EditTool.Text }
            ToolButton("画笔", currentTool.value == EditTool.Pen, tintColor, backgroundColor, Modifier.weight(1f)) { currentTool.value = EditTool.Pen }
            ToolButton("箭头", currentTool.value == EditTool.Arrow, tintColor, backgroundColor, Modifier.weight(1f)) { currentTool.value = EditTool.Arrow }
            ToolButton("矩形", currentTool.value == EditTool.Rect, tintColor, backgroundColor, Modifier.weight(1f)) { currentTool.value = EditTool.Rect }
            ToolButton("车牌", currentTool.value == EditTool.Plate, tintColor, backgroundColor, Modifier.weight(1f)) {
                // Switches to Plate, clears the crop and drag states, and places the plate.
                ArrowPositionCalculator(context, density, currentTool, cropState, blurState, textState, penState,
                    imageUriState, cropRectState, plateTextState).invoke()
            }
            // Selected is always false here, so undo never highlights, and it leaves currentTool
            // unchanged while passing undoStack, redoStack and canUndoState to
            // AnnotationStackUndo.
            ToolButton("撤销", false, tintColor, backgroundColor, Modifier.weight(1f)) {
                AnnotationStackUndo(undoStack, redoStack, canUndoState)
            }
        }
    }
}
