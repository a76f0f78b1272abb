/*
 * Builds the top bar actions, chosen by kind. Kind 0 shows an action button, then an icon button
 * that runs action 4 and anchors a dropdown. The dropdown is open while notEquipped is true, and
 * dismissing it runs action 5. Its entries come from a nested instance with kind 1. That instance
 * emits one item per string in list, and every item runs action 0 when clicked.
 */
package app.detection2

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

/** 顶栏与专业菜单 */
internal class DetectionListTopBar(
    private val viewModel: DetectionListViewModel,
    private val kind: Int,
) {
    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            0 -> {
                TopBarActionButton(remember(viewModel) { DetectionListAction(viewModel, 1) })
                Box {
                    IconButton(
                        onClick = remember(viewModel) { DetectionListAction(viewModel, 4) },
                        content = DetectionListSingletons.iconButtonContent,
                    )
                    DropdownMenu(
                        expanded = viewModel.notEquipped.value,
                        onDismissRequest = remember(viewModel) { DetectionListAction(viewModel, 5) },
                        offset = DpOffset(0.dp, 0.dp),
                    ) {
                        // A fresh kind 1 instance renders the entries inside the menu's content.
                        DetectionListTopBar(viewModel, 1)(this)
                    }
                }
            }
            else -> for (text in viewModel.list.value) {
                DropdownMenuItem(
                    text = { Text(text) },
                    onClick = remember(viewModel) { DetectionListAction(viewModel, 0) },
                    enabled = !viewModel.marking.value,
                )
            }
        }
    }
}
