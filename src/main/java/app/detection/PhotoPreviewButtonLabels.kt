package app.detection

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/** The photo preview's button labels, from the detection screen's shared lambdas (ComposableSingletons). */
internal object PhotoPreviewButtonLabels {
    val closeLabel: @Composable RowScope.() -> Unit = { ComposableSingletons.composableLambda7(this, currentComposer, 0) }
    val primaryActionLabel: @Composable RowScope.() -> Unit = { ComposableSingletons.composableLambda4(this, currentComposer, 0) }
    val secondaryActionLabel: @Composable RowScope.() -> Unit = { ComposableSingletons.composableLambda5(this, currentComposer, 0) }
}
