/*
 * Holds a video capture limit pair, a maximum size and a maximum duration, as an immutable
 * CameraState value that compares, hashes and prints by both fields.
 */
package app.webview;

public final class BridgeVideoRequest implements CameraState {
    public final int maxDuration;
    public final long maxSize;

    /**
     * Arguments run size first, then duration, the reverse of the field order, so positional
     * callers must pass maxSize before maxDuration.
     */
    public BridgeVideoRequest(long maxSize, int maxDuration) {
        this.maxSize = maxSize;
        this.maxDuration = maxDuration;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BridgeVideoRequest)) {
            return false;
        }
        BridgeVideoRequest bridgeVideoRequest = (BridgeVideoRequest) obj;
        if (this.maxSize != bridgeVideoRequest.maxSize) {
            return false;
        }
        return this.maxDuration == bridgeVideoRequest.maxDuration;
    }

    @Override
    public final int hashCode() {
        // Combines as 31 * hash(maxSize) + maxDuration; for maxSize 0 and maxDuration 5 this gives
        // 0 * 31 + 5 = 5.
        return Integer.hashCode(this.maxDuration) + (Long.hashCode(this.maxSize) * 31);
    }

    public final String toString() {
        long size = this.maxSize;
        int duration = this.maxDuration;
        StringBuilder sb = new StringBuilder("BridgeVideo(maxSize=");
        sb.append(size);
        sb.append(", maxDuration=");
        sb.append(duration);
        sb.append(")");
        return sb.toString();
    }
}
