package com.normedor.jcs.model

import com.google.gson.annotations.SerializedName

/** 门店简要信息 */
data class StoreSimple(
    @SerializedName("id") val id: Long?,
    @SerializedName("storeName") val storeName: String?
)
