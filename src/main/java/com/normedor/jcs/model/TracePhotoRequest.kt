package com.normedor.jcs.model

import com.google.gson.annotations.SerializedName

/** 追踪照片请求 */
data class TracePhotoRequest(
    @SerializedName("orderId") val orderId: Long,
    @SerializedName("itemId") val itemId: Int,
    @SerializedName("photoList") val photoList: List<TracePhotoItem>
)
