/*
 * Marks a video capture requested through the file chooser, as a CameraState value equal to
 * another only when both carry the same request id.
 */
package app.webview;

public final class ChooserVideoRequest implements CameraState {
    public final int requestId;

    public ChooserVideoRequest(int requestId) {
        this.requestId = requestId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A ChooserPhotoRequest with the same id is never equal, since the type check fails first.
        return (obj instanceof ChooserVideoRequest) && this.requestId == ((ChooserVideoRequest) obj).requestId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.requestId);
    }

    public final String toString() {
        return "ChooserVideo(requestId=" + this.requestId + ")";
    }
}
