package app.basicinfo

/** What the VIN decoder tells of a VIN: the brand, series and model it names. */
data class VinDecodeResponse(
    val brandName: String? = null,
    val seriesName: String? = null,
    val modelName: String? = null
)
