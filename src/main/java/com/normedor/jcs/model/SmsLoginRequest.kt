package com.normedor.jcs.model

import com.google.gson.annotations.SerializedName

/** Body of system/auth/sms-login: the mobile and the code that was sent to it. */
data class SmsLoginRequest(
    @SerializedName("mobile")
    val mobile: String,
    @SerializedName("code")
    val code: String
)
