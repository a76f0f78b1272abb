/*
 * Carries counts of pending, completed and rejected reviews together with one page of review
 * results.
 */
package com.normedor.jcs.model

import com.google.gson.annotations.SerializedName

/**
 * The three counts are nullable with no defaults, while pageResult defaults to null.
 */
data class ReportReviewPageResponse(
    @SerializedName("pendingCount")
    val pendingCount: Long?,

    @SerializedName("completedCount")
    val completedCount: Long?,

    @SerializedName("rejectedCount")
    val rejectedCount: Long?,

    @SerializedName("pageResult")
    val pageResult: PageResultReportReviewPage? = null
)
