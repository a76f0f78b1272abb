package app.pdf

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The PDF viewer bar's slots: the label of its action, which opens the PDF outside the app. */
object PdfViewerComposables {
    val actionContent: @Composable RowScope.() -> Unit = { Text("外部打开") }
}
