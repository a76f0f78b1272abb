/*
 * Holds one vehicle order row as Gson reads it from JSON, with each property bound to the JSON key
 * named in its SerializedName annotation. The class has no methods. Every property is nullable, so
 * a key that is absent from the payload, or sent as null, leaves that property null. Callers must
 * null-check each field.
 */
package com.normedor.jcs.model

import com.google.gson.annotations.SerializedName

/**
 * Most parameters have no default, so there is no no-argument constructor. Gson then builds
 * instances without running the constructor, which means the `= null` defaults matter only when
 * Kotlin code constructs the class. The integer status, type and flag fields stay raw codes, with
 * no mapping here.
 */
data class VehicleOrderPageItem (
    @SerializedName("id")
    val id: Long?,

    @SerializedName("packageId")
    val packageId: Long?,

    @SerializedName("packageName")
    val packageName: String?,

    @SerializedName("storeId")
    val storeId: Long?,

    @SerializedName("detectionMethod")
    val detectionMethod: Int?,

    @SerializedName("brandModel")
    val brandModel: String?,

    @SerializedName("vehicleType")
    val vehicleType: Int?,

    @SerializedName("orderNo")
    val orderNo: String?,

    @SerializedName("vehicleCode")
    val vehicleCode: String?,

    @SerializedName("tagName")
    val tagName: List<String>? = null,

    @SerializedName("appointmentTime")
    val appointmentTime: String?,

    @SerializedName("createTime")
    val createTime: String?,

    @SerializedName("storeFullName")
    val storeFullName: String?,

    @SerializedName("storeAddress")
    val storeAddress: String?,

    @SerializedName("serviceAddress")
    val serviceAddress: String?,

    @SerializedName("serviceCity")
    val serviceCity: String?,

    @SerializedName("contactName")
    val contactName: String?,

    @SerializedName("contactPhone")
    val contactPhone: String?,

    @SerializedName("orderStatus")
    val orderStatus: Int?,

    @SerializedName("assignStatus")
    val assignStatus: Int?,

    @SerializedName("reviewerName")
    val reviewerName: String?,

    @SerializedName("rejectReason")
    val rejectReason: String?,

    @SerializedName("inspectorName")
    val inspectorName: String?,

    @SerializedName("workStatus")
    val workStatus: Int?,

    @SerializedName("selfAcceptFlag")
    val selfAcceptFlag: Int?,

    @SerializedName("pdfUrl")
    val pdfUrl: String?,

    @SerializedName("zhPdfUrl")
    val zhPdfUrl: String? = null,

    @SerializedName("enPdfUrl")
    val enPdfUrl: String? = null,

    @SerializedName("ruPdfUrl")
    val ruPdfUrl: String? = null,

    @SerializedName("arPdfUrl")
    val arPdfUrl: String? = null,

    @SerializedName("startTime")
    val startTime: String? = null,
)
