package app.detection

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/**
 * The photo preview's button labels, from the detection screen's shared lambdas (ComposableSingletons).
 * The first button sets its dialog state true (DialogStateAction 22): it opens the photo's remark
 * dialog, and reads 备注, the first of the three black labels 备注, 编辑, 删除 (lambdas 3 to 5).
 */
internal object PhotoPreviewButtonLabels {
    val closeLabel: @Composable RowScope.() -> Unit = { ComposableSingletons.composableLambda3(this, currentComposer, 0) }
    val primaryActionLabel: @Composable RowScope.() -> Unit = { ComposableSingletons.composableLambda4(this, currentComposer, 0) }
    val secondaryActionLabel: @Composable RowScope.() -> Unit = { ComposableSingletons.composableLambda5(this, currentComposer, 0) }
}
