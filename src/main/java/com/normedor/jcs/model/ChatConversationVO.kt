/*
 * Holds one chat conversation as Gson maps it from JSON, tying the conversation to an order and
 * carrying its order, review and unread-count values under keys that match the property names.
 */
package com.normedor.jcs.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so callers must null-check values such as
 * unreadCount before using them.
 */
data class ChatConversationVO(
    /** 会话对应 id */
    @SerializedName("id")
    val id: Long? = null,
    
    /** 订单 orderId */
    @SerializedName("orderId")
    val orderId: Long? = null,

    /** 订单编号 */
    @SerializedName("orderNo")
    val orderNo: String? = null,
    
    /** 会话类型 */
    @SerializedName("conversationType")
    val conversationType: Int? = null,
    
    /** 会话状态 */
    @SerializedName("conversationStatus")
    val conversationStatus: Int? = null,
    
    /** 抄单人姓名 */
    @SerializedName("reviewerName")
    val reviewerName: String? = null,
    
    /** 订单状态 */
    @SerializedName("orderStatus")
    val orderStatus: Int? = null,
    
    /** 评审状态 */
    @SerializedName("workStatus")
    val workStatus: Int? = null,
    
    /** 当前用户未读消息数 */
    @SerializedName("unreadCount")
    val unreadCount: Int? = null
)
