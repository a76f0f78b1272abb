/*
 * Request body pairing one order id with one inspector id.
 */
package com.normedor.jcs.model

import com.google.gson.annotations.SerializedName

data class OrderAssignRequest(
    @SerializedName("orderId")    val orderId: Long,
    @SerializedName("inspectorId") val inspectorId: Long
)
