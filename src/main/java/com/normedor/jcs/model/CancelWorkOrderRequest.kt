package com.normedor.jcs.model

import com.google.gson.annotations.SerializedName

// ========================= 工单 =========================

/**
 * 取消工单请求体
 *
 * @param orderId 工单 ID
 * @param cancelReason 取消原因
 */
data class CancelWorkOrderRequest(
    @SerializedName("orderId")
    val orderId: Long,
    @SerializedName("cancelReason")
    val cancelReason: String
)
