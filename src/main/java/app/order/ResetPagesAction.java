/*
 * Zero-argument callback that passes the view model and four mutable states, held by reference, to
 * WorkOrderScreenKt.resetDialogState. The kind value selects a switch case, but every case, kinds
 * 0 to 8 and the default, makes the identical call, so kind never changes the result. Each invoke
 * repeats the full call, so two invokes are simply two reset calls with the same objects.
 */
package app.order;

import androidx.compose.runtime.MutableState;

public final class ResetPagesAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final MutableState errorState;
    public final MutableState itemsState;
    public final MutableState loadingState;
    public final OrderViewModel viewModel;
    public final int kind;
    public final MutableState pagesState;

    /**
     * kind comes last, and the states come in the order resetDialogState takes them: pages, items,
     * loading, error. Passing two states swapped still compiles but hands each one to the wrong
     * parameter.
     */
    public ResetPagesAction(OrderViewModel viewModel, MutableState pagesState, MutableState itemsState, MutableState loadingState, MutableState errorState, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.pagesState = pagesState;
        this.itemsState = itemsState;
        this.loadingState = loadingState;
        this.errorState = errorState;
    }

    @Override
    public final kotlin.Unit invoke() {
        // A new kind needs no new case: any value not listed, negatives included, falls to default
        // and makes the same call.
        switch (this.kind) {
            case 0:
                WorkOrderScreenKt.resetDialogState(this.viewModel, this.pagesState, this.itemsState, this.loadingState, this.errorState);
                return kotlin.Unit.INSTANCE;
            case 1:
                WorkOrderScreenKt.resetDialogState(this.viewModel, this.pagesState, this.itemsState, this.loadingState, this.errorState);
                return kotlin.Unit.INSTANCE;
            case 2:
                WorkOrderScreenKt.resetDialogState(this.viewModel, this.pagesState, this.itemsState, this.loadingState, this.errorState);
                return kotlin.Unit.INSTANCE;
            case 3:
                WorkOrderScreenKt.resetDialogState(this.viewModel, this.pagesState, this.itemsState, this.loadingState, this.errorState);
                return kotlin.Unit.INSTANCE;
            case 4:
                WorkOrderScreenKt.resetDialogState(this.viewModel, this.pagesState, this.itemsState, this.loadingState, this.errorState);
                return kotlin.Unit.INSTANCE;
            case 5:
                WorkOrderScreenKt.resetDialogState(this.viewModel, this.pagesState, this.itemsState, this.loadingState, this.errorState);
                return kotlin.Unit.INSTANCE;
            case 6:
                WorkOrderScreenKt.resetDialogState(this.viewModel, this.pagesState, this.itemsState, this.loadingState, this.errorState);
                return kotlin.Unit.INSTANCE;
            case 7:
                WorkOrderScreenKt.resetDialogState(this.viewModel, this.pagesState, this.itemsState, this.loadingState, this.errorState);
                return kotlin.Unit.INSTANCE;
            case 8:
                WorkOrderScreenKt.resetDialogState(this.viewModel, this.pagesState, this.itemsState, this.loadingState, this.errorState);
                return kotlin.Unit.INSTANCE;
            default:
                WorkOrderScreenKt.resetDialogState(this.viewModel, this.pagesState, this.itemsState, this.loadingState, this.errorState);
                return kotlin.Unit.INSTANCE;
        }
    }
}
