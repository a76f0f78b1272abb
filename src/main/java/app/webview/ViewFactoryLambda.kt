package app.webview

import android.content.Context
import android.view.View
import android.webkit.WebView

// An AndroidView factory, selected by [kind]: kind 2 hands over the privacy policy page's WebView
// (DispatchLambda2 kind 7).
class ViewFactoryLambda(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : (Context) -> View {
    override fun invoke(context: Context): View = when (kind) {
        2 -> target as WebView
        else -> throw IllegalArgumentException("ViewFactoryLambda kind $kind")
    }
}
