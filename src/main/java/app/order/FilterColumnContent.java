/*
 * A column-content callback that forwards its twenty-four captured values to
 * WorkOrderScreenKt.FilterColumn, followed by the ColumnScope, composer and changed flags it
 * receives. invoke adds no logic of its own. The constructor's parameter order must therefore
 * match FilterColumn's argument order slot for slot, and the field names only mirror that order.
 */
package app.order;

import android.content.Context;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.normedor.jcs.model.VehicleOrderPageItem;

public final class FilterColumnContent implements za.f_2 {

    public final String title;
    public final Context context;
    public final String orderNo;
    public final VehicleOrderPageItem item;
    /**
     * A boolean passed unchanged in FilterColumn's fifth slot.
     */
    public final boolean changedFlagsD;
    public final b6.j0_2 filterState;
    public final MutableState dismissedState;
    /**
     * The sixteen actions reach FilterColumn in numeric order, starting with action1. All share
     * the type za.a_2, so swapping two of them here or in the constructor would wire a handler to
     * the wrong slot without any type error.
     */
    public final za.a_2 action1;
    public final za.a_2 action2;
    public final za.a_2 action3;
    public final za.a_2 action4;
    public final za.a_2 action5;
    public final za.a_2 action6;
    public final za.a_2 action7;
    public final za.a_2 action8;
    public final za.a_2 action9;
    public final za.a_2 action10;
    public final za.a_2 action11;
    public final za.a_2 action12;
    public final za.a_2 action13;
    public final za.a_2 action14;
    public final za.a_2 action15;
    public final za.a_2 action16;
    /**
     * The last captured value, passed right after action16.
     */
    public final MutableState pendingActionState;

    public FilterColumnContent(String title, Context context, String orderNo, VehicleOrderPageItem item,
                               boolean changedFlagsD, b6.j0_2 filterState, MutableState dismissedState,
                               za.a_2 action1, za.a_2 action2, za.a_2 action3,
                               za.a_2 action4, za.a_2 action5, za.a_2 action6,
                               za.a_2 action7, za.a_2 action8, za.a_2 action9,
                               za.a_2 action10, za.a_2 action11, za.a_2 action12,
                               za.a_2 action13, za.a_2 action14, za.a_2 action15,
                               za.a_2 action16, MutableState pendingActionState) {
        this.title = title;
        this.context = context;
        this.orderNo = orderNo;
        this.item = item;
        this.changedFlagsD = changedFlagsD;
        this.filterState = filterState;
        this.dismissedState = dismissedState;
        this.action1 = action1;
        this.action2 = action2;
        this.action3 = action3;
        this.action4 = action4;
        this.action5 = action5;
        this.action6 = action6;
        this.action7 = action7;
        this.action8 = action8;
        this.action9 = action9;
        this.action10 = action10;
        this.action11 = action11;
        this.action12 = action12;
        this.action13 = action13;
        this.action14 = action14;
        this.action15 = action15;
        this.action16 = action16;
        this.pendingActionState = pendingActionState;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        ColumnScope columnScope = (ColumnScope) scope;
        Composer c = (Composer) composer;
        // The changed flags are forwarded as received, unlike the section wrappers in this
        // package, which rebuild them from a captured value.
        int i = (Integer) changed;

        // The ColumnScope follows all captured values, then come the composer and the flags, so
        // FilterColumn receives 27 arguments.
        WorkOrderScreenKt.FilterColumn(title, context, orderNo, item, changedFlagsD,
                filterState, dismissedState, action1, action2, action3, action4, action5,
                action6, action7, action8, action9, action10, action11, action12, action13,
                action14, action15, action16, pendingActionState, columnScope, c, i);
        return la.z_2.a;
    }
}
