/*
 * Order detail read from JSON, holding vehicle, brand, series, model and customer fields.
 */
package com.normedor.jcs.model

import com.google.gson.annotations.SerializedName

/**
 * All parameters default to null, so Kotlin emits a no-argument constructor that Gson can use,
 * leaving missing keys null.
 */
data class OrderDetailResponse(
    @SerializedName("vehicleCode")     val vehicleCode: String? = null,
    @SerializedName("brandModel")      val brandModel: String? = null,
    @SerializedName("brandId")         val brandId: Long? = null,
    @SerializedName("seriesId")        val seriesId: Long? = null,
    @SerializedName("modelId")         val modelId: Long? = null,
    @SerializedName("customerName")    val customerName: String? = null,
    @SerializedName("customerPhone")   val customerPhone: String? = null
)
