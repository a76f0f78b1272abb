/*
 * Scrolls to the selected detail row when index is 0, or else to the selected group row, only if
 * that case's flag is set, then clears the flag so each trigger scrolls once.
 */
package app.detection

import android.content.Context
import androidx.compose.foundation.ScrollState

suspend fun scrollToLatest(
    index: Int,
    viewModel: DetectionDetailViewModel,
    scrollState: ScrollState,
    context: Context
) {
    val shouldTrigger = if (index == 0) {
        viewModel.isScanning.value
    } else {
        viewModel.isFlashOn.value
    }
    val listIndex = if (index == 0) {
        viewModel.selectedDetailIndex.value
    } else {
        viewModel.selectedGroupIndex.value
    }
    // A negative selection means nothing is selected, so there is no scroll and the flag stays
    // set.
    if (listIndex >= 0 && shouldTrigger) {
        // Offset in pixels: index * 80dp
        val scrollPos = (listIndex * 80 * context.resources.displayMetrics.density).toInt()
        // E.g. row 3 at density 2.5 scrolls to 600px; the flag is cleared only after this returns.
        scrollState.animateScrollTo(scrollPos)
        listIndex.let {
            if (index == 0) {
                viewModel.isScanning.value = false
            } else {
                viewModel.isFlashOn.value = false
            }
        }
    }
}
