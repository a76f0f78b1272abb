package com.normedor.jcs.model

import com.google.gson.annotations.SerializedName

/** Body of vehicle/jsx/saveOrUpdateStandardPhoto: the photo address saved into one slot. */
data class SaveStandardPhotoRequest(
    @SerializedName("orderId")
    val orderId: Long,
    @SerializedName("photoId")
    val photoId: Long,
    @SerializedName("photoUrl")
    val photoUrl: String
)
