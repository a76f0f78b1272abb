/*
 * Continuation for VideoCompressor.compressVideo: on resume it records the result, flags label and
 * calls compressVideo again with null and zero arguments, handing itself over as the continuation.
 */
package app.webview;

import java.io.File;
import java.io.IOException;

import coroutines.SuspendContinuation;

public final class FileContinuation extends SuspendContinuation {
    public File savedFile;
    public long savedLong;
    public Object result;
    public int label;
    public final VideoCompressor compressor;

    public FileContinuation(VideoCompressor videoCompressor, SuspendContinuation suspendContinuation) {
        super(suspendContinuation);
        this.compressor = videoCompressor;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws IOException {
        // Stored before re-entry so that the re-entered call can read the resumed value.
        this.result = obj;
        // Sets the sign bit of label before re-entering compressVideo
        this.label |= Integer.MIN_VALUE;
        return this.compressor.compressVideo(null, null, 0L, this);
    }
}
