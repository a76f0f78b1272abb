/*
 * Gson-mapped page of vehicle order items plus paging counts; every field is nullable, so callers
 * must handle missing values.
 */
package com.normedor.jcs.model

import com.google.gson.annotations.SerializedName

data class PageResultVehicleOrderPage(
    @SerializedName("list") val list: List<VehicleOrderPageItem>? = null,
    @SerializedName("total") val total: Long?,
    @SerializedName("pages") val pages: Long?,
    @SerializedName("pageNum") val pageNum: Long?,
    @SerializedName("pageSize") val pageSize: Long?
)
