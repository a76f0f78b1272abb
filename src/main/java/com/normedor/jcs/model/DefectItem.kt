/*
 * Gson maps this pairing of a major item id with a defect id.
 */
package com.normedor.jcs.model

import com.google.gson.annotations.SerializedName

data class DefectItem(
    @SerializedName("majorItemId") val majorItemId: Long,
    @SerializedName("defectId") val defectId: Long
)
