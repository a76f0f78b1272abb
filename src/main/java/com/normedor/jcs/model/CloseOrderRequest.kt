package com.normedor.jcs.model

import com.google.gson.annotations.SerializedName

/**
 * 关闭订单请求数据类
 */
data class CloseOrderRequest(
    @SerializedName("orderId")
    val orderId: Long,
    @SerializedName("closeReason")
    val closeReason: String
)
