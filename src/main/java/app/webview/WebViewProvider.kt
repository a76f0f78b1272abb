package app.webview

import android.content.Context
import android.view.View
import android.webkit.WebView

/** The AndroidView factory of the H5 screen: hands out the screen's one [webView]. */
class WebViewProvider(private val webView: WebView, private val kind: Int) : (Context) -> View {
    override fun invoke(context: Context): View = webView
}
