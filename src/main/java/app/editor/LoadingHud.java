/*
 * Shows a loading dialog with the given text while loading is true, and draws nothing otherwise.
 * Change flags decide whether the body reruns, and the dismiss callback is remembered across
 * recompositions. At the end, the restart scope is registered to call back with the same text,
 * flags and loading value.
 */
package app.editor;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.window.AndroidDialog_androidKt;
import androidx.compose.ui.window.DialogProperties;

import callbacks.DismissLambda;
import app.order.HudTextLambda;
import kotlin.jvm.functions.Function0;

public abstract class LoadingHud {
    public static final void showLoading(final String text, final boolean loading, Composer $composer, final int $changed) {
        Composer $composer2 = $composer.startRestartGroup(1393018484);
        int $dirty = $changed;
        // Each parameter has its own change bits: loading uses the first slot (4 changed, 2 same)
        // and text the second (32 changed, 16 same). Each is checked only when the caller has not
        // already decided.
        if (($changed & 6) == 0) {
            $dirty |= $composer2.changed(loading) ? 4 : 2;
        }
        if (($changed & 48) == 0) {
            $dirty |= $composer2.changed(text) ? 32 : 16;
        }
        int $dirty2 = $dirty | 384;
        // Masking with 147 and comparing to 146 skips the body only when both slots read as
        // unchanged (2 and 16 set, 4 and 32 clear) and bit 0 is clear.
        if ($composer2.shouldExecute(($dirty2 & 147) != 146, $dirty2 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1393018484, $dirty2, -1, "com.example.app.ui.component.LoadingHud (LoadingHud.kt:31)");
            }
            if (loading) {
                // Because 384 is always ORed into the flags, the masked value can never equal 256.
                // The dismiss callback is therefore created only when the remembered slot is
                // empty.
                boolean invalid$iv = ($dirty2 & 896) == 256;
                Object it$iv = $composer2.rememberedValue();
                if (invalid$iv || it$iv == Composer.Companion.getEmpty()) {
                    it$iv = new DismissLambda(9);
                    $composer2.updateRememberedValue(it$iv);
                }
                // The HUD body is called through its composable invoke, which has no erased bridge.
                HudTextLambda hud = new HudTextLambda(text, 1);
                kotlin.jvm.functions.Function2<Composer, Integer, kotlin.Unit> hudText = (c, changedText) -> {
                    hud.invoke(c, changedText);
                    return kotlin.Unit.INSTANCE;
                };
                AndroidDialog_androidKt.Dialog((Function0<kotlin.Unit>) it$iv, new DialogProperties(false, false, false), (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(873394699, true, hudText, $composer2, 54), $composer2, 384, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                // When not loading, the group closes early and the restart scope gets mode 0. The
                // loading path falls through and registers mode 1 below.
                ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
                if (endRestartGroup != null) {
                    endRestartGroup.updateScope(new FlagRecomposeWrapper(text, $changed, 0, loading));
                }
                return;
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new FlagRecomposeWrapper(text, $changed, 1, loading));
        }
    }
}
