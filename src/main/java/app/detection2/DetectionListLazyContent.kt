/*
 * Handles two list jobs, chosen by kind. With kind 0 the argument is an Int major index to select.
 * Otherwise the argument is a LazyListScope, which gets one PositionItem per entry in positions.
 */
package app.detection2

import androidx.compose.foundation.lazy.LazyListScope

/** 专业变更 / 岗位 items */
internal class DetectionListLazyContent(private val viewModel: DetectionListViewModel, private val kind: Int) {
    operator fun invoke(arg: Any) {
        when (kind) {
            0 -> {
                val index = arg as Int
                // Picking the index that is already selected changes nothing, so
                // reportSelectedPosition runs only on a real change.
                if (index != viewModel.reportMajorIndex.intValue) {
                    viewModel.reportMajorIndex.intValue = index
                    viewModel.reportSelectedPosition()
                }
            }
            else -> {
                val scope = arg as LazyListScope
                scope.items(viewModel.positions.value.size) { index ->
                    PositionItem(index, viewModel)
                }
            }
        }
    }
}
