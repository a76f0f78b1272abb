package com.normedor.jcs.model

import com.google.gson.annotations.SerializedName

/**
 * 缺陷详情视图对象
 */
data class DefectDetailVO(
    @SerializedName("id")
    val id: Long?,
    
    @SerializedName("defectName")
    val defectName: String?,
    
    @SerializedName("isSelected")
    val isSelected: Boolean? = false,
    
    @SerializedName("remark")
    val remark: String?
)
