/*
 * Gson maps this photo slot for a position, holding a nullable id and name.
 */
package com.normedor.jcs.model

import com.google.gson.annotations.SerializedName

data class DetectionPhotoTemplate(
    @SerializedName("positionPhotoId") val positionPhotoId: Int?,
    @SerializedName("positionPhotoName") val positionPhotoName: String?
)
