package app.webview

import android.content.Context
import android.webkit.WebView
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope

/** The report viewer's top bar: the page title, back (TopBarLambda kind 0), and 分享 (ScreenContentLambda kind 1: the mini-program page [sharePath]). */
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
        actions = ScreenContentLambda(scope, sharePath, context, snackbarHostState, 1) as @Composable RowScope.() -> Unit
    )
}

/** The report page: ScreenContentLambda kind 0 (the WebView that [ReportLambda] kind 0 builds), under the top bar. */
@Composable
fun WebViewContent(
    bridge: WebBridge,
    url: String,
    webViewState: MutableState<WebView?>,
    title: MutableState<String>,
    padding: PaddingValues
) {
    (ScreenContentLambda(bridge, url, webViewState, title, 0) as @Composable (PaddingValues) -> Unit)(padding)
}
