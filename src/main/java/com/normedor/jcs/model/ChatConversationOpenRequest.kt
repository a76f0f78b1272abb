package com.normedor.jcs.model

import com.google.gson.annotations.SerializedName

// ========================= 在线聊天 =========================

/**
 * 打开聊天会话请求体
 *
 * @param orderId 工单 ID
 * @param conversationType 会话类型
 */
data class ChatConversationOpenRequest(
    @SerializedName("orderId")
    val orderId: Long,
    @SerializedName("conversationType")
    val conversationType: Int
)
