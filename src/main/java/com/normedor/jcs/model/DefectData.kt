package com.normedor.jcs.model

import com.google.gson.annotations.SerializedName

/**
 * 缺陷类别数据类
 */
data class DefectData(
    @SerializedName("remark")
    val remark: String?,
    
    @SerializedName("defectGroupVOS")
    val defectGroupVOS: List<DefectGroupVO>? = null
)
