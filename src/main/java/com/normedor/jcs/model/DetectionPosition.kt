/*
 * Gson maps this detection position with its code, name, sort value and an integer enable flag.
 * Every field is nullable, so callers must handle missing values.
 */
package com.normedor.jcs.model

import com.google.gson.annotations.SerializedName

data class DetectionPosition(
    @SerializedName("id") val id: Long?,
    @SerializedName("positionCode") val positionCode: String?,
    @SerializedName("positionName") val positionName: String?,
    @SerializedName("sort") val sort: Int?,
    @SerializedName("isEnable") val isEnable: Int?
)
