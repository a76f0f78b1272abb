/*
 * Marks a photo capture requested through the file chooser, as a CameraState value equal to
 * another only when both carry the same request id.
 */
package app.webview;

public final class ChooserPhotoRequest implements CameraState {
    public final int requestId;

    public ChooserPhotoRequest(int requestId) {
        this.requestId = requestId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A ChooserVideoRequest with the same id is never equal, since the type check fails first.
        return (obj instanceof ChooserPhotoRequest) && this.requestId == ((ChooserPhotoRequest) obj).requestId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.requestId);
    }

    public final String toString() {
        return "ChooserPhoto(requestId=" + this.requestId + ")";
    }
}
