package com.normedor.jcs.model

import com.google.gson.annotations.SerializedName

/**
 * 工作状态统计（workStatusCountList数组元素）
 */
data class WorkStatusCount(
    @SerializedName("workStatus")
    val workStatus: Int?, // 工作状态码
    @SerializedName("workStatusName")
    val workStatusName: String?, // 工作状态名称
    @SerializedName("count")
    val count: Int? // 该状态的订单数量
)
