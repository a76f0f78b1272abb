/*
 * Binds a view model and an index, so that a no-argument callback can pass the index on later.
 * Mode 0 calls toggleDetail, mode 1 calls selectGroup, and every other mode calls selectItem; each
 * returns Unit.
 */
package app.detection;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class IndexAction implements Function0 {
    public final int mode;
    public final DetectionDetailViewModel owner;
    public final int index;

    public IndexAction(DetectionDetailViewModel detectionDetailViewModel, int index, int mode) {
        this.mode = mode;
        this.owner = detectionDetailViewModel;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.owner.toggleDetail(this.index);
                break;
            case 1:
                this.owner.selectGroup(this.index);
                break;
            default:
                this.owner.selectItem(this.index);
                break;
        }
        return Unit.INSTANCE;
    }
}
