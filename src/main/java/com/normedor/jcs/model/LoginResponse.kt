/*
 * Login reply parsed from JSON; every field is nullable, so callers must check tokens before use.
 */
package com.normedor.jcs.model

import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @SerializedName("userId")           val userId: Long?,
    @SerializedName("accessToken")      val accessToken: String?,
    @SerializedName("refreshToken")     val refreshToken: String?,
    @SerializedName("expiresTime")      val expiresTime: String?
)
