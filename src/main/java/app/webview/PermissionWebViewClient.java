/*
 * A WebViewClient that injects the bridge's window permission API when each page starts and again
 * when it finishes loading. After loading finishes, it also posts a UserInfoInjector that pushes
 * session details 300 ms later.
 */
package app.webview;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class PermissionWebViewClient extends WebViewClient {
    public final WebBridge bridge;

    public PermissionWebViewClient(WebBridge bridge) {
        this.bridge = bridge;
    }

    @Override // android.webkit.WebViewClient
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
        if (webView == null) {
            return;
        }
        this.bridge.injectWindowPermissionApi(webView);
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        if (webView == null) {
            return;
        }
        WebBridge webBridge = this.bridge;
        // Because both callbacks inject, a normal load gets the permission API injected twice.
        webBridge.injectWindowPermissionApi(webView);
        // Kind 0 of UserInfoInjector runs on the view's message queue after the 300 ms delay.
        webView.postDelayed(new UserInfoInjector(webBridge, webView, 0), 300L);
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // Returning false lets the WebView load every URL itself.
        return false;
    }
}
