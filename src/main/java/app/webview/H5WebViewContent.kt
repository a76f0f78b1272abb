/*
 * Draws a full-screen WebView and, above it, up to three layers chosen from caller-owned state: an
 * error dialog while errorCode holds a value, a report dialog while showReport is true, and a
 * dimming progress layer while processing is true. Every holder arrives through the constructor.
 * The composable reads those holders, and the dialog callbacks it builds receive the same ones.
 * Layers sit in declaration order inside one Box, so each later layer draws above the earlier
 * ones.
 */
package app.webview

import android.content.Context
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.activity.compose.ManagedActivityResultLauncher as PhotoCallback
import kotlinx.coroutines.CoroutineScope as TaskScope
import app.detection.WebViewChooserOptions as DetectionDialogContent
import app.editor.ReportDialog
import androidx.navigation.NavController
import theme.AppColors

class H5WebViewContent(
    val webView: WebView,
    val navController: NavController,
    val context: Context,
    val errorCode: MutableState<Int?>,
    val handler: FileChooserState,
    val launcher: PhotoCallback<*, *>,
    val settings: WebBridge,
    val scope: TaskScope,
    val pickerLauncher: PhotoCallback<*, *>,
    val uploading: MutableState<*>,
    val cameraReady: MutableState<*>,
    val recording: MutableState<*>,
    val showPreview: MutableState<*>,
    val snackbarState: SnackbarHostState,
    val showReport: MutableState<Boolean>,
    val reportDismissed: MutableState<*>,
    val reportRetry: MutableState<*>,
    val processing: MutableState<Boolean>,
) {
    /**
     * Called as content(innerPadding). The padding goes on the outer Box, so the WebView and every
     * layer share the same inset.
     */
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            contentAlignment = Alignment.TopStart
        ) {
            // Remembering the factory keyed on webView keeps the same factory across
            // recompositions. A different WebView instance produces a new one.
            AndroidView(
                factory = remember(webView) { WebViewProvider(webView, 1) },
                modifier = Modifier.fillMaxSize()
            )
            // Reading the state here subscribes this composable to it, so setting errorCode shows
            // the dialog and setting it back to null removes it. The local copy lets code be used
            // as a non-null Int below.
            val code = errorCode.value
            if (code != null) {
                // The dismiss callback is remembered per handler and code, so a new error code
                // gets a fresh callback. The text slot passes code, errorCode and the upload,
                // camera, recording and preview holders through to DetectionDialogContent.
                AlertDialog(
                    onDismissRequest = remember(handler, code) { CameraSize(code, errorCode, handler, 1) }::invoke,
                    confirmButton = H5DialogSlots.confirmButton,
                    dismissButton = ComposeLambda(handler, code, errorCode, 0) as @Composable () -> Unit,
                    title = H5DialogSlots.title,
                    text = {
                        DetectionDialogContent(
                            context,
                            launcher,
                            handler,
                            settings,
                            scope,
                            pickerLauncher,
                            code,
                            errorCode,
                            uploading,
                            cameraReady,
                            recording,
                            showPreview,
                            snackbarState
                        )
                    }
                )
            }
            if (showReport.value) {
                // The two setter lambdas are remembered without keys, so they stay bound to the
                // holders present when the dialog entered composition. The remaining three
                // callbacks each receive showReport.
                ReportDialog(
                    "",
                    @Suppress("UNCHECKED_CAST") (remember { StateSetter(reportDismissed, 0) } as (String) -> String),
                    @Suppress("UNCHECKED_CAST") (remember { StateSetter(reportRetry, 1) } as (String) -> String),
                    remember(navController, context) { PdfReportAction(navController, context, showReport, 0) }::invoke,
                    remember(navController) { ReportBackAction(navController, showReport, 0) },
                    remember { DialogStateAction(showReport, 0) }::invoke,
                    "查看报告"
                )
            }
            // This layer dims the screen with 40% black. Its clickable has no ripple and an empty
            // handler, so it takes taps across the whole area and nothing beneath responds while
            // processing is true.
            if (processing.value) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.4f))
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {}
                        ),
                    contentAlignment = Alignment.Companion.Center
                ) {
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Spinner and label are stacked and centred, 12 dp apart, both in the
                        // accent colour.
                        CircularProgressIndicator(color = AppColors.accent)
                        Spacer(modifier = Modifier.height(12.dp))
                        Text(text = "视频处理中…", color = AppColors.accent)
                    }
                }
            }
        }
    }
}
