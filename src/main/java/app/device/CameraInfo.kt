/*
 * Holds a nullable camera device and a stream configuration map, and returns the w1 held by
 * cameraInfoLazy on request.
 */
package app.device

import b0.r_2
import la.o_2
import o0.w1
import t.a0_2
import u.j_2

class CameraInfo(
    val cameraDevice: r_2?,
    val streamConfigurationMapCompat: j_2,
) {

    val cameraInfoLazy: o_2<w1> = i0.c_2.x(
        a0_2(this, 5)
    )

    fun getCameraInfo(): w1 = cameraInfoLazy.getValue()
}
