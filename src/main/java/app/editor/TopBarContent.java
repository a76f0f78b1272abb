/*
 * Supplies two top-bar slot bodies for the image editor screen, chosen by variant: 0 draws a
 * back-arrow icon and any other value draws the title text, both tinted with textColor. Each body
 * follows the usual composable contract: it either runs and emits its content or skips the whole
 * group.
 */
package app.editor;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
/* OUT(imports of Icon's and Text's own calls: Java cannot name their Kotlin-mangled members, so the parts go through TopBarCalls):
import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;
*/
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import app.webview.TopBarCalls;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class TopBarContent implements Function2<Object, Object, Object> {
    public final int variant;
    public final long textColor;

    public TopBarContent(long textColor, int variant) {
        this.variant = variant;
        this.textColor = textColor;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                // The low two bits of changed describe the parameters: a value of 2 means nothing
                // changed, so the body may be skipped, while bit 0 forces it to run. Skipping has
                // to go through skipToGroupEnd so the composer stays aligned with the groups the
                // body would have emitted.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Trace events are only emitted while tracing is active, and each
                    // traceEventStart is paired with the traceEventEnd below.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(647757285, changed, -1, "com.example.jcs.ui.component.ImageEditorScreen.<anonymous>.<anonymous>.<anonymous> (ImageEditorScreen.kt:205)");
                    }
                    TopBarCalls.icon(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "返回", this.textColor, composer, 432);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1163404667, changed, -1, "com.example.jcs.ui.component.ImageEditorScreen.<anonymous>.<anonymous> (ImageEditorScreen.kt:202)");
                    }
                    // The title string is fixed; only its colour comes from the constructor.
                    TopBarCalls.text("图片编辑", this.textColor, composer, 54);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Same skip path as the icon branch, keeping the composer aligned when the
                    // title body does not run.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
