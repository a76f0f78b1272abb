/*
 * Relays each camera device state event to every StateCallback held in the callbacks registry, in
 * list order.
 */
package camera

import android.hardware.camera2.CameraDevice
import registry.CallbackRegistry

class CameraStateDispatcher : CameraDevice.StateCallback() {

    /**
     * Must be assigned before the first event arrives; its value is cast unchecked to a list of
     * device callbacks.
     */
    lateinit var callbacks: CallbackRegistry

    override fun onClosed(cameraDevice: CameraDevice) {
        for (cb in callbacks.value as List<CameraDevice.StateCallback>) {
            cb.onClosed(cameraDevice)
        }
    }

    override fun onDisconnected(cameraDevice: CameraDevice) {
        for (cb in callbacks.value as List<CameraDevice.StateCallback>) {
            cb.onDisconnected(cameraDevice)
        }
    }

    override fun onError(cameraDevice: CameraDevice, error: Int) {
        for (cb in callbacks.value as List<CameraDevice.StateCallback>) {
            cb.onError(cameraDevice, error)
        }
    }

    override fun onOpened(cameraDevice: CameraDevice) {
        for (cb in callbacks.value as List<CameraDevice.StateCallback>) {
            cb.onOpened(cameraDevice)
        }
    }
}
