package com.normedor.jcs.model

import com.google.gson.annotations.SerializedName

/** 门店审核人 */
data class StoreAuditor(
    @SerializedName("auditorId") val auditorId: Long?,
    @SerializedName("auditorName") val auditorName: String?
)
