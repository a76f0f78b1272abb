/*
 * Holds the paging and filter values for a report review list query, each sent under a JSON key
 * equal to its property name.
 */
package com.normedor.jcs.model

import com.google.gson.annotations.SerializedName

/**
 * Only pageNum and pageSize have non-null defaults, 1 and 10, while every filter defaults to null,
 * so callers set just the criteria they need.
 */
data class ReportReviewPageRequest(
    @SerializedName("pageNum")
    val pageNum: Int = 1,

    @SerializedName("pageSize")
    val pageSize: Int = 10,

    @SerializedName("reviewStatus")
    val reviewStatus: Int? = null,

    @SerializedName("detectionMethod")
    val detectionMethod: Int? = null,

    @SerializedName("storeId")
    val storeId: Long? = null,

    @SerializedName("storeName")
    val storeName: String? = null,

    @SerializedName("detectionOrgName")
    val detectionOrgName: String? = null,

    @SerializedName("packageId")
    val packageId: Long? = null,

    @SerializedName("packageName")
    val packageName: String? = null,

    @SerializedName("reviewerId")
    val reviewerId: Long? = null,

    @SerializedName("reviewerName")
    val reviewerName: String? = null,

    @SerializedName("keyword")
    val keyword: String? = null
)
