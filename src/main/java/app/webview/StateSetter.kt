/*
 * Single-argument callback whose fixed mode picks the action: read a value from a map held in the
 * state, or write the argument into the state, converting it for some modes. Each branch casts p1
 * to the type its mode expects, and a wrong type throws ClassCastException.
 */
package app.webview

/* OUT(imports of the modes left out):
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt
*/
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize
import app.editor.ImageCompressUtils
import app.editor.PlateState

/**
 * 按 mode 读取或写入同一个 MutableState 的单参数回调。
 */
class StateSetter(
    state: MutableState<*>,
    private val mode: Int,
) : (Any?) -> Any? {
    /**
     * Widening to MutableState<Any?> lets every branch store its own type. The cast is unchecked,
     * so the state must really hold what the mode writes.
     */
    @Suppress("UNCHECKED_CAST")
    private val state = state as MutableState<Any?>

    override fun invoke(p1: Any?): Any? {
        when (mode) {
            // The state must hold a Map. A missing key returns null.
            0, 1 -> return (state.value as Map<*, *>)[p1 as String] as String?
/* OUT(modes 2 and 3: lambda bodies of Compose text's context menu; nothing in the build creates them):
            2 -> return StateDisposer(state, 1)
            3 -> return BasicTextContextMenuProviderKt.b(state, p1 as LayoutCoordinates)
*/
            4, 5 -> { state.value = p1 as Long?; return Unit }
            6, 9, 16 -> { state.value = p1 as String; return Unit }
            7 -> { state.value = p1 as Long; return Unit }
            8 -> { state.value = p1 as List<*>?; return Unit }
            10 -> { state.value = p1 as IntSize; return Unit }
            11 -> {
                val sz = p1 as IntSize
                // Converts the integer size to floats, for example IntSize(1080, 720) becomes
                // Size(1080f, 720f).
                state.value = Size(sz.width.toFloat(), sz.height.toFloat())
                return Unit
            }
            12, 14 -> { state.value = p1 as Offset?; return Unit }
            // The list is replaced by a one-element list, not appended to.
            13 -> { state.value = listOf(p1 as Offset); return Unit }
            15 -> {
                val offset = p1 as Offset
                // If the state is null or the offset misses the plate bounds, the state is left
                // unchanged.
                val ps = state.value as PlateState?
                if (ps != null && ImageCompressUtils.hitTest(offset, ps.bounds)) {
                    // A hit copies the plate with confirmed set to false.
                    state.value = ps.copy(confirmed = false)
                }
                return Unit
            }
            // Mode 17 can only set true, never back to false. Every mode not listed stores p1 as a
            // Boolean.
            17 -> { if (p1 as Boolean) state.value = true; return Unit }
            else -> { state.value = p1 as Boolean; return Unit }
        }
    }
}
