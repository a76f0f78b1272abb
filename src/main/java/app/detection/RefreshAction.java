/*
 * Marks the current navigation entry for refresh and starts a capture pipeline. It sets "refresh"
 * in the current back stack entry's saved state, switches the view model to trace mode and
 * launches a CapturePipelineCoroutine, which is given a NavigateAction. The two modes differ only
 * in the constants passed to NavigateAction and to the coroutine.
 */
package app.detection;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelKt;

import app.webview.NavigateAction;

import kotlin.Unit;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.functions.Function0;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class RefreshAction implements Function0 {
    public final int mode;
    public final NavController loader;
    public final DetectionDetailViewModel owner;

    public RefreshAction(NavController loader, DetectionDetailViewModel detectionDetailViewModel, int mode) {
        this.mode = mode;
        this.loader = loader;
        this.owner = detectionDetailViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                NavController navController = this.loader;
                NavBackStackEntry chatSession = navController.getCurrentBackStackEntry();
                // With no current back stack entry, the refresh flag is skipped, but trace mode is
                // still set and the coroutine still launches.
                if (chatSession != null) {
                    SavedStateHandle savedState = chatSession.getSavedStateHandle();
                    if (savedState != null) {
                        savedState.set("refresh", Boolean.TRUE);
                    }
                }
                NavigateAction navigateAction = new NavigateAction(navController, 6);
                DetectionDetailViewModel detectionDetailViewModel = this.owner;
                // Trace mode is already true when the coroutine is created.
                detectionDetailViewModel.setTraceMode(true);
                // The NavigateAction is only built here and handed to the coroutine; this method
                // does not navigate by itself.
                BuildersKt.launch(ViewModelKt.getViewModelScope(detectionDetailViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CapturePipelineCoroutine(detectionDetailViewModel, 2, navigateAction, null));
                break;
            }
            default: {
                NavController navController2 = this.loader;
                NavBackStackEntry chatSession2 = navController2.getCurrentBackStackEntry();
                if (chatSession2 != null) {
                    SavedStateHandle savedState2 = chatSession2.getSavedStateHandle();
                    if (savedState2 != null) {
                        savedState2.set("refresh", Boolean.TRUE);
                    }
                }
                // The default branch, taken for any mode but 0, passes 5 to NavigateAction and 1
                // to the coroutine, where mode 0 passes 6 and 2.
                NavigateAction navigateAction2 = new NavigateAction(navController2, 5);
                DetectionDetailViewModel detectionDetailViewModel2 = this.owner;
                detectionDetailViewModel2.setTraceMode(true);
                BuildersKt.launch(ViewModelKt.getViewModelScope(detectionDetailViewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CapturePipelineCoroutine(detectionDetailViewModel2, 1, navigateAction2, null));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
