/*
 * Composable content, invoked with a Composer and change flags, that renders a text button unless
 * the flags say nothing changed. The click handler is a reset over the three states, remembered in
 * its composition slot. The label draws TextButtonContent in the given color.
 */
package app.editor;

import androidx.compose.material3.ButtonKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

/**
 * The text dialog's 取消 button: its click resets the text, its anchor and the dialog flag.
 */
public final class TextDialogCancelButton implements Function2<Object, Object, Object> {

    public final long color;

    public final MutableState firstState;

    public final MutableState secondState;

    public final MutableState thirdState;

    public TextDialogCancelButton(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, long j) {
        this.firstState = mutableState;
        this.secondState = mutableState2;
        this.thirdState = mutableState3;
        this.color = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Low bits equal to 2 mean the inputs are unchanged, so the group is skipped. A set bit 0
        // forces a run.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1255157861, intValue, -1, "com.example.app.ui.component.ImageEditorScreen.<anonymous>.<anonymous>.<anonymous> (ImageEditorScreen.kt:801)");
            }
            MutableState mutableState = this.firstState;
            MutableState mutableState2 = this.secondState;
            MutableState mutableState3 = this.thirdState;
            Object it$iv = composer.rememberedValue();
            // The reset has no key, so it keeps the states captured at first composition even if
            // later invocations carry different ones.
            if (it$iv == Composer.Companion.getEmpty()) {
                it$iv = new EditorStateReset(mutableState, mutableState2, mutableState3, 0);
                composer.updateRememberedValue(it$iv);
            }
            // The label calls the composable invoke of TextButtonContent, which has no erased bridge.
            TextButtonContent content = TextButtonContent.packed(this.color, 1);
            kotlin.jvm.functions.Function3<RowScope, Composer, Integer, Unit> label = (scope, c, changedLabel) -> {
                content.invoke(scope, c, changedLabel);
                return Unit.INSTANCE;
            };
            // The 510 default mask marks the eight null arguments between onClick and content as
            // defaults: bits 1 through 8, or 2+4+…+256.
            ButtonKt.TextButton((Function0<Unit>) it$iv, null, false, null, null, null, null, null, null, (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(-1565896030, true, label, composer, 54), composer, 805306374, 510);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
