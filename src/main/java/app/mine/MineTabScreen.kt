package app.mine

import android.webkit.WebView
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import app.webview.DispatchLambda2
import app.webview.TopBarLambda
import com.normedor.jcs.R

/**
 * The privacy policy page (route privacy_policy): the bundled policy in a WebView under a top bar
 * with a back arrow. The bar is TopBarLambda kind 7, the page DispatchLambda2 kind 7.
 */
@Composable
fun MineTabScreen(navController: NavHostController) {
    val context = LocalContext.current
    val webView = remember(context) {
        WebView(context).apply {
            val html = context.resources.openRawResource(R.raw.privacy_policy).bufferedReader().use { it.readText() }
            loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
        }
    }
    Scaffold(
        topBar = TopBarLambda(navController, 7) as @Composable () -> Unit,
    ) { innerPadding ->
        DispatchLambda2(webView, 7).invoke(innerPadding, currentComposer, 0)
    }
}
