/*
 * A Runnable that reads the current user id and access token from SessionManager and hands them to
 * the bridge for the given WebView. Null values become empty strings, and nothing is injected when
 * the user id is empty. A missing token alone does not block injection. Both kinds run the same
 * steps.
 */
package app.webview;

import android.webkit.WebView;

import com.normedor.jcs.model.SessionManager;

public final class UserInfoInjector implements Runnable {
    public final int kind;
    public final WebBridge bridge;
    public final WebView view;

    public UserInfoInjector(WebBridge webBridge, WebView webView, int i) {
        this.kind = i;
        this.bridge = webBridge;
        this.view = webView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                SessionManager sessionManager = SessionManager.INSTANCE;
                String userId = sessionManager.getUserId();
                if (userId == null) {
                    userId = "";
                }
                String accessToken = sessionManager.getAccessToken();
                if (accessToken == null) {
                    accessToken = "";
                }
                // For example, id "u1" with a null token injects ("u1", ""), while a null or empty
                // id injects nothing.
                if (userId.length() > 0) {
                    this.bridge.injectUserInfo(this.view, userId, accessToken);
                    return;
                }
                return;
            // Any kind other than 0 repeats the same steps.
            default:
                SessionManager sessionManager2 = SessionManager.INSTANCE;
                String userId2 = sessionManager2.getUserId();
                if (userId2 == null) {
                    userId2 = "";
                }
                String accessToken2 = sessionManager2.getAccessToken();
                if (accessToken2 == null) {
                    accessToken2 = "";
                }
                if (userId2.length() > 0) {
                    this.bridge.injectUserInfo(this.view, userId2, accessToken2);
                    return;
                }
                return;
        }
    }
}
