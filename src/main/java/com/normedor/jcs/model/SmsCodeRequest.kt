package com.normedor.jcs.model

import com.google.gson.annotations.SerializedName

/** Body of system/auth/send-sms-code. */
data class SmsCodeRequest(
    @SerializedName("mobile")
    val mobile: String
)
