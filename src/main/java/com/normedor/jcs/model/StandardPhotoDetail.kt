package com.normedor.jcs.model

import com.google.gson.annotations.SerializedName

/** One standard photo slot of an order, as vehicle/jsx/getStandardPhotoDetail returns it. */
data class StandardPhotoDetail(
    @SerializedName("photoId")
    val photoId: Int? = null,
    @SerializedName("photoName")
    val photoName: String? = null,
    @SerializedName("photoUrl")
    val photoUrl: String? = null
)
