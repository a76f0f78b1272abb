package app.editor

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color

/** One toolbar entry: its label in [selectedColor] while selected, else in [color]. */
@Composable
internal fun ToolButton(text: String, selected: Boolean, selectedColor: Color, color: Color, modifier: Modifier, onClick: () -> Unit) {
    TextButton(onClick = onClick, modifier = modifier, content = textButtonLabel(text, selected, selectedColor, color))
}

/** Undo: moves the last mark from [undoStack] to [redoStack]. */
internal fun AnnotationStackUndo(undoStack: SnapshotStateList<Any?>, redoStack: SnapshotStateList<Any?>, canUndoState: MutableState<Boolean>) {
    if (undoStack.isNotEmpty()) redoStack.add(undoStack.removeAt(undoStack.lastIndex))
    canUndoState.value = undoStack.isNotEmpty()
}

/** The labels of the editor's buttons and text dialog. */
internal object DialogComposables {
    val dialogTitleLambda: @Composable () -> Unit = { Text("确认裁剪") }
    val dialogBodyLambda: @Composable () -> Unit = { Text("确认车牌") }
    val dialogConfirmLambda: @Composable () -> Unit = { Text("添加文字") }
}

/** The text dialog's confirm button: commits the typed text at the tapped point. */
internal class ConfirmButtonContent(
    private val shapes: SnapshotStateList<Annotation>,
    private val color: Color,
    private val redo: SnapshotStateList<Annotation>,
    private val anchor: MutableState<Offset?>,
    private val text: MutableState<String>,
    private val visible: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        val onClick = remember { TextCommitAction(shapes, color.value.toLong(), redo, anchor, text, visible) }
        TextButton(onClick = onClick) { TextButtonContent(color, 0)(this) }
    }
}

/**
 * Closes a dialog: kind 0 hides the text dialog and drops its anchor; kinds 3, 4 and 6 (the basic
 * info form's cancel buttons) hide their dialog and drop its field. Kinds 1, 2 and 5 open the basic
 * info form's date picker on the inspection expiry, the insurance expiry and the register date, and
 * kind 7 its year-month picker on the production date.
 */
class DateFieldResetAction(private val first: MutableState<*>, private val second: MutableState<*>, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0, 3, 4, 6 -> {
                (first as MutableState<Boolean>).value = false
                (second as MutableState<Any?>).value = null
            }
            1, 2, 5, 7 -> {
                (first as MutableState<String?>).value = when (kind) {
                    1 -> "annualInspectionValidUntil"
                    2 -> "compulsoryEndTime"
                    5 -> "registerDate"
                    else -> "productionDate"
                }
                (second as MutableState<Boolean>).value = true
            }
        }
    }
}

/** Kind 1 removes the plate: the plate, its cover bitmap and its drag states. */
internal class ToolSelectionAction(
    private val plate: MutableState<PlateState?>,
    private val mask: MutableState<android.graphics.Bitmap?>,
    private val handle: MutableState<DragHandle>,
    private val corners: MutableState<List<Offset>?>,
    private val dragStart: MutableState<Offset?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (kind == 1) {
            plate.value = null
            mask.value = null
            handle.value = DragHandle.None
            corners.value = null
            dragStart.value = null
        }
    }
}
