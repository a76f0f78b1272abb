/*
 * Callback that takes a language code and a report URL and clears the loading flag. It then shows
 * a toast when the URL is empty or navigates to the PDF viewer route.
 */
package app.webview

import android.content.Context
import androidx.compose.runtime.MutableState
import app.editor.languageNameOf
import androidx.navigation.NavController as j0_2

/**
 * 导航到原生 PDF 查看器；报告地址为空时提示报告暂未生成
 */
class PdfReportAction(private val navigator: j0_2,
                      private val context: Context,
                      private val loading: MutableState<Boolean>,
                      private val mode: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // p1 must be a String or a ClassCastException is thrown. p2 may be null.
        val language = p1 as String
        val url = p2 as String?
        loading.value = false
        if (url.isNullOrBlank()) {
            val prefix = languageNameOf(language)
            android.widget.Toast.makeText(context, "${prefix}PDF报告暂未生成，请稍后再试", android.widget.Toast.LENGTH_SHORT).show()
            return Unit
        }
        when (mode) {
            // The URL is encoded so its slashes and query stay inside one route segment.
            0 -> navigator.navigate("pdf_viewer/${android.net.Uri.encode(url)}")
            else -> navigator.navigate("pdf_viewer/${android.net.Uri.encode(url)}")
        }
        return Unit
    }
}
