/*
 * Gson-mapped inspector choice for the order filter; both fields are nullable.
 */
package com.normedor.jcs.model

import com.google.gson.annotations.SerializedName

data class OrderFilterInspectorOption(
    @SerializedName("inspectorId")
    val inspectorId: Long? = null,
    @SerializedName("inspectorName")
    val inspectorName: String? = null
)
