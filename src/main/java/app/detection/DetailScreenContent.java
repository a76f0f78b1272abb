/*
 * Restarts the photo preview dialog: when invoked with a Composer, it calls
 * DetectionDetailScreenKt.photoPreviewDialog again with the lists, selection and callbacks
 * captured at construction. Both modes make the identical call, so mode does not change the
 * behaviour. The changed flags come from the captured value, not from the invocation.
 */
package app.detection;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import functions.ComposeFunction1;
import functions.ComposeFunction2;
import functions.ComposeNodeFactory;

import lang.Unit;

import java.util.List;

public final class DetailScreenContent implements ComposeFunction2 {
    public final int mode;
    public final List titles;
    public final int selected;
    public final List options;
    public final ComposeFunction2 content;
    public final ComposeFunction1 onSelect;
    public final ComposeFunction1 onDismiss;
    public final ComposeNodeFactory onAction;
    public final int changedFlags;

    public DetailScreenContent(List titles, int selected, List options, ComposeFunction2 content, ComposeFunction1 onSelect, ComposeFunction1 onDismiss, ComposeNodeFactory onAction, int changedFlags, int mode) {
        this.mode = mode;
        this.titles = titles;
        this.selected = selected;
        this.options = options;
        this.content = content;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The captured flags get their lowest bit set before updateChangedFlags: for
                // example, captured 6 is passed on as updateChangedFlags(7).
                DetectionDetailScreenKt.photoPreviewDialog(this.titles, this.selected, this.options, this.content, this.onSelect, this.onDismiss, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
            }
            default: {
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                DetectionDetailScreenKt.photoPreviewDialog(this.titles, this.selected, this.options, this.content, this.onSelect, this.onDismiss, this.onAction, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
