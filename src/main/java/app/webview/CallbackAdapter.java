/*
 * Packs several one-argument callbacks into one ComposeFunction1 whose invoke switches on classId
 * and reads its captured values from first and second. For 1 to 4 the argument is a Number index
 * into the List in second, and the element at that index goes to the function in first. Case 0 and
 * the default take a Throwable and do cleanup instead.
 */
package app.webview;

import java.util.List;

import ob.CancellableContinuation;
import core.Unit;
import functions.ComposeFunction1;
import jobs.JobHandle;
import logging.AppLogger;
import media.MonthItem;
import camera.ViewHolderState;

public final class CallbackAdapter implements ComposeFunction1 {
    // Selects which callback body this instance runs
    public final int classId;
    /**
     * Holds the per-item function for cases 1 to 4 and the continuation for the default case; case
     * 0 reads only second.
     */
    public final Object first;
    public final Object second;

    public CallbackAdapter(int i, Object obj, Object obj2) {
        this.classId = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                Throwable th = (Throwable) obj;
                JobHandle jobHandle = (JobHandle) this.second;
                try {
                    jobHandle.cancel();
                } catch (Throwable th2) {
                    // A failure from cancel is logged and swallowed, so the callback still returns
                    // Unit.
                    AppLogger.log(th2);
                }
                return Unit.INSTANCE;
            case 1:
                int intValue = ((Number) obj).intValue();
                // With index 2 and list [a, b, c], c is passed on; an index outside the list
                // throws from List.get.
                return ((androidx.compose.ui.text.font.a_2) this.first).invoke(((List) this.second).get(intValue));
            case 2:
                int intValue2 = ((Number) obj).intValue();
                return ((androidx.compose.ui.text.font.a_2) this.first).invoke(((List) this.second).get(intValue2));
            case 3:
                int intValue3 = ((Number) obj).intValue();
                return ((MonthItem) this.first).invoke(((List) this.second).get(intValue3));
            case 4:
                int intValue4 = ((Number) obj).intValue();
                ((MonthItem) this.first).invoke(((List) this.second).get(intValue4));
                // The element's result is discarded, and the fixed string is returned for every
                // index.
                return "MediaItem";
            default:
                Throwable th3 = (Throwable) obj;
                CancellableContinuation cancellableContinuation = (CancellableContinuation) this.first;
                ViewHolderState viewHolderState = (ViewHolderState) this.second;
                // Clears pending only while it still holds this same continuation, so a different
                // one stored since then is kept.
                if (cancellableContinuation.equals(viewHolderState.pending)) {
                    viewHolderState.pending = null;
                }
                return Unit.INSTANCE;
        }
    }
}
