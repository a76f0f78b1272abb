/*
 * Gson request body with a single id that defaults to 151.
 */
package com.normedor.jcs.model

import com.google.gson.annotations.SerializedName

data class CityListRequest(
    @SerializedName("id")
    val id: Int = 151
)
