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

    /** A picker layout's column weight must be a positive finite number. */
    @JvmStatic
    fun e(name: String, weight: Float) {
        require(weight > 0f && weight.isFinite()) { "$name must be positive and finite, but was $weight" }
    }

    /** A picker layout's column order must name each of [columns] once. */
    @JvmStatic
    fun d(name: String, order: app.picker.date.ColumnOrder, columns: List<Enum<*>>) {
        require(order.columns.size == columns.size && order.columns.toSet() == columns.toSet()) {
            "$name must name each of $columns once, but was ${order.columns.toList()}"
        }
    }
}
