/*
 * Gson maps this group of defects under one category. It carries optional photo URLs, evidence
 * entries and nested detail records; unset optional fields stay null.
 */
package com.normedor.jcs.model

import com.google.gson.annotations.SerializedName

data class DefectGroupVO(
    @SerializedName("defectFlag") val defectFlag: Int?,
    @SerializedName("categoryName") val categoryName: String?,
    @SerializedName("photoUrls") val photoUrls: String? = null,
    @SerializedName("evidenceList") val evidenceList: List<DefectEvidenceVO>? = null,
    @SerializedName("list") val list: List<DefectDetailVO>? = null
)
