/*
 * Request body that saves defects and their evidence for one item of an order.
 */
package com.normedor.jcs.model

import com.google.gson.annotations.SerializedName

/**
 * Both lists are required and non-null but may be empty, and only remark is optional.
 */
data class SaveDefectRequest(
    @SerializedName("orderId")
    val orderId: Long,

    @SerializedName("itemId")
    val itemId: Int,

    @SerializedName("remark")
    val remark: String? = null,

    @SerializedName("defectList")
    val defectList: List<DefectItem>,

    @SerializedName("evidenceList")
    val evidenceList: List<DefectEvidence>
)
