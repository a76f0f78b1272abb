/*
 * When the call resumes, invokeSuspend stores the incoming value in result, sets the high bit of
 * labelIndex and calls loadTracePhotos again with this same continuation object.
 */
package app.detection;

import continuations.SuspendContinuation;

// Continuation state for DetectionDetailViewModel.loadTracePhotos.
public final class DetailSaveContinuation extends SuspendContinuation {
    public Object result;
    public int labelIndex;
    public final DetectionDetailViewModel owner;

    public DetailSaveContinuation(DetectionDetailViewModel detectionDetailViewModel, SuspendContinuation suspendContinuation) {
        super(suspendContinuation);
        this.owner = detectionDetailViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelIndex |= Integer.MIN_VALUE;
        return this.owner.loadTracePhotos(this);
    }
}
