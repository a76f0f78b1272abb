/*
 * Restart block shared by two row composables that take the same parameters. Variant 0 re-runs
 * ReportEntryRow, and any other variant re-runs the settings item from the mine screen; each gets
 * the captured index, label and click handler and a recomputed change mask.
 */
package app.editor;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import functions.ComposeFunction2;
import functions.ComposeNodeFactory;
import lang.Unit;
import app.mine.MineScreenKt;

public final class SwitchableContent implements ComposeFunction2 {
    public final int changedFlags;
    public final int index;
    public final String label;
    public final ComposeNodeFactory onClick;
    public final int variant;

    public SwitchableContent(int index, String label, ComposeNodeFactory onClick, int changedFlags, int variant) {
        this.variant = variant;
        this.index = index;
        this.label = label;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // variant is fixed at construction, so one instance always restarts the same composable.
        int variant = this.variant;
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // Both branches compute the mask the same way, setting bit 0 so that the row runs instead
        // of being skipped.
        switch (variant) {
            case 0: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ReportDialogKt.ReportEntryRow(this.index, this.label, this.onClick, composer, updateChangedFlags);
                break;
            }
            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MineScreenKt.SettingsItem(this.index, this.label, this.onClick, composer, updateChangedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
