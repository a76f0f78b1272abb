/*
 * Pairs a camera id with its sensor and target capture resolutions.
 */
package app.editor

data class CameraCaptureConfig(
    val cameraId: String,
    val sensorResolution: CaptureResolution,
    val targetResolution: CaptureResolution
)
