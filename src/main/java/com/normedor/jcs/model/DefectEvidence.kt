package com.normedor.jcs.model

import com.google.gson.annotations.SerializedName

/**
 * 缺陷证据保存对象
 */
data class DefectEvidence(
    @SerializedName("majorItemId")
    val majorItemId: Long,
    
    @SerializedName("defectFlag")
    val defectFlag: String,
    
    @SerializedName("photoUrl")
    val photoUrl: String,
    
    @SerializedName("remark")
    val remark: String? = null, // 说明
    
    @SerializedName("displayOrder")
    val displayOrder: Int? = null // 展示顺序
)
