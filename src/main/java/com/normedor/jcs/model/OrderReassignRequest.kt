package com.normedor.jcs.model

import com.google.gson.annotations.SerializedName

/**
 * 工单改派请求
 */
data class OrderReassignRequest(
    @SerializedName("orderId")
    val orderId: Long,
    @SerializedName("inspectorId")
    val inspectorId: Long,
    @SerializedName("reason")
    val reason: String? = null
)
