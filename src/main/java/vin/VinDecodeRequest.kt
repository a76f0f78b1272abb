package vin

import com.google.gson.annotations.SerializedName

/** Body of the VIN decoder call. */
data class VinDecodeRequest(
    @SerializedName("vin")
    val vin: String
)
