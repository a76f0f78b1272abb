/*
 * Holds one vehicle's basic-information record as Gson builds it from JSON, with each property
 * bound to the JSON key named in its annotation. Every property is nullable and defaults to null,
 * so an absent key or a JSON null leaves that property null rather than failing. Dates, counts,
 * mileage and seat numbers stay as raw strings, so any parsing or validation falls to the code
 * that reads them. Ids come in as Long and the registration certificate block is read into its own
 * nested response object.
 */
package app.basicinfo

import com.google.gson.annotations.SerializedName

/**
 * Being a data class, two instances compare equal when every field matches, and copy can change
 * single fields. The type of otherPhotoUrl is Any?, so Gson fills it with whatever JSON shape
 * arrives: a string, an ArrayList for an array, a LinkedTreeMap for an object, or a Double for a
 * number. Readers must check its runtime type before using it.
 */
data class BasicInfoDetailResponse(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("vin")
    val vin: String? = null,
    @SerializedName("licensePlate")
    val licensePlate: String? = null,
    @SerializedName("vehicleModel")
    val vehicleModel: String? = null,
    @SerializedName("engineNo")
    val engineNo: String? = null,
    @SerializedName("vehicleType")
    val vehicleType: String? = null,
    @SerializedName("energyType")
    val energyType: String? = null,
    @SerializedName("useNature")
    val useNature: String? = null,
    @SerializedName("ownerNature")
    val ownerNature: String? = null,
    @SerializedName("nameplatePhotoUrl")
    val nameplatePhotoUrl: String? = null,
    @SerializedName("drivingLicenseHomePageUrl")
    val drivingLicenseHomePageUrl: String? = null,
    @SerializedName("drivingLicenseSubPageUrl")
    val drivingLicenseSubPageUrl: String? = null,
    @SerializedName("registerDate")
    val registerDate: String? = null,
    @SerializedName("annualInspectionValidUntil")
    val annualInspectionValidUntil: String? = null,
    @SerializedName("seatCount")
    val seatCount: String? = null,
    @SerializedName("remark")
    val remark: String? = null,
    @SerializedName("province")
    val province: String? = null,
    @SerializedName("city")
    val city: String? = null,
    @SerializedName("registrationCertificateInfo")
    val registrationCertificateInfo: RegistrationCertificateInfoResponse? = null,
    @SerializedName("gearbox")
    val gearbox: String? = null,
    @SerializedName("exteriorColor")
    val exteriorColor: String? = null,
    @SerializedName("displacement")
    val displacement: String? = null,
    @SerializedName("emissionStandard")
    val emissionStandard: String? = null,
    @SerializedName("odometerMileage")
    val odometerMileage: String? = null,
    @SerializedName("keyCount")
    val keyCount: String? = null,
    @SerializedName("keyPhotoUrl")
    val keyPhotoUrl: String? = null,
    @SerializedName("vehicleLocation")
    val vehicleLocation: String? = null,
    @SerializedName("carProvince")
    val carProvince: String? = null,
    @SerializedName("carCity")
    val carCity: String? = null,
    @SerializedName("carArea")
    val carArea: String? = null,
    @SerializedName("compulsoryEndTime")
    val compulsoryEndTime: String? = null,
    @SerializedName("otherPhotoUrl")
    val otherPhotoUrl: Any? = null,
    @SerializedName("brandId")
    val brandId: Long? = null,
    @SerializedName("seriesId")
    val seriesId: Long? = null,
    @SerializedName("modelId")
    val modelId: Long? = null,
    @SerializedName("customerName")
    val customerName: String? = null,
    @SerializedName("customerPhone")
    val customerPhone: String? = null
)
