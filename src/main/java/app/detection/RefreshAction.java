package app.detection;

import androidx.lifecycle.q0_2;
import androidx.lifecycle.t0_2;

import app.webview.NavigateAction;

import ob.CoroutineLauncher;

import functions.ComposeNodeFactory;

import lang.Unit;

import navigation.ChatSession;
import navigation.NavController;

/**
 * Both modes flag "refresh" in the current entry's saved state, turn trace mode on, and launch the
 * capture pipeline. Mode 0 pairs navigate 6 with pipeline 2. Other modes pair navigate 5 with
 * pipeline 1.
 */
public final class RefreshAction implements ComposeNodeFactory {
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
                ChatSession chatSession = navController.currentEntry();
                // The refresh flag is skipped when there is no current entry or saved state. The
                // pipeline still launches.
                if (chatSession != null) {
                    q0_2 savedState = chatSession.savedState();
                    if (savedState != null) {
                        savedState.d("refresh", Boolean.TRUE);
                    }
                }
                NavigateAction navigateAction = new NavigateAction(navController, 6);
                DetectionDetailViewModel detectionDetailViewModel = this.owner;
                // Set before the launch, so trace mode is already on when the coroutine starts.
                detectionDetailViewModel.setTraceMode(true);
                CoroutineLauncher.launch(t0_2.i(detectionDetailViewModel), null, null, new CapturePipelineCoroutine(detectionDetailViewModel, 2, navigateAction, null), 3);
                break;
            }
            default: {
                NavController navController2 = this.loader;
                ChatSession chatSession2 = navController2.currentEntry();
                if (chatSession2 != null) {
                    q0_2 savedState2 = chatSession2.savedState();
                    if (savedState2 != null) {
                        savedState2.d("refresh", Boolean.TRUE);
                    }
                }
                NavigateAction navigateAction2 = new NavigateAction(navController2, 5);
                DetectionDetailViewModel detectionDetailViewModel2 = this.owner;
                detectionDetailViewModel2.setTraceMode(true);
                CoroutineLauncher.launch(t0_2.i(detectionDetailViewModel2), null, null, new CapturePipelineCoroutine(detectionDetailViewModel2, 1, navigateAction2, null), 3);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
