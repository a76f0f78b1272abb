/*
 * Gson-mapped post id and name, both nullable.
 */
package com.normedor.jcs.model

import com.google.gson.annotations.SerializedName

data class PostSimple(
    @SerializedName("id") val id: Long?,
    @SerializedName("name") val name: String?
)
