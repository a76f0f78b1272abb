/*
 * A two-argument composable callback with three targets. Kinds 0 and 1 cast items to a List and
 * content to za.c_2, then call WorkOrderScreenKt.CityTabs or DetectionListScreenKt.ReportMajorBar
 * with key and refreshed flags. Any other kind hands everything to PagerLazyLayoutItemProvider.b
 * and returns its result.
 */
package app.order;

import java.util.List;

import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.detection2.DetectionListScreenKt;

public final class ListContentWrapper implements za.e_2 {

    public final int kind;
    /**
     * Untyped because the type depends on kind: a List for kinds 0 and 1, and a
     * PagerLazyLayoutItemProvider otherwise.
     */
    public final Object items;
    /**
     * Passed as the second argument in every branch.
     */
    public final int key;
    public final Object content;
    public final int changedFlags;

    public ListContentWrapper(Object items, int key, Object content, int changedFlags, int kind) {
        this.kind = kind;
        this.items = items;
        this.key = key;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0: {
                List list = (List) items;
                za.c_2 fn = (za.c_2) content;
                Composer c = (Composer) composer;
                ((Integer) changed).intValue();
                // changedFlags gets bit 0 set before updateChangedFlags, for example 2 becomes 3.
                WorkOrderScreenKt.CityTabs(list, key, fn, c, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return la.z_2.a;
            }
            case 1: {
                List list = (List) items;
                za.c_2 fn = (za.c_2) content;
                Composer c = (Composer) composer;
                ((Integer) changed).intValue();
                DetectionListScreenKt.ReportMajorBar(list, key, fn, c, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return la.z_2.a;
            }
            default: {
                PagerLazyLayoutItemProvider provider = (PagerLazyLayoutItemProvider) items;
                Composer c = (Composer) composer;
                // Unlike kinds 0 and 1, this branch passes the raw changedFlags and the received
                // changed value straight on, with content left uncast.
                int i = (Integer) changed;
                return PagerLazyLayoutItemProvider.b(provider, key, content, changedFlags, c, i);
            }
        }
    }
}
