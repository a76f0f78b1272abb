package com.normedor.jcs.model

import com.google.gson.annotations.SerializedName

/** 追踪照片查询请求参数 */
data class TracePhotoQueryRequest(
    @SerializedName("orderId") val orderId: Long,
    @SerializedName("itemId") val itemId: Int
)
