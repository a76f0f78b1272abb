/*
 * Gson maps this minimal department record; every field is nullable, so an absent JSON key stays
 * null.
 */
package com.normedor.jcs.model

import com.google.gson.annotations.SerializedName

data class DeptSimple(
    @SerializedName("id") val id: Long?,
    @SerializedName("name") val name: String?,
    @SerializedName("parentId") val parentId: Long?
)
