package com.normedor.jcs.model

import com.google.gson.annotations.SerializedName

/** 报名专业请求 */
data class ReportMajorRequest(
    @SerializedName("orderId") val orderId: Long,
    @SerializedName("itemId") val itemId: Int? = null
)
