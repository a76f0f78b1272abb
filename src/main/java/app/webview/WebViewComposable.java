package app.webview;

import android.webkit.WebView;

import androidx.compose.foundation.BasicTooltipKt;
import androidx.compose.foundation.BasicTooltipState;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.window.PopupPositionProvider;

import async.TaskScope;
import core.UnitValue;
import functions.ComposeFunction2;
import functions.ComposeNodeFactory;
import navigation.ScreenNavigator;
import theme.AppColors;

public final class WebViewComposable implements ComposeFunction2 {
    public final Object primary;
    public final Object secondary;
    public final Object scope;
    public final Object extra;
    public final Object holder;
    public final boolean showTopBar;
    public final int kind;

    public WebViewComposable(BasicTooltipState basicTooltipState, PopupPositionProvider popupPositionProvider, TaskScope taskScope, boolean z, ComposeFunction2 composeFunction2, ComposeFunction2 composeFunction22) {
        this.kind = 1;
        this.primary = basicTooltipState;
        this.secondary = popupPositionProvider;
        this.scope = taskScope;
        this.showTopBar = z;
        this.extra = composeFunction2;
        this.holder = composeFunction22;
    }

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
                        AppBarKt.TopAppBar_GHTll3U(ComposableLambdaKt.rememberComposableLambda(-1175615265, true, new ComposeSwitchLambda(0, (String) this.primary, (WebView) this.secondary), composer, 54), null, ComposableLambdaKt.rememberComposableLambda(-891629727, true, new ComposeContent((WebView) this.secondary, (ComposeNodeFactory) this.scope, (ScreenNavigator) this.extra, (MutableState) this.holder), composer, 54), H5WebViewLambdas.topBarActions, 0.0f, null, TopAppBarDefaults.INSTANCE.topAppBarColors_5tl4gsc(AppColors.topBarContainer, 0L, 0L, AppColors.topBarTitle, 0L, 0L, composer, TopAppBarDefaults.$stable << 18, 54), null, composer, 3462, 178);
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
                return UnitValue.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                return BasicTooltipKt.f((BasicTooltipState) this.primary, (PopupPositionProvider) this.secondary, (TaskScope) this.scope, this.showTopBar, (ComposeFunction2) this.extra, (ComposeFunction2) this.holder, composer2, intValue2);
        }
    }

    public WebViewComposable(boolean z, String str, WebView webView, ComposeNodeFactory composeNodeFactory, ScreenNavigator screenNavigator, MutableState mutableState) {
        this.kind = 0;
        this.showTopBar = z;
        this.primary = str;
        this.secondary = webView;
        this.scope = composeNodeFactory;
        this.extra = screenNavigator;
        this.holder = mutableState;
    }
}
