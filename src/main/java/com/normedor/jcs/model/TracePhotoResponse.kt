package com.normedor.jcs.model

import com.google.gson.annotations.SerializedName

/** 溯源照片响应。 */
data class TracePhotoResponse(
    @SerializedName("photoList")
    val photoList: List<TracePhotoItemVO>? = null
)
