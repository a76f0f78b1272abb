package com.normedor.jcs.model

import com.google.gson.annotations.SerializedName

/**
 * 工作状态列表项
 */
data class WorkStatusDictItem(
    @SerializedName("code") val code: Int?,   // 状态码
    @SerializedName("name") val name: String? // 状态名称
)
