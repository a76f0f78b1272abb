/*
 * Login request body carrying credentials and an optional captcha verification string that
 * defaults to null.
 */
package com.normedor.jcs.model

import com.google.gson.annotations.SerializedName

data class LoginRequest(
    @SerializedName("username")             val username: String,
    @SerializedName("password")             val password: String,
    @SerializedName("captchaVerification")  val captchaVerification: String? = null
)
