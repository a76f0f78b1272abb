/*
 * Gson-mapped payload holding the store and inspector choices for order filtering; either list may
 * be null rather than empty.
 */
package com.normedor.jcs.model

import com.google.gson.annotations.SerializedName

data class OrderFilterOptionsResponse(
    @SerializedName("storeList")
    val storeList: List<OrderFilterStoreOption>? = null,
    @SerializedName("inspectorList")
    val inspectorList: List<OrderFilterInspectorOption>? = null
)
