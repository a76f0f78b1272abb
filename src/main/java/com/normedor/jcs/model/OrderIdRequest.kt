package com.normedor.jcs.model

import com.google.gson.annotations.SerializedName

/**
 * 按工单id的请求体
 */
data class OrderIdRequest(
    @SerializedName("orderId")
    val orderId: Long
)
