package com.normedor.jcs.model

import com.google.gson.annotations.SerializedName

/** 更新明细状态请求。 */
data class UpdateItemStatusRequest(
    @SerializedName("orderId")
    val orderId: Long,
    @SerializedName("itemId")
    val itemId: Int,
    @SerializedName("itemStatus")
    val itemStatus: Int
)
