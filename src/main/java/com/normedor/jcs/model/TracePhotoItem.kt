package com.normedor.jcs.model

import com.google.gson.annotations.SerializedName

/** 追踪照片项 */
data class TracePhotoItem(
    @SerializedName("photoUrl") val photoUrl: String,
    @SerializedName("remark") val remark: String? = null
)
