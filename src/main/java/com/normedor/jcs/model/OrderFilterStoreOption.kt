/*
 * Gson-mapped store choice for the order filter; both fields are nullable.
 */
package com.normedor.jcs.model

import com.google.gson.annotations.SerializedName

data class OrderFilterStoreOption(
    @SerializedName("storeId")
    val storeId: Long? = null,
    @SerializedName("storeName")
    val storeName: String? = null
)
