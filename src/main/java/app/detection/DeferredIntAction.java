/*
 * Holds an index until invoke runs, and returns Unit in every branch. In mode 0 it opens the
 * detail view model's expanded page at that index. Any other mode passes the index to a callback.
 */
package app.detection;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Mode 0 needs a DetectionDetailViewModel as owner. Other modes need a Function1, which is
 * called with the boxed index.
 */
public final class DeferredIntAction implements Function0 {
    public final int mode;
    public final Object owner;
    public final int index;

    public DeferredIntAction(Object obj, int index, int mode) {
        this.mode = mode;
        this.owner = obj;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                DetectionDetailViewModel detectionDetailViewModel = (DetectionDetailViewModel) this.owner;
                int index = this.index;
                // Example: index 2 sets pageIndex to 2, then isExpanded to true; the index is not
                // checked against any list first.
                detectionDetailViewModel.pageIndex.setIntValue(index);
                detectionDetailViewModel.isExpanded.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            default:
                ((Function1) this.owner).invoke(Integer.valueOf(this.index));
                return Unit.INSTANCE;
        }
    }
}
