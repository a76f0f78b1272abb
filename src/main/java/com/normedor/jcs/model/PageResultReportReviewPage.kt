/*
 * Gson-mapped page of report review items with its paging counts.
 */
package com.normedor.jcs.model

import com.google.gson.annotations.SerializedName

data class PageResultReportReviewPage(
    @SerializedName("list")
    val list: List<ReportReviewPageItem>? = null,
    @SerializedName("total")
    val total: Long?,
    @SerializedName("pages")
    val pages: Long?,
    @SerializedName("pageNum")
    val pageNum: Long?,
    @SerializedName("pageSize")
    val pageSize: Long?
)
