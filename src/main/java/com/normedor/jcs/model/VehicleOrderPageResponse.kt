/*
 * Holds one page of vehicle order results together with order counts for each work status, mapped
 * from JSON by Gson.
 */
package com.normedor.jcs.model

import com.google.gson.annotations.SerializedName

/**
 * Both fields are nullable, so callers must handle a missing page or a missing count list.
 */
data class VehicleOrderPageResponse(
    @SerializedName("pageResult")
    val pageResult: PageResultVehicleOrderPage? = null,
    @SerializedName("workStatusCountList")
    val workStatusCountList: List<WorkStatusCount>? = null // 状态统计字段
)
