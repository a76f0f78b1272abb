/*
 * Maps one detection report's JSON to Kotlin via Gson, each property keyed by its SerializedName.
 */
package com.normedor.jcs.model

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable, so callers must null-check each value before use.
 */
data class DetectionReport(
    @SerializedName("reportId")   val reportId:     Long?,
    @SerializedName("vehicleCode")val vehicleCode:  String?,
    @SerializedName("brandModel") val brandModel:   String?,
    @SerializedName("photoSign")  val photoSign:    Int?,
    @SerializedName("detectStatus") val detectStatus: Int?,
    @SerializedName("pdfUrl")     val pdfUrl:       String?,
    @SerializedName("createTime") val createTime:   String?
)
