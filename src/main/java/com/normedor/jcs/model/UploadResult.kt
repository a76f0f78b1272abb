package com.normedor.jcs.model

import com.google.gson.annotations.SerializedName

/** 上传结果。 */
data class UploadResult(
    @SerializedName("url")
    val url: String? = null
)
