package com.bumptech.glide

import android.net.Uri

/** The app's own helpers that the shrinker moved into this package. */
object g_2 {
    /**
     * The 深度检测 (in-depth inspection) H5 page of an order: vehicle type 2 opens the new-energy
     * page, any other the car page, as the report pages do.
     */
    @JvmStatic
    fun n(vehicleType: Int, orderId: String, orderNo: String): String {
        val path = if (vehicleType == 2) "new-energy" else "car"
        return "https://inspection.example/app/#/pages/vendor/inspection/$path?orderId=${Uri.encode(orderId)}&orderNo=${Uri.encode(orderNo)}"
    }
}
