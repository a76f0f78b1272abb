/*
 * Wraps a call to WorkOrderScreenKt.StatusTabs as a two-argument compose function, so it can run
 * again with the same tabs, items, modifier and click handler. invoke takes the composer and a
 * changed value, ORs the stored flags with 1 and passes them through updateChangedFlags.
 */
package app.order;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

public final class ContentComposable implements functions.ComposeFunction2 {
    public final int $$changed;
    public final List tabs;
    public final List items;
    public final Integer modifier;
    public final functions.ComposeFunction1 onClick;
    public final int kind;

    public ContentComposable(List tabs, List items, Integer modifier, functions.ComposeFunction1 onClick, int changed, int kind) {
        this.kind = kind;
        this.tabs = tabs;
        this.items = items;
        this.modifier = modifier;
        this.onClick = onClick;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        // Both branches make the same call with the same arguments, so every kind value gives the
        // same result.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) changed).intValue();
                WorkOrderScreenKt.StatusTabs(this.tabs, this.items, this.modifier, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return core.Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) changed).intValue();
                WorkOrderScreenKt.StatusTabs(this.tabs, this.items, this.modifier, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return core.Unit.INSTANCE;
            }
        }
    }
}
