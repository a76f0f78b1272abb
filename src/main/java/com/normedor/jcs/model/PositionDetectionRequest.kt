package com.normedor.jcs.model

import com.google.gson.annotations.SerializedName

// ==================== 岗位检测相关模型 ====================

/** 岗位检测请求 */
data class PositionDetectionRequest(
    @SerializedName("orderId") val orderId: Long,
    @SerializedName("positionName") val positionName: String,
    @SerializedName("majorId") val majorId: Long? = null
)
