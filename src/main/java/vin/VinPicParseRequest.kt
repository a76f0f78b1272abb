package vin

import com.google.gson.annotations.SerializedName

/** Body of the VIN photo parser call: the address of the uploaded photo. */
data class VinPicParseRequest(
    @SerializedName("url")
    val url: String
)
