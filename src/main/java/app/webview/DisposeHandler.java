/*
 * Cleanup run when a Compose DisposableEffect leaves composition, chosen by kind. Kind 0 tears
 * down a WebView passed directly, and kind 1 tears down the WebView held in a MutableState, if
 * there is one. Kind 2 unregisters the launcher taken from an ActivityResultLauncherHolder, and
 * any other kind resets the requested orientation of an activity. Both WebView cases use the same
 * order: stop loading, drop the nativeBridge interface, clear history and cache, detach from the
 * parent, then destroy.
 */
package app.webview;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;

import com.normedor.jcs.model.SessionManager;

import androidx.activity.compose.ActivityResultLauncherHolder;
import androidx.activity.result.ActivityResultLauncher;

public final class DisposeHandler implements DisposableEffectResult {
    public final int kind;
    public final Object target;

    public DisposeHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        switch (this.kind) {
            case 0:
                // Any exception during teardown is swallowed, so a failing step skips the
                // remaining ones, including destroy.
                try {
                    WebView webView = (WebView) this.target;
                    webView.stopLoading();
                    webView.removeJavascriptInterface("nativeBridge");
                    webView.clearHistory();
                    webView.clearCache(true);
                    // Cookies are kept only while a user session is active
                    if (!SessionManager.INSTANCE.isLogin()) {
                        // Passing null means no callback is told when the removal finishes.
                        CookieManager.getInstance().removeAllCookies(null);
                    }
                    ViewParent parent = webView.getParent();
                    ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                    if (viewGroup != null) {
                        // The view is detached before destroy so its parent no longer holds a
                        // destroyed view.
                        viewGroup.removeView(webView);
                    }
                    webView.destroy();
                    return;
                } catch (Exception e) {
                    return;
                }
            case 1:
                try {
                    // Unlike kind 0, cookies are never touched here, and a null state value makes
                    // this kind a no-op.
                    WebView webView2 = (WebView) ((MutableState) this.target).getValue();
                    if (webView2 != null) {
                        webView2.stopLoading();
                        webView2.removeJavascriptInterface("nativeBridge");
                        webView2.clearHistory();
                        webView2.clearCache(true);
                        ViewParent parent2 = webView2.getParent();
                        ViewGroup viewGroup2 = parent2 instanceof ViewGroup ? (ViewGroup) parent2 : null;
                        if (viewGroup2 != null) {
                            viewGroup2.removeView(webView2);
                        }
                        webView2.destroy();
                    }
                    return;
                } catch (Exception e2) {
                    return;
                }
            case 2:
                ActivityResultLauncher activityLauncher = ((ActivityResultLauncherHolder) this.target).getLauncher();
                if (activityLauncher == null) {
                    // Unlike the WebView cases, this failure is thrown rather than caught.
                    throw new IllegalStateException("Launcher has not been initialized");
                }
                activityLauncher.unregister();
                return;
            default:
                Activity activity = (Activity) this.target;
                // A null activity, or one being recreated for a configuration change, is left
                // alone, so the orientation is reset only when the activity is really going away.
                if (activity == null || activity.isChangingConfigurations()) {
                    return;
                }
                activity.setRequestedOrientation(1);
                return;
        }
    }
}
