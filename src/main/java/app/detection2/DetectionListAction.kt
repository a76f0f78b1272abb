/*
 * Turns one click kind into a view-model change: kinds 0 and 1 launch suspend work in
 * viewModelScope, so that work ends when the view model is cleared; the other kinds set state at
 * once.
 */
package app.detection2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** 检测列表的点击：0 标记未配备，1 验车必看，3 关闭必看，4 打开菜单，其余关闭菜单 */
internal class DetectionListAction(private val viewModel: DetectionListViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> viewModel.viewModelScope.launch { DetectionListActions.markNotEquipped(viewModel) }
            1 -> viewModel.viewModelScope.launch { DetectionListActions.loadMustSee(viewModel) }
            3 -> viewModel.mustSeeVisible.value = false
            4 -> viewModel.notEquipped.value = true
            else -> viewModel.notEquipped.value = false
        }
    }
}
