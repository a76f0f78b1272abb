package app.editor;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import functions.ComposeFunction2;
import lang.Unit;

/**
 * Two composable lambdas for the editor top bar, both tinted with textColor. Variant 0 draws the
 * back icon and any other value draws the title text.
 */
public final class TopBarContent implements ComposeFunction2 {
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
                // The low two bits of changed equal to 2 mean nothing changed. The body then runs
                // only if bit 0 forces it or the composer cannot skip.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        // The trace key and label are used only while a trace is being recorded.
                        ComposerKt.traceEventStart(647757285, changed, -1, "com.example.jcs.ui.component.ImageEditorScreen.<anonymous>.<anonymous>.<anonymous> (ImageEditorScreen.kt:205)");
                    }
                    // "返回" is the icon's content description, read by accessibility services.
                    IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "返回", null, this.textColor, composer, 3120, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping keeps the output from the previous composition.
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
                    // The trailing ints are Compose's changed and default masks for Text, which
                    // tell it which parameters were supplied.
                    TextKt.Text_Nvy7gAk("图片编辑", null, this.textColor, null, 0L, null, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, null, composer, 390, 0, 262138);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
