/*
 * Draws one labelled select row in a column for a filter form. Kind 0 gives the site row and any
 * other kind gives the inspector row. Both rows receive selectedValue and the same placeholder
 * text. The click handler wraps the caller's selectionState, so the row drives state that the
 * caller owns.
 */
package app.order

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.webview.DialogStateAction

/**
 * 把两个筛选项 lambda 合并到一个类里。
 * kind=0: 选项组 检测站点
 * 其他: 选项组 检测师
 */
internal class FilterSectionLambda(
    val selectedValue: String?,
    val selectionState: MutableState<Boolean>,
    val kind: Int
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        when (kind) {
            0 -> {
                // Created once for this composition slot and reused on recomposition, so selectRow
                // receives the same handler each time; the integer argument is the only difference
                // from the other branch.
                val onSelect = remember {
                    DialogStateAction(selectionState, 8)
                }
                FilterSections.selectRow("检测站点", selectedValue, "全部",
                    onSelect)
            }
            else -> {
                val onSelect = remember {
                    DialogStateAction(selectionState, 9)
                }
                FilterSections.selectRow("检测师", selectedValue, "全部",
                    onSelect)
            }
        }
    }
}

/** WorkOrderFilterBody's name for the store and inspector rows. */
internal typealias SelectedNameLambda = FilterSectionLambda
