/*
 * Gson-mapped major id and name, both nullable.
 */
package com.normedor.jcs.model

import com.google.gson.annotations.SerializedName

data class ReportMajor(
    @SerializedName("majorId") val majorId: Long?,
    @SerializedName("majorName") val majorName: String?
)
