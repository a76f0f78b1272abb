/*
 * Request body naming an order, an item and a major item by id.
 */
package com.normedor.jcs.model

import com.google.gson.annotations.SerializedName

data class GetItemDefectMsgRequest(
    @SerializedName("orderId") val orderId: Long,
    @SerializedName("itemId") val itemId: Int,
    @SerializedName("majorItemId") val majorItemId: Long
)
