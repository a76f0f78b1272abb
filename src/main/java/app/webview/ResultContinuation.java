/*
 * Continuation for VideoCompressor.uploadVideo: on resume it stores the result, flags label and
 * re-enters uploadVideo with a null argument and itself as the continuation.
 */
package app.webview;

import coroutines.SuspendContinuation;

public final class ResultContinuation extends SuspendContinuation {
    public Object result;
    public int label;
    public final VideoCompressor compressor;

    public ResultContinuation(VideoCompressor videoCompressor, SuspendContinuation suspendContinuation) {
        super(suspendContinuation);
        this.compressor = videoCompressor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Read by the re-entered uploadVideo call.
        this.result = obj;
        // Sets the sign bit of label before re-entering uploadVideo
        this.label |= Integer.MIN_VALUE;
        return this.compressor.uploadVideo(null, this);
    }
}
