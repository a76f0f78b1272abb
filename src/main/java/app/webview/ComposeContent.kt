package app.webview

import android.webkit.WebView
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

/**
 * The H5 page's back arrow (WebViewComposable kind 0's navigation icon): back goes through the
 * page's history first, then [onDismiss] or the navigation back stack (handleBackPress).
 */
class ComposeContent(
    private val webView: WebView,
    private val onDismiss: (() -> Unit)?,
    private val navController: NavController,
    private val isHandlingBack: MutableState<Boolean>,
) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val content: @Composable () -> Unit = {
            IconButton(onClick = { handleBackPress(webView, onDismiss, navController, isHandlingBack) }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回")
            }
        }
        (content as (Composer, Int) -> Unit)(composer as Composer, changed as Int)
        return Unit
    }
}
