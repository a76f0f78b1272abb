/*
 * Renders the leading "全部" tab, which is shown as selected when selectedIndex is -1 and reports -1
 * through onSelect when tapped.
 */
package app.detection2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** 专业 Tab 栏项 */
internal class ReportMajorBarItem(
    private val selectedIndex: Int,
    private val onSelect: (Int) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        ReportMajorTab("全部", selectedIndex == -1) { onSelect(-1) }
    }
}
