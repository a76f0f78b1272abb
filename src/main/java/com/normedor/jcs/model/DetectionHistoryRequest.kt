package com.normedor.jcs.model

import com.google.gson.annotations.SerializedName

// History list request payload
data class DetectionHistoryRequest(
    @SerializedName("pageNum") val pageNum: Int = 1,
    @SerializedName("pageSize") val pageSize: Int = 10,
    @SerializedName("keyword") val keyword: String? = null
)
