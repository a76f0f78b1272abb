/*
 * A two-argument composable callback that calls one of four screens with the captured b6.j0_2
 * item: FilterComponents.workOrderFilterScreen for kind 0, MineScreen for 1, MineDetails for 2 and
 * MainTabsScreen for any other kind.
 */
package app.order;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.mine.MineDetailsKt;
import app.mine.MineScreenKt;
import app.navigation.NavigationHost;

public final class ItemContentWrapper implements za.e_2 {

    public final int kind;
    public final b6.j0_2 item;
    public final int changedFlags;

    public ItemContentWrapper(b6.j0_2 item, int changedFlags, int kind) {
        this.kind = kind;
        this.item = item;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Each branch only unboxes the received changed value. It then passes changedFlags with
        // bit 0 set through updateChangedFlags, so a captured 6 becomes 7 before the call.
        switch (kind) {
            case 0: {
                Composer c = (Composer) composer;
                ((Integer) changed).intValue();
                FilterComponents.workOrderFilterScreen(item, c, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return la.z_2.a;
            }
            case 1: {
                Composer c = (Composer) composer;
                ((Integer) changed).intValue();
                MineScreenKt.MineScreen(item, c, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return la.z_2.a;
            }
            case 2: {
                Composer c = (Composer) composer;
                ((Integer) changed).intValue();
                MineDetailsKt.MineDetails(item, c, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return la.z_2.a;
            }
            // Any kind other than 0, 1 or 2 lands here, so an unexpected kind shows MainTabsScreen
            // rather than failing.
            default: {
                Composer c = (Composer) composer;
                ((Integer) changed).intValue();
                NavigationHost.MainTabsScreen(item, c, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return la.z_2.a;
            }
        }
    }
}
