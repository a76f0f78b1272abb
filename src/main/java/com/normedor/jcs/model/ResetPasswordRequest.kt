/*
 * Bundles a mobile number, a code and a new password as a password reset body.
 */
package com.normedor.jcs.model

import com.google.gson.annotations.SerializedName

data class ResetPasswordRequest(
    @SerializedName("mobile")
    val mobile: String,

    @SerializedName("code")
    val code: String,

    @SerializedName("password")
    val password: String
)
