package app.order;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.lifecycle.ViewModelKt;

import java.util.List;

/**
 * Coroutine body of a composition effect. When shouldLoad is false it returns without touching the
 * view model or pagesState.
 */
public final class PageLoadEffect extends coroutines.SuspendLambda implements functions.ComposeFunction2 {
    public final boolean shouldLoad;
    public final OrderViewModel viewModel;
    public final MutableState pagesState;

    public PageLoadEffect(boolean shouldLoad, OrderViewModel viewModel, MutableState pagesState, coroutinecontext.Continuation continuation) {
        super(2, continuation);
        this.shouldLoad = shouldLoad;
        this.viewModel = viewModel;
        this.pagesState = pagesState;
    }

    @Override
    public final coroutinecontext.Continuation create(Object obj, coroutinecontext.Continuation continuation) {
        return new PageLoadEffect(this.shouldLoad, this.viewModel, this.pagesState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Each call builds a new instance through create, so the captured flag, view model and
        // state are reused with the new continuation.
        return ((PageLoadEffect) create((ob.CoroutineScope) obj, (coroutinecontext.Continuation) continuation)).invokeSuspend(core.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        support.AppLogger.throwOnFailure(obj);
        if (this.shouldLoad) {
            OrderViewModel orderViewModel = this.viewModel;
            List orders = orderViewModel.getOrders();
            State mutableState = orderViewModel.tabs;
            // Load the orders only when nothing has been loaded yet.
            if (orders.isEmpty()) {
                // Runs in the view model scope, so the load outlives this effect. The 3 marks both
                // null arguments as defaults.
                ob.CoroutineLauncher.launch(ViewModelKt.getViewModelScope(orderViewModel), null, null, new CoroutineTask3(orderViewModel, null, 0), 3);
            }
            // Hand the tabs over right away when known, otherwise fetch them first.
            app.webview.StateSetter stateSetter = new app.webview.StateSetter(this.pagesState, 8);
            if (!((List) mutableState.getValue()).isEmpty()) {
                stateSetter.invoke(((List) mutableState.getValue()));
            } else {
                // When tabs are empty, pagesState is not written here. The setter goes to the
                // launched task instead.
                ob.CoroutineLauncher.launch(ViewModelKt.getViewModelScope(orderViewModel), null, null, new CoroutineTask2(orderViewModel, stateSetter, null, 1), 3);
            }
        }
        return core.Unit.INSTANCE;
    }
}
