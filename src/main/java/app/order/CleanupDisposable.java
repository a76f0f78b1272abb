package app.order;

import android.graphics.Bitmap;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import java.io.File;
import java.util.List;

// Releases whatever the effect of the given kind registered or allocated.
public final class CleanupDisposable implements DisposableEffectResult {
    public final Object listener;
    public final Object target;
    public final int kind;

    public CleanupDisposable(int kind, Object target, Object listener) {
        this.kind = kind;
        this.target = target;
        this.listener = listener;
    }

    /**
     * kind must match the value the creating effect used. target and listener are cast per kind,
     * and a mismatch throws ClassCastException.
     */
    @Override
    public final void dispose() {
        switch (kind) {
/* PENDING(androidx/core/view/q_2.kt, nowhere in the tree; only OrderItemActionHandler kind 2, which nothing creates, makes case 0):
            case 0: {
                androidx.lifecycle.s_2 lifecycle = (androidx.lifecycle.s_2) target;
                // Only kind 0 and the default accept a null target. The other kinds dereference it
                // directly.
                if (lifecycle != null) {
                    lifecycle.removeObserver((androidx.core.view.q_2) listener);
                }
                return;
            }
*/
/* PENDING(effect/EffectOwner.kt, request/EffectRequest.kt, request/EffectDisposer.kt: the hosts of MultiLambda kinds 23 and 24, nowhere in the tree; nothing in the app creates those kinds):
            case 1:
                ((effect.EffectOwner) target).remove((request.EffectRequest) listener);
                return;
            case 2:
                ((effect.EffectOwner) target).remove((request.EffectDisposer) listener);
                return;
*/
/* OUT(cases 3 and 4: navigation-compose's own entry observers; nothing in the app creates them):
            case 3:
                ((nav.ChatSession) target).lifecycle.removeObserver((navhost.EntryObserver) listener);
                return;
            case 4:
                // Completes each entry in the list as it stands at dispose time, not as it was
                // when the effect started.
                for (nav.ChatSession entry : (List<nav.ChatSession>) ((State) target).getValue()) {
                    ((navhost.FilterHolder) listener).getState().complete(entry);
                }
                return;
*/
            case 5: {
                SnapshotStateList<Bitmap> snapshotStateList = (SnapshotStateList<Bitmap>) target;
                // Null slots are skipped, and recycled bitmaps must not be drawn afterwards. The
                // file is deleted after the bitmaps, and a failed delete is ignored.
                for (Bitmap bitmap : snapshotStateList) {
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                }
                File file = (File) ((MutableState) listener).getValue();
                if (file != null) {
                    file.delete();
                    return;
                }
                return;
            }
            case 6: {
                // Cases 6 to 8 read the entry that is current at dispose time, so after navigation
                // the observer is removed from that entry. With no current entry nothing is
                // removed.
                androidx.navigation.NavBackStackEntry currentEntry = ((androidx.navigation.NavController) target).getCurrentBackStackEntry();
                if (currentEntry == null) {
                    return;
                }
                androidx.lifecycle.Lifecycle lifecycle = currentEntry.getLifecycle();
                if (lifecycle != null) {
                    lifecycle.removeObserver((androidx.core.view.p_2) listener);
                }
                return;
            }
/* PENDING(observer/StateObserver.kt, nowhere in the tree; nothing in the app makes case 7):
            case 7: {
                nav.ChatSession currentEntry = ((nav.NavController) target).getCurrentEntry();
                if (currentEntry == null) {
                    return;
                }
                androidx.lifecycle.q0_2 stateHandle = currentEntry.getStateHandle();
                if (stateHandle != null) {
                    stateHandle.b().g((observer.StateObserver) listener);
                    return;
                }
                return;
            }
*/
/* PENDING(androidx/core/view/q_2.kt, nowhere in the tree; nothing in the app makes case 8 or others):
            case 8: {
                nav.ChatSession currentEntry = ((nav.NavController) target).getCurrentEntry();
                if (currentEntry == null) {
                    return;
                }
                androidx.lifecycle.b0_2 lifecycle = currentEntry.lifecycle;
                if (lifecycle != null) {
                    lifecycle.removeObserver((androidx.core.view.q_2) listener);
                }
                return;
            }
            default: {
                androidx.lifecycle.s_2 lifecycle = (androidx.lifecycle.s_2) target;
                if (lifecycle != null) {
                    lifecycle.removeObserver((androidx.core.view.q_2) listener);
                }
                return;
            }
*/
        }
    }
}
