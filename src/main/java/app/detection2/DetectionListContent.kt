/*
 * Renders one piece of a dialog, chosen by kind: a full-width button, a centred title taken from
 * mustSeeName, or a body taken from mustSeeValue. The instance keeps no state of its own. Every
 * value it shows is read from the view model each time the composable runs, and the button's click
 * is handed to the view model as action 3.
 */
package app.detection2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors

/** 对话框按钮、标题与内容 */
internal class DetectionListContent(
    private val viewModel: DetectionListViewModel,
    private val kind: Int,
) {
    @Composable
    operator fun invoke() {
        // Any kind other than 0 or 1 falls to the body branch, which caps the text at 400dp high
        // and scrolls it vertically inside that limit.
        when (kind) {
            // The remember is keyed on viewModel, so the same action object is reused across
            // recompositions unless the view model changes.
            0 -> TextButton(
                onClick = remember(viewModel) { DetectionListAction(viewModel, 3) },
                modifier = Modifier.fillMaxWidth(),
                content = DetectionListSingletons.textButtonContent,
            )
            1 -> Text(
                viewModel.mustSeeName.value,
                modifier = Modifier.fillMaxWidth(),
                color = AppColors.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
            )
            else -> Text(
                viewModel.mustSeeValue.value,
                modifier = Modifier.fillMaxWidth().heightIn(max = 400.dp).verticalScroll(rememberScrollState()),
                color = AppColors.textPrimary,
                fontSize = 14.sp,
            )
        }
    }
}
