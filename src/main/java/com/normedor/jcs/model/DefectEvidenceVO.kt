package com.normedor.jcs.model

import com.google.gson.annotations.SerializedName

/**
 * 缺陷证据视图对象
 */
data class DefectEvidenceVO(
    @SerializedName("evidenceId")
    val evidenceId: Long?,
    
    @SerializedName("photoUrl")
    val photoUrl: String?,
    
    @SerializedName("remark")
    val remark: String?,
    
    @SerializedName("displayOrder")
    val displayOrder: Int?
)
