/*
 * When the call resumes, invokeSuspend stores the incoming value, sets the high bit of labelIndex
 * and calls loadDefectDetail again with this same continuation, passing 0 as the first argument;
 * state keeps a LogEntry between suspensions.
 */
package app.detection;

import continuations.SuspendContinuation;

// Continuation state for DetectionDetailViewModel.loadDefectDetail.
public final class DetailLoadContinuation extends SuspendContinuation {
    public LogEntry state;
    public Object result;
    public int labelIndex;
    public final DetectionDetailViewModel owner;

    public DetailLoadContinuation(DetectionDetailViewModel detectionDetailViewModel, SuspendContinuation suspendContinuation) {
        super(suspendContinuation);
        this.owner = detectionDetailViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelIndex |= Integer.MIN_VALUE;
        return this.owner.loadDefectDetail(0, this);
    }
}
