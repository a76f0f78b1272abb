/*
 * A two-argument composable callback that calls FilterComponents.filterSection for kind 0 and
 * BasicInfoScreen.SectionCard for any other kind, each with the captured text and action.
 */
package app.order;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.basicinfo.BasicInfoScreen;

/**
 * Calls a section composable with the captured text and content, forwarding the recompose flags.
 */
public final class DelegatingContent implements za.e_2 {

    public final int kind;
    public final String text;
    public final za.f_2 action;
    public final int changedFlags;

    public DelegatingContent(String text, za.f_2 action, int changedFlags, int kind) {
        this.kind = kind;
        this.text = text;
        this.action = action;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        ((Integer) changed).intValue();
        switch (kind) {
            case 0: {
                // The received changed value is only unboxed. The call instead uses the captured
                // changedFlags with bit 0 set, passed through updateChangedFlags; for example, a
                // captured 4 becomes 5.
                FilterComponents.filterSection(text, action, c, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                break;
            }
            default: {
                BasicInfoScreen.SectionCard(text, action, c, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                break;
            }
        }
        return la.z_2.a;
    }
}
