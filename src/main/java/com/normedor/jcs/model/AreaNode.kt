package com.normedor.jcs.model

import com.google.gson.annotations.SerializedName

// ========================= 区域级联 =========================

/**
 * 区域树节点
 *
 * @param id 区域 ID
 * @param name 区域名称
 * @param children 子级列表
 */
data class AreaNode(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("children")
    val children: List<AreaNode>? = null
)
