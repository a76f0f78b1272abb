package com.normedor.jcs.model

import com.google.gson.annotations.SerializedName

/** 用户资料对象。 */
data class UserProfile(
    @SerializedName("id")
    val id: Long?,
    @SerializedName("username")
    val username: String?,
    @SerializedName("nickname")
    val nickname: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("mobile")
    val mobile: String?,
    @SerializedName("sex")
    val sex: Int?,
    @SerializedName("avatar")
    val avatar: String?,
    @SerializedName("loginIp")
    val loginIp: String?,
    @SerializedName("loginDate")
    val loginDate: String?,
    @SerializedName("createTime")
    val createTime: String?,
    @SerializedName("roles")
    val roles: List<RoleSimple>? = null,
    @SerializedName("dept")
    val dept: DeptSimple? = null,
    @SerializedName("posts")
    val posts: List<PostSimple>? = null
)
