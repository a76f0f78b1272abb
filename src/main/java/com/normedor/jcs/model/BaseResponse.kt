package com.normedor.jcs.model

import com.google.gson.annotations.SerializedName

// ========================= 数据模型 =========================

/**
 * 基础 API 响应
 *
 * code=0 或 200 成功，其他值失败
 * msg 错误信息
 * data 业务数据
 */
data class BaseResponse<T>(
    @SerializedName("code")
    val code: Int?,
    @SerializedName("msg")
    val msg: String?,
    @SerializedName("data")
    val data: T?
) {
    /**
     * 是否请求成功
     */
    fun isSuccess(): Boolean = code == 0 || code == 200

    /** The same check, read as a property. */
    val isSuccess: Boolean
        @JvmName("isSuccessValue") get() = isSuccess()
}
