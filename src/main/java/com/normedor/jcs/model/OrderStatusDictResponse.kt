/*
 * Gson-mapped status dictionaries for orders, assignment and work, each held as WorkStatusDictItem
 * entries.
 */
package com.normedor.jcs.model

import com.google.gson.annotations.SerializedName

/**
 * Each list is nullable, so callers must handle a missing list apart from an empty one.
 */
data class OrderStatusDictResponse(
    @SerializedName("orderStatusList")
    val orderStatusList: List<WorkStatusDictItem>? = null,
    @SerializedName("assignStatusList")
    val assignStatusList: List<WorkStatusDictItem>? = null,
    @SerializedName("workStatusList")
    val workStatusList: List<WorkStatusDictItem>? = null
)
