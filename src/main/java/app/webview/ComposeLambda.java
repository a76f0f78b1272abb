package app.webview;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
/* OUT(imports of the kinds left out):
import androidx.compose.animation.core.Transition;
import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuScope;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactoryKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.runtime.CompositionLocalContext;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaNImpl;
import androidx.compose.runtime.retain.LocalRetainedValuesStoreKt;
import androidx.compose.runtime.retain.RetainedValuesStore;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.tooling.ComposeViewAdapter;
import androidx.compose.ui.tooling.CompositionDataRecord;
import androidx.compose.ui.tooling.InspectableKt;

import app.order.OrderViewModel;
import app.order.WorkOrderScreenKt;

import com.normedor.jcs.MainActivity;
import com.normedor.jcs.model.DetectionItem;
import com.normedor.jcs.model.StandardPhotoItem;
*/

/**
 * One invoke entry point shared by many composable call sites. kind picks the branch and fixes how
 * first, second and changed are cast, so each kind must be built with the types its branch expects
 * or invoke throws ClassCastException.
 */
public final class ComposeLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Its meaning depends on kind. Case 0 keys the remembered action on it; the other branches
     * forward it as changed flags.
     */
    public final int changed;
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Both constructors store the same four fields and differ only in parameter order, so check
     * which one a call site uses before reordering arguments.
     */
    public ComposeLambda(Object first, int changed, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.changed = changed;
        this.second = second;
    }

    public ComposeLambda(Object first, Object second, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                FileChooserState fileChooserState = (FileChooserState) this.first;
                Composer composer = (Composer) p1;
                int changedFlags = ((Integer) p2).intValue();
                // When the low two bits equal 2, the caller reports no parameter change, and
                // shouldExecute may then let the body be skipped.
                int i = changedFlags & 3;
                if (composer.shouldExecute((i == 2) ? false : true, changedFlags & 1)) {
                    // traceEventStart and traceEventEnd must stay paired, and both run only on the
                    // executing path.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(284306481, changedFlags, -1, "com.normedor.jcs.ui.webview.H5WebViewScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (H5WebViewScreen.kt:544)");
                    }
                    // The non-short-circuit | makes both changed checks run and record their slots
                    // every time. With ||, a slot read would be skipped and later remembered
                    // values would shift.
                    boolean invalid = composer.changedInstance(fileChooserState) | composer.changed(this.changed);
                    Object rememberedAction = composer.rememberedValue();
                    // The action is rebuilt only on first composition (Empty) or when
                    // fileChooserState or changed differ. Otherwise the same instance is reused,
                    // so TextButton keeps a stable click handler.
                    if (invalid || rememberedAction == Composer.Companion.getEmpty()) {
                        rememberedAction = new app.webview.CameraSize(this.changed, (MutableState) this.second, fileChooserState, 0);
                        composer.updateRememberedValue(rememberedAction);
                    }
                    ButtonKt.TextButton((kotlin.jvm.functions.Function0) rememberedAction, null, false, null, null, null, null, null, null, H5WebViewScreenSingletons.textButtonContent, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // A skipped body must still close its group, or the slot table falls out of
                    // step with the executing path.
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
/* OUT(kinds 1 to 12, restart lambdas of library composables (animation, foundation, runtime, ui-tooling) under their compiled names, and 13 to 20 and default, restart lambdas of composables that stand restated in Kotlin here (the compiler makes its own); nothing in the app creates them):
            case 1:
                Transition transition = (Transition) this.first;
                // Kinds 1 to 12 forward to library helpers, passing changed, the composer and the
                // boxed int from invoke unchanged.
                return Transition.a(transition, this.second, this.changed, (Composer) p1, (Integer) p2);
            case 2:
                Modifier modifier = (Modifier) this.first;
                za.ComposeFunction1 composeFunction1 = (za.ComposeFunction1) this.second;
                return CanvasKt.c(modifier, composeFunction1, this.changed, (Composer) p1, (Integer) p2);
            case 3:
                ContextMenuScope contextMenuScope = (ContextMenuScope) this.first;
                ContextMenuColors contextMenuColors = (ContextMenuColors) this.second;
                return ContextMenuScope.b(contextMenuScope, contextMenuColors, this.changed, (Composer) p1, (Integer) p2);
            case 4:
                LazyLayoutItemProvider lazyLayoutItemProvider = (LazyLayoutItemProvider) this.first;
                return LazyLayoutItemContentFactoryKt.b(lazyLayoutItemProvider, this.changed, this.second, (Composer) p1, (Integer) p2);
            case 5:
                ProvidedValue providedValue = (ProvidedValue) this.first;
                za.ComposeFunction2 composeFunction2 = (za.ComposeFunction2) this.second;
                return CompositionLocalKt.a(providedValue, composeFunction2, this.changed, (Composer) p1, (Integer) p2);
            case 6:
                ProvidedValue[] providedValueArr = (ProvidedValue[]) this.first;
                za.ComposeFunction2 composeFunction22 = (za.ComposeFunction2) this.second;
                return CompositionLocalKt.d(providedValueArr, composeFunction22, this.changed, (Composer) p1, (Integer) p2);
            case 7:
                CompositionLocalContext compositionLocalContext = (CompositionLocalContext) this.first;
                za.ComposeFunction2 composeFunction23 = (za.ComposeFunction2) this.second;
                return CompositionLocalKt.c(compositionLocalContext, composeFunction23, this.changed, (Composer) p1, (Integer) p2);
            case 8:
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) this.first;
                Object value = this.second;
                return ComposableLambdaImpl.p(composableLambdaImpl, value, this.changed, (Composer) p1, (Integer) p2);
            case 9:
                return ComposableLambdaNImpl.a((Object[]) this.first, this.changed, (ComposableLambdaNImpl) this.second, (Composer) p1, (Integer) p2);
            case 10:
                RetainedValuesStore retainedValuesStore = (RetainedValuesStore) this.first;
                za.ComposeFunction2 composeFunction24 = (za.ComposeFunction2) this.second;
                return LocalRetainedValuesStoreKt.a(retainedValuesStore, composeFunction24, this.changed, (Composer) p1, (Integer) p2);
            case 11:
                ComposeViewAdapter composeViewAdapter = (ComposeViewAdapter) this.first;
                za.ComposeFunction2 composeFunction25 = (za.ComposeFunction2) this.second;
                return ComposeViewAdapter.k(composeViewAdapter, composeFunction25, this.changed, (Composer) p1, (Integer) p2);
            case 12:
                CompositionDataRecord compositionDataRecord = (CompositionDataRecord) this.first;
                za.ComposeFunction2 composeFunction26 = (za.ComposeFunction2) this.second;
                return InspectableKt.b(compositionDataRecord, composeFunction26, this.changed, (Composer) p1, (Integer) p2);
            case 13:
                b6.NavController navController = (b6.NavController) this.first;
                OrderViewModel orderViewModel = (OrderViewModel) this.second;
                ((Integer) p2).intValue();
                // changed | 1 sets bit 0, which forces the callee to run rather than skip when
                // this lambda restarts it. p2 is only unboxed here, and its value is ignored.
                WorkOrderScreenKt.WorkOrderScreen(navController, orderViewModel, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return la.Unit.a;
            case 14:
                String str = (String) this.first;
                WorkOrderScreenKt.ClickableLabel(str, (za.ComposeNodeFactory) this.second, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return la.Unit.a;
            case 15:
                ((Integer) p2).intValue();
                ja.GridItemComposables.GridItem((Modifier) this.first, (za.ComposeNodeFactory) this.second, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return la.Unit.a;
            case 16:
                int flags = MainActivity.flags;
                ((MainActivity) this.first).privacyGate((Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), (za.ComposeFunction2) this.second);
                return la.Unit.a;
            case 17:
                changepassword.ChangePasswordScreenKt.ChangePasswordScreen((b6.NavController) this.first, (changepassword.ChangePasswordViewModel) this.second, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return la.Unit.a;
            case 18:
                app.detection2.DetectionListScreenKt.DetectionItemRow((DetectionItem) this.first, (za.ComposeNodeFactory) this.second, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return la.Unit.a;
            case 19:
                app.camera2.StandardPhotoScreenKt.StandardPhotoCard((StandardPhotoItem) this.first, (za.ComposeNodeFactory) this.second, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return la.Unit.a;
            case 20:
                app.login.LoginViewModel loginViewModel = (app.login.LoginViewModel) this.second;
                ((Integer) p2).intValue();
                app.login.LoginScreenKt.loginScreen((b6.NavController) this.first, loginViewModel, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return la.Unit.a;
            // Any kind above 20, or any negative kind, lands here and is treated as the navigation
            // host call.
            default:
                ((Integer) p2).intValue();
                app.navigation.NavigationHost.AppNavigation((b6.NavController) this.first, (Modifier) this.second, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return la.Unit.a;
*/
            // Kind 0, the H5 page's photo-or-video dialog's 取消, is in the build.
            default:
                throw new IllegalArgumentException("ComposeLambda kind " + this.kind);
        }
    }
}
