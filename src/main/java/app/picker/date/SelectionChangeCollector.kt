package app.picker.date

import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector

/**
 * Final stage of the scroll pipeline. When enabled is false, no change is ever reported.
 */
class SelectionChangeCollector(
    private val enabled: Boolean,
    private val selectedValue: State<Any?>,
    private val onValueChange: State<(Any?) -> Unit>
) : FlowCollector<Pair<Any?, Boolean>> {
    override suspend fun emit(value: Pair<Any?, Boolean>) {
        val item = value.first
        val scrolling = value.second
        // Report the centered item only once scrolling has settled and it differs from the current value
        if (enabled && !scrolling && item != selectedValue.value) {
            // Reading the callback through State calls the newest lambda without restarting
            // collection.
            onValueChange.value(item)
        }
    }
}
