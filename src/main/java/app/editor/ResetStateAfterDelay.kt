/*
 * A suspend function object that clears a tip state two seconds after it was set. When tipState
 * holds a non-null value, it waits 2000 ms and then writes null, and it does nothing when the
 * value is null. All index branches run the same steps.
 */
package app.editor

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class ResetStateAfterDelay(
    val tipState: MutableState<Boolean?>,
    val index: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (index) {
            0 -> {
                if (tipState.value != null) {
                    delay(2000L)
                    tipState.value = null
                }
            }
            1 -> {
                if (tipState.value != null) {
                    delay(2000L)
                    tipState.value = null
                }
            }
            else -> {
                if (tipState.value != null) {
                    delay(2000L)
                    tipState.value = null
                }
            }
        }
    }
}
