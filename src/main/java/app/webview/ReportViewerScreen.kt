/*
 * Shows a report page in a WebView under a top bar that can share a mini-program page derived from
 * the report link. The screen remembers the page title, the WebView instance and a JavaScript
 * bridge, and passes them to ReportTopBar and WebViewContent. The WebView held in state serves
 * both back navigation and teardown.
 */
package app.webview

import android.net.Uri
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import java.util.Locale

@Composable
fun ReportViewerScreen(url: String, navController: NavController) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    val pageTitleState = remember { mutableStateOf("电子报告") }
    val webViewState = remember { mutableStateOf<WebView?>(null) }
    // Created once and kept across recompositions; it is given the application context rather than
    // the activity context.
    val bridge = remember {
        WebBridge(
            handler = H5BridgeHandler(navController),
            context = context.applicationContext
        )
    }
    // Maps the report link to the mini-program page of the inspection report.
    val inspectionUrl = remember(url) {
        // The path is recomputed only when url changes, and only the part after '#' is parsed, or
        // the whole string when there is no '#'. Example:
        // '…/#/new-energy/r?orderId=42&language=EN' gives path '/new-energy/r', type 2 and
        // 'pages_order/inspection-report/new-energy?orderId=42&language=en'. A missing or blank
        // orderId gives null, and a missing language gives 'zh'.
        val uri = Uri.parse(url.substringAfter('#'))
        val orderId = uri.getQueryParameter("orderId")?.takeIf { !it.isBlank() }
        if (orderId != null) {
            val reportType = if ((uri.path ?: "").contains("new-energy")) 2 else 1
            val language = uri.getQueryParameter("language")?.takeIf { !it.isBlank() }
                ?.lowercase(Locale.ROOT) ?: "zh"
            "pages_order/inspection-report/" + (if (reportType != 2) "car" else "new-energy") +
                "?orderId=" + orderId + "&language=" + language
        } else {
            null
        }
    }
    // Back first walks the WebView's own history, and leaves the screen only when there is no
    // history or no WebView yet.
    BackHandler {
        val webView = webViewState.value
        if (webView != null && webView.canGoBack()) {
            webView.goBack()
        } else {
            navController.navigateUp()
        }
    }
    DisposableEffect(Unit) {
        onDispose {
            // Destroys the WebView when the screen leaves composition, and clears the state so the
            // destroyed instance is not reached again.
            webViewState.value?.destroy()
            webViewState.value = null
        }
    }
    Scaffold(
        topBar = {
            ReportTopBar(
                pageTitleState,
                navController,
                inspectionUrl,
                coroutineScope,
                context,
                snackbarHostState
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { innerPadding ->
        WebViewContent(
            bridge,
            url,
            webViewState,
            pageTitleState,
            innerPadding,
        )
    }
}
