/*
 * Gson maps this detection item, which names its position and defect. Its result, status and trace
 * flags are nullable Ints, so callers must handle an absent value as null.
 */
package com.normedor.jcs.model

import com.google.gson.annotations.SerializedName

data class DetectionItem(
    @SerializedName("itemId") val itemId: Int?,
    @SerializedName("itemName") val itemName: String?,
    @SerializedName("itemResult") val itemResult: Int?,
    @SerializedName("positionName") val positionName: String?,
    @SerializedName("traceRequired") val traceRequired: Int?,
    @SerializedName("defectName") val defectName: String?,
    @SerializedName("itemStatus") val itemStatus: Int?
)
