/*
 * Gson-mapped request pairing an order id with its suspension reason.
 */
package com.normedor.jcs.model

import com.google.gson.annotations.SerializedName

data class SuspendOrderRequest(
    @SerializedName("orderId") val orderId: Long,
    @SerializedName("suspendReason") val suspendReason: String
)
