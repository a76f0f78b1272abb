/*
 * Turns one incoming value into state writes chosen by kind: text for kind 0, an Offset for every
 * other kind, with flagState receiving a second write.
 */
package app.order

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

class TextFieldValueCallback(@JvmField val valueState: MutableState<Any?>, @JvmField val flagState: MutableState<Any?>, @JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> { val text = value as String
                valueState.value = text
                // Empty or whitespace-only text is still stored above but leaves flagState as it
                // was.
                if (!text.isBlank()) setDialogVisible(flagState as MutableState<Boolean>, false) }
            1 -> { valueState.value = value as Offset; flagState.value = value as Offset }
            else -> { valueState.value = value as Offset; flagState.value = true }
        }
        return Unit
    }
}
