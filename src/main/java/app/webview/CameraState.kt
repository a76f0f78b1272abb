package app.webview

/**
 * The camera request the H5 screen waits on: [ChooserPhotoRequest], [ChooserVideoRequest] (for the
 * page's file chooser), [BridgeVideoRequest] (openCameraVideo), or [None].
 */
interface CameraState {
    object None : CameraState
}
