/*
 * Describes a role by id, code and name, each nullable, so any may be absent.
 */
package com.normedor.jcs.model

import com.google.gson.annotations.SerializedName

data class RoleSimple(
    @SerializedName("id")
    val id: Long?,

    @SerializedName("code")
    val code: String?,

    @SerializedName("name")
    val name: String?
)
