package app.webview

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.component.ImageEditorScreenContents
/* PENDING(app/basicinfo/BasicInfoScreenContents; app/detail/DetectionDetailScreenContents; app/workorder/WorkOrderFilterScreenContents: the app's own, nowhere in the tree; only kinds 1 and 7 and up use them, which nothing in the app creates):
import app.basicinfo.BasicInfoScreenContents
import app.detail.DetectionDetailScreenContents
import app.workorder.WorkOrderFilterScreenContents
*/

/**
 * Hosts content slots and pointer handlers over one shared MutableState. kind picks the branch,
 * and kinds 0 to 2 and 7 onward ignore p1 and p2.
 */
class ComposeContentLambda(val state: MutableState<Any?>, val kind: Int) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                runComposable(p1, p2) {
                Text(text = state.value as String)
                }
            }

            /* PENDING(app/workorder/WorkOrderFilterScreenContents, nowhere in the tree; StateActionLambda, likely app/webview/DialogStateAction.java; nothing in the app creates kind 1):
            1 -> {
                TextButton(
                    onClick = remember { StateActionLambda(state, 6) },
                    content = WorkOrderFilterScreenContents.textButtonContent
                )
            }
            */

            // The image editor's text dialog field; StateValueLambda is StateSetter.
            2 -> {
                runComposable(p1, p2) {
                OutlinedTextField(
                    value = state.value as String,
                    onValueChange = remember { StateSetter(state, 9) } as (String) -> Unit,
                    placeholder = ImageEditorScreenContents.textFieldPlaceholder,
                    singleLine = true
                )
                }
            }

            3 -> {
                p1 as PointerInputChange
                p2 as Offset
                // Consuming the change marks it handled, so other pointer handlers seeing it can
                // skip it.
                p1.consume()
                state.value = p1.position
            }

            4 -> {
                p1 as PointerInputChange
                p2 as Offset
                p1.consume()
                // Builds a new list with the point appended, so every position is kept in order
                // and the state sees a new value.
                state.value = (state.value as List<Offset?>) + p1.position
            }

            5 -> {
                p1 as PointerInputChange
                p1.consume()
                state.value = p1.position
            }

            6 -> {
                p1 as PointerInputChange
                p1.consume()
                state.value = p1.position
            }

            /* PENDING(app/detail/DetectionDetailScreenContents and app/basicinfo/BasicInfoScreenContents, nowhere in the tree; StateActionLambda, likely app/webview/DialogStateAction.java; StateValueLambda is app/webview/StateSetter.kt; nothing in the app creates kinds 7 and up):
            7 -> {
                TextButton(
                    onClick = remember { StateActionLambda(state, 21) },
                    content = DetectionDetailScreenContents.textButtonContent
                )
            }

            8 -> {
                OutlinedTextField(
                    value = state.value as String,
                    onValueChange = remember { StateValueLambda(state, 16) },
                    modifier = Modifier.fillMaxWidth()
                )
            }

            else -> {
                TextButton(
                    onClick = remember { StateActionLambda(state, 27) },
                    content = BasicInfoScreenContents.textButtonContent
                )
            }
            */
        }
        return Unit
    }

    /** Runs composable [content] with the composer and changed flags this lambda was invoked with. */
    @Suppress("UNCHECKED_CAST")
    private fun runComposable(composer: Any?, changed: Any?, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit)(composer as Composer, changed as Int)
    }
}
