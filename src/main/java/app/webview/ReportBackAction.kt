package app.webview

import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.editor.languageNameOf
import androidx.navigation.NavController

/**
 * The report dialog's Web 版: closes the dialog and opens the report page of that language in the
 * report viewer; with no address for it, says the report is not ready yet.
 */
class ReportBackAction(
    private val navigator: NavController,
    private val showReport: MutableState<Boolean>,
    private val kind: Int
) : (String, String) -> Unit {
    override fun invoke(language: String, url: String) {
        showReport.value = false
        if (url.isBlank()) {
            Toast.makeText(navigator.context, "${languageNameOf(language)}报告暂未生成，请稍后再试", Toast.LENGTH_SHORT).show()
            return
        }
        navigator.navigate("report_viewer/${Uri.encode(url)}")
    }
}
