/*
 * Copies the page title into a Compose state and injects the WebBridge permission API at both the
 * start and the finish of each page load. After a page finishes, it posts a UserInfoInjector to
 * run 300 ms later. Errors are logged only for the main frame, and URL loading is never
 * overridden.
 */
package app.webview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.compose.runtime.MutableState;

public final class ReportWebViewClient extends WebViewClient {
    /**
     * Shared with each UserInfoInjector that this client posts.
     */
    public final WebBridge host;
    public final MutableState<String> title;

    public ReportWebViewClient(WebBridge webBridge, MutableState mutableState) {
        this.host = webBridge;
        this.title = mutableState;
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        Log.d("ReportViewer", "页面加载完成 url=" + str);
        if (webView != null) {
            String title = webView.getTitle();
            if (title != null) {
                // A blank title such as "  " becomes null, so the state keeps its previous value
                // instead of being set to whitespace.
                if (kotlin.text.StringsKt.isBlank(title)) {
                    title = null;
                }
                if (title != null) {
                    this.title.setValue(title);
                }
            }
        }
        if (webView == null) {
            return;
        }
        WebBridge webBridge = this.host;
        webBridge.injectWindowPermissionApi(webView);
        // Runs on the WebView's thread after 300 ms, once the permission API above has been
        // injected.
        webView.postDelayed(new UserInfoInjector(webBridge, webView, 1), 300L);
    }

    @Override
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
        if (webView == null) {
            return;
        }
        this.host.injectWindowPermissionApi(webView);
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        // A null request returns early, and errors for subresources such as images or scripts are
        // not logged.
        if (webResourceRequest == null || !webResourceRequest.isForMainFrame()) {
            return;
        }
        Uri url = webResourceRequest.getUrl();
        CharSequence description = webResourceError != null ? webResourceError.getDescription() : null;
        Log.e("ReportViewer", "页面加载失败 url=" + url + " error=" + description);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // Returning false lets the WebView load every URL itself, including links that leave the
        // report page.
        return false;
    }
}
