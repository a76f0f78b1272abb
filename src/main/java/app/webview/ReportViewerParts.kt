package app.webview

import android.content.Context
import android.webkit.WebView
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope

/** The report viewer's top bar: the page title, back (TopBarLambda kind 0), and 分享 (the mini-program page [sharePath]). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReportTopBar(
    title: MutableState<String>,
    navController: NavController,
    sharePath: String?,
    scope: CoroutineScope,
    context: Context,
    snackbarHostState: SnackbarHostState
) {
    TopAppBar(
        title = { Text(title.value) },
        navigationIcon = TopBarLambda(navController, 0) as @Composable () -> Unit,
        actions = {
            val onShare = remember(sharePath, context) { NavigationActionLambda(sharePath, scope, snackbarHostState, context) }
            TextButton(onClick = onShare) { Text("分享") }
        }
    )
}

/** The report page: the WebView that [ReportLambda] kind 0 builds, under the top bar. */
@Suppress("UNCHECKED_CAST")
@Composable
fun WebViewContent(
    bridge: WebBridge,
    url: String,
    webViewState: MutableState<WebView?>,
    title: MutableState<String>,
    padding: PaddingValues
) {
    val factory = remember(bridge, url) {
        ReportLambda(bridge, webViewState as MutableState<Any?>, url, title as MutableState<Any?>)
    }
    AndroidView(factory = { factory(it) as WebView }, modifier = Modifier.fillMaxSize().padding(padding))
}
