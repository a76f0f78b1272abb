/*
 * Runs each time the effect starts and, when shouldLoad is true, makes sure the view model has
 * orders and that pagesState gets the tab list. Orders and tabs are checked separately, so either
 * one can be fetched without the other. Every fetch is launched in the view model's scope, not in
 * this coroutine's scope.
 */
package app.order;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.lifecycle.ViewModelKt;

import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PageLoadEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final boolean shouldLoad;
    public final OrderViewModel viewModel;
    public final MutableState pagesState;

    public PageLoadEffect(boolean shouldLoad, OrderViewModel viewModel, MutableState pagesState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.shouldLoad = shouldLoad;
        this.viewModel = viewModel;
        this.pagesState = pagesState;
    }

    /**
     * Builds a fresh instance with the same captured values for each run; invoke then calls
     * invokeSuspend on that instance.
     */
    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new PageLoadEffect(this.shouldLoad, this.viewModel, this.pagesState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((PageLoadEffect) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value delivered to this coroutine is a failure.
        kotlin.ResultKt.throwOnFailure(obj);
        if (this.shouldLoad) {
            OrderViewModel orderViewModel = this.viewModel;
            List orders = orderViewModel.getOrders();
            State mutableState = orderViewModel.getTabs();
            // Load the orders only when nothing has been loaded yet.
            if (orders.isEmpty()) {
                // Launched in viewModelScope, so leaving the composition does not cancel the load;
                // another start while orders are still empty launches a second one.
                BuildersKt.launch(ViewModelKt.getViewModelScope(orderViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoroutineTask3(orderViewModel, null, 0));
            }
            // Hand the tabs over right away when known, otherwise fetch them first.
            app.webview.StateSetter stateSetter = new app.webview.StateSetter(this.pagesState, 8);
            if (!((List) mutableState.getValue()).isEmpty()) {
                stateSetter.invoke(((List) mutableState.getValue()));
            } else {
                // When no tabs are known, the setter goes to the fetch task instead of being
                // called here.
                BuildersKt.launch(ViewModelKt.getViewModelScope(orderViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoroutineTask2(orderViewModel, stateSetter, null, 1));
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
