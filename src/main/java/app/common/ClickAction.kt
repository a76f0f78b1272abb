package app.common

import androidx.compose.runtime.MutableState
import app.editor.PlateState

/** Click handlers picked by [kind]; 27 confirms the plate [a] into the state [c]. */
class ClickAction(private val kind: Int, private val a: Any?, private val b: Any?, private val c: Any?) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            27 -> (c as MutableState<PlateState?>).value = (a as PlateState).copy(confirmed = true)
        }
    }
}
