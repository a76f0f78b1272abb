package com.normedor.jcs.model

import com.google.gson.annotations.SerializedName

/** 追踪照片详情VO */
data class TracePhotoItemVO(
    @SerializedName("photoUrl") val photoUrl: String?,
    @SerializedName("remark") val remark: String?
)
