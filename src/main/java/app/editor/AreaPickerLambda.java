/*
 * Restart block for the area picker dialog. When Compose recomposes this scope it calls invoke,
 * which re-enters AreaPickerDialog with the same captured arguments and the current composer.
 */
package app.editor;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import functions.ComposeFunction2;
import functions.ComposeFunction3;
import functions.ComposeNodeFactory;
import lang.Unit;

public final class AreaPickerLambda implements ComposeFunction2 {
    public final int changedFlags;
    public final boolean enabled;
    public final boolean items;
    public final List onChange;
    public final ComposeFunction3 onSelect;
    public final ComposeNodeFactory selected;
    public final String title;

    public AreaPickerLambda(boolean enabled, String title, List onChange, boolean items, ComposeNodeFactory selected, ComposeFunction3 onSelect, int changedFlags) {
        this.enabled = enabled;
        this.title = title;
        this.onChange = onChange;
        this.items = items;
        this.selected = selected;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Only the composer argument is used; the second argument is cast to Integer and its value
        // is discarded.
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // Bit 0 of the captured change mask is set before it is normalised, so the re-entered call
        // is treated as forced rather than skippable.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        AreaPickerDialogKt.AreaPickerDialog(this.enabled, this.title, this.onChange, this.items, this.selected, this.onSelect, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
