/*
 * Calls WorkOrderScreenKt.OrderListView again with the list state, the entries, the navigation
 * controller, three booleans, a node factory and the function slots captured at the first call.
 * invoke takes the composer, refreshes the two changed words and passes every captured value in
 * OrderListView's parameter order, so each re-run matches the first call except for the flag
 * words.
 */
package app.order;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import functions.ComposeFunction1;
import functions.ComposeNodeFactory;
import nav.NavController;

import java.util.List;

public final class ListComposable implements functions.ComposeFunction2 {
    /**
     * $this_items and this_items are separate slots: this_items goes in the eighth argument
     * position and $this_items in the nineteenth, so renaming or swapping them changes which
     * content lands where.
     */
    public final ComposeFunction1 $this_items;
    /**
     * $$changed and $$changed1 hold the changed flags of the first call, split across two ints
     * because the call takes more parameters than one flag word covers.
     */
    public final int $$changed;
    public final int $$changed1;
    /**
     * Default-argument mask from the first call; it is passed on unchanged, so parameters that
     * took their defaults then still take them on each re-run.
     */
    public final int $$default;
    public final LazyListState items;
    public final List accessList;
    public final NavController filterHolder;
    public final boolean highlightedOrder;
    public final boolean orderData;
    public final boolean orderDetail;
    public final ComposeNodeFactory trailer;
    public final ComposeFunction1 onDialogDismiss;
    public final ComposeFunction1 onRefresh;
    public final ComposeFunction1 loading;
    public final ComposeFunction1 orderCard;
    public final ComposeFunction1 content;
    public final ComposeFunction1 topDecoration;
    public final ComposeFunction1 viewModel;
    public final ComposeFunction1 currentEntry;
    public final ComposeFunction1 tabCount;
    public final ComposeFunction1 contentPadding;
    public final ComposeFunction1 this_items;
    public final ComposeFunction1 trailingContent;
    public final ComposeFunction1 emptyMessage;
    public final ComposeFunction1 itemMenuContent;
    public final ComposeFunction1 emptyContent;
    public final ComposeFunction1 errorTemplate;

    /**
     * Parameters follow OrderListView's argument order, not the order the fields are declared in.
     * Swapping two ComposeFunction1 arguments still compiles but sends content to the wrong slot.
     */
    public ListComposable(LazyListState items, List accessList, NavController filterHolder, boolean orderData, boolean orderDetail, boolean highlightedOrder, ComposeNodeFactory trailer, ComposeFunction1 this_items, ComposeFunction1 loading, ComposeFunction1 onRefresh, ComposeFunction1 contentPadding, ComposeFunction1 onDialogDismiss, ComposeFunction1 orderCard, ComposeFunction1 content, ComposeFunction1 topDecoration, ComposeFunction1 tabCount, ComposeFunction1 currentEntry, ComposeFunction1 viewModel, ComposeFunction1 $this_items, ComposeFunction1 trailingContent, ComposeFunction1 emptyMessage, ComposeFunction1 itemMenuContent, ComposeFunction1 emptyContent, ComposeFunction1 errorTemplate, int $$changed, int $$changed1, int $$default) {
        this.items = items;
        this.accessList = accessList;
        this.filterHolder = filterHolder;
        this.orderData = orderData;
        this.orderDetail = orderDetail;
        this.highlightedOrder = highlightedOrder;
        this.trailer = trailer;
        this.this_items = this_items;
        this.loading = loading;
        this.onRefresh = onRefresh;
        this.contentPadding = contentPadding;
        this.onDialogDismiss = onDialogDismiss;
        this.orderCard = orderCard;
        this.content = content;
        this.topDecoration = topDecoration;
        this.tabCount = tabCount;
        this.currentEntry = currentEntry;
        this.viewModel = viewModel;
        this.$this_items = $this_items;
        this.trailingContent = trailingContent;
        this.emptyMessage = emptyMessage;
        this.itemMenuContent = itemMenuContent;
        this.emptyContent = emptyContent;
        this.errorTemplate = errorTemplate;
        this.$$changed = $$changed;
        this.$$changed1 = $$changed1;
        this.$$default = $$default;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        // This composer is the one the re-run draws with; the changed argument below is only
        // unboxed and plays no part in the flags.
        Composer composer = (Composer) obj;
        ((Integer) changed).intValue();
        // Only the first changed word gets the force bit. $$changed1 passes through
        // updateChangedFlags without it, and $$default passes as is.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int updatedChanged1 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        int updatedDefault = this.$$default;
        // Each field is read into a local before the call; the locals add no logic and only fix
        // which value goes to which position.
        LazyListState lazyListState = this.items;
        List list = this.accessList;
        NavController navController = this.filterHolder;
        boolean orderData = this.orderData;
        boolean orderDetail = this.orderDetail;
        boolean highlightedOrder = this.highlightedOrder;
        ComposeNodeFactory trailer = this.trailer;
        ComposeFunction1 thisItems = this.this_items;
        ComposeFunction1 loading = this.loading;
        ComposeFunction1 onRefresh = this.onRefresh;
        ComposeFunction1 contentPadding = this.contentPadding;
        ComposeFunction1 onDialogDismiss = this.onDialogDismiss;
        ComposeFunction1 orderCard = this.orderCard;
        ComposeFunction1 content = this.content;
        ComposeFunction1 topDecoration = this.topDecoration;
        ComposeFunction1 tabCount = this.tabCount;
        ComposeFunction1 currentEntry = this.currentEntry;
        ComposeFunction1 viewModel = this.viewModel;
        // The *Arg aliases repeat the locals one for one; the last five slots, trailingContent to
        // errorTemplate, are read from the fields directly in the call.
        ComposeFunction1 thisItemsContent = this.$this_items;
        ComposeNodeFactory trailerArg = trailer;
        ComposeFunction1 thisItemsArg = thisItems;
        ComposeFunction1 loadingArg = loading;
        ComposeFunction1 onRefreshArg = onRefresh;
        ComposeFunction1 contentPaddingArg = contentPadding;
        ComposeFunction1 onDialogDismissArg = onDialogDismiss;
        ComposeFunction1 orderCardArg = orderCard;
        ComposeFunction1 contentArg = content;
        ComposeFunction1 topDecorationArg = topDecoration;
        ComposeFunction1 tabCountArg = tabCount;
        ComposeFunction1 currentEntryArg = currentEntry;
        ComposeFunction1 viewModelArg = viewModel;
        ComposeFunction1 thisItemsContentArg = thisItemsContent;
        // Argument order here must stay in step with OrderListView's signature: the composer
        // follows the last slot, then the two changed words and the default mask.
        WorkOrderScreenKt.OrderListView(lazyListState, list, navController, orderData, orderDetail, highlightedOrder, trailerArg, thisItemsArg, loadingArg, onRefreshArg, contentPaddingArg, onDialogDismissArg, orderCardArg, contentArg, topDecorationArg, tabCountArg, currentEntryArg, viewModelArg, thisItemsContentArg, this.trailingContent, this.emptyMessage, this.itemMenuContent, this.emptyContent, this.errorTemplate, composer, updatedChanged, updatedChanged1, updatedDefault);
        // Returns core.Unit as the compose function's result, whatever OrderListView drew.
        return core.Unit.INSTANCE;
    }
}
