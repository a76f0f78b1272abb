package app.webview;

import android.webkit.WebView;

/* OUT(imports of kind 1, foundation's BasicTooltip body: nothing in the app creates it, and of TopAppBar's own call: Java cannot name TopAppBar's Kotlin-mangled members, so the bar goes through TopBarCalls):
import androidx.compose.foundation.BasicTooltipKt;
import androidx.compose.foundation.BasicTooltipState;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.TopAppBarDefaults;
*/
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
/* OUT(imports of kind 1, foundation's BasicTooltip body: nothing in the app creates it):
import androidx.compose.ui.window.PopupPositionProvider;
*/

/* OUT(imports of kind 1, foundation's BasicTooltip body: nothing in the app creates it):
import async.TaskScope;
*/
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import androidx.navigation.NavController;
/* OUT(imports of TopAppBar's own call: Java cannot name TopAppBar's Kotlin-mangled members, so the bar goes through TopBarCalls):
import theme.AppColors;
*/

public final class WebViewComposable implements Function2<Object, Object, Object> {
    public final Object primary;
    public final Object secondary;
    public final Object scope;
    public final Object extra;
    public final Object holder;
    public final boolean showTopBar;
    public final int kind;

/* OUT(kind 1, foundation's BasicTooltip body: nothing in the app creates it):
    public WebViewComposable(BasicTooltipState basicTooltipState, PopupPositionProvider popupPositionProvider, TaskScope taskScope, boolean z, ComposeFunction2 composeFunction2, ComposeFunction2 composeFunction22) {
        this.kind = 1;
        this.primary = basicTooltipState;
        this.secondary = popupPositionProvider;
        this.scope = taskScope;
        this.showTopBar = z;
        this.extra = composeFunction2;
        this.holder = composeFunction22;
    }
*/

    @Override // functions.ComposeFunction2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1178930902, intValue, -1, "com.normedor.jcs.ui.webview.H5WebViewScreen.<anonymous> (H5WebViewScreen.kt:495)");
                    }
                    if (this.showTopBar) {
                        composer.startReplaceGroup(1582971599);
                        TopBarCalls.topAppBar((Function2) ComposableLambdaKt.rememberComposableLambda(-1175615265, true, new ComposeSwitchLambda(0, (String) this.primary, (WebView) this.secondary), composer, 54), (Function2) ComposableLambdaKt.rememberComposableLambda(-891629727, true, new ComposeContent((WebView) this.secondary, (Function0) this.scope, (NavController) this.extra, (MutableState) this.holder), composer, 54), H5WebViewLambdas.topBarActions, composer, 438);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(1583583756);
                        composer.endReplaceGroup();
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
/* OUT(kind 1, foundation's BasicTooltip body: nothing in the app creates it):
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                return BasicTooltipKt.f((BasicTooltipState) this.primary, (PopupPositionProvider) this.secondary, (TaskScope) this.scope, this.showTopBar, (ComposeFunction2) this.extra, (ComposeFunction2) this.holder, composer2, intValue2);
*/
            default:
                // Only kind 0, the H5 page's top bar, is in the build (kind 1 is OUT above).
                throw new IllegalArgumentException("WebViewComposable kind " + this.kind);
        }
    }

    public WebViewComposable(boolean z, String str, WebView webView, Function0 composeNodeFactory, NavController screenNavigator, MutableState mutableState) {
        this.kind = 0;
        this.showTopBar = z;
        this.primary = str;
        this.secondary = webView;
        this.scope = composeNodeFactory;
        this.extra = screenNavigator;
        this.holder = mutableState;
    }
}
