package com.normedor.jcs.model

import com.google.gson.annotations.SerializedName

/** 修改密码请求参数。 */
data class UpdatePasswordRequest(
    @SerializedName("oldPassword")
    val oldPassword: String,
    @SerializedName("newPassword")
    val newPassword: String
)
