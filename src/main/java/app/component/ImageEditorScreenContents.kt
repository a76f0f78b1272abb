package app.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.e_2

/** The image editor's text dialog slots: the field's placeholder (请输入文字内容). */
object ImageEditorScreenContents {
    @Suppress("UNCHECKED_CAST")
    val textFieldPlaceholder = e_2(23) as @Composable () -> Unit
}
