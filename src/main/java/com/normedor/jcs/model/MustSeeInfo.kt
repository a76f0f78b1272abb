/*
 * Name and value pair parsed from JSON; either may be null.
 */
package com.normedor.jcs.model

import com.google.gson.annotations.SerializedName

data class MustSeeInfo(
    @SerializedName("name")  val name: String?,
    @SerializedName("value") val value: String?
)
