/*
 * Pairs a camera configuration with a session config provider that must not be null.
 */
package camera

import config.CameraConfig
import provider.ConfigProvider

class CameraConfigHolder(@JvmField val cameraConfig: CameraConfig, sessionConfig: ConfigProvider?) {
    @JvmField
    val sessionConfig: ConfigProvider = sessionConfig!!
}
