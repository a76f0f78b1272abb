/*
 * Holds one item of review data read from JSON by Gson, which matches each key named in
 * @SerializedName to the property below it, so renaming a property leaves the mapping unchanged.
 * All properties are nullable, so a key missing from the payload, or sent as null, leaves that
 * property null and callers must check before use.
 */
package com.normedor.jcs.model

import com.google.gson.annotations.SerializedName

/**
 * Times arrive as raw strings and are not parsed here. The integer codes detectionMethod and
 * reviewStatus get no mapping in this class.
 */
data class ReportReviewPageItem(
    @SerializedName("id")
    val id: Long?,

    @SerializedName("orderId")
    val orderId: Long?,

    @SerializedName("orderNo")
    val orderNo: String?,

    @SerializedName("packageName")
    val packageName: String?,

    @SerializedName("brandModel")
    val brandModel: String?,

    @SerializedName("inspectorName")
    val inspectorName: String?,

    @SerializedName("inspectorPhone")
    val inspectorPhone: String?,

    @SerializedName("detectionOrgName")
    val detectionOrgName: String?,

    @SerializedName("storeName")
    val storeName: String?,

    @SerializedName("detectionAddress")
    val detectionAddress: String?,

    @SerializedName("detectionMethod")
    val detectionMethod: Int?,

    @SerializedName("orderCreateTime")
    val orderCreateTime: String?,

    @SerializedName("appointmentTime")
    val appointmentTime: String?,

    @SerializedName("detectionFinishTime")
    val detectionFinishTime: String?,

    @SerializedName("reportNo")
    val reportNo: String?,

    @SerializedName("pdfUrl")
    val pdfUrl: String?,

    @SerializedName("reviewStatus")
    val reviewStatus: Int?,

    @SerializedName("reviewStatusName")
    val reviewStatusName: String?,

    @SerializedName("reviewerName")
    val reviewerName: String?,

    @SerializedName("reviewTime")
    val reviewTime: String?,

    @SerializedName("rejectReason")
    val rejectReason: String?
)
