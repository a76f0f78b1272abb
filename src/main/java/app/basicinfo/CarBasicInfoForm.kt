package app.basicinfo

import com.google.gson.annotations.SerializedName

/**
 * 车辆基本信息表单
 */
data class CarBasicInfoForm(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("reportId")
    val reportId: Long? = null,
    @SerializedName("vin")
    val vin: String = "",
    @SerializedName("licensePlate")
    val licensePlate: String = "",
    @SerializedName("vehicleModel")
    val vehicleModel: String = "",
    @SerializedName("engineNo")
    val engineNo: String = "",
    @SerializedName("vehicleType")
    val vehicleType: String = "",
    @SerializedName("energyType")
    val energyType: String = "",
    @SerializedName("useNature")
    val useNature: String = "",
    @SerializedName("ownerNature")
    val ownerNature: String = "",
    @SerializedName("nameplatePhotoUrl")
    val nameplatePhotoUrl: String = "",
    @SerializedName("drivingLicenseHomePageUrl")
    val drivingLicenseHomePageUrl: String = "",
    @SerializedName("drivingLicenseSubPageUrl")
    val drivingLicenseSubPageUrl: String = "",
    @SerializedName("registerDate")
    val registerDate: String = "",
    @SerializedName("annualInspectionValidUntil")
    val annualInspectionValidUntil: String = "",
    @SerializedName("seatCount")
    val seatCount: String = "",
    @SerializedName("remark")
    val remark: String = "",
    @SerializedName("province")
    val province: String = "",
    @SerializedName("city")
    val city: String = "",
    @SerializedName("registrationCertificateInfo")
    val registrationCertificateInfo: RegistrationCertificateInfo = RegistrationCertificateInfo(),
    @SerializedName("gearbox")
    val gearbox: String = "",
    @SerializedName("exteriorColor")
    val exteriorColor: String = "",
    @SerializedName("displacement")
    val displacement: String = "",
    @SerializedName("emissionStandard")
    val emissionStandard: String = "",
    @SerializedName("odometerMileage")
    val odometerMileage: String = "",
    @SerializedName("keyCount")
    val keyCount: String = "",
    @SerializedName("keyPhotoUrl")
    val keyPhotoUrl: String = "",
    @SerializedName("vehicleLocation")
    val vehicleLocation: String = "",
    @SerializedName("carProvince")
    val carProvince: String = "",
    @SerializedName("carCity")
    val carCity: String = "",
    @SerializedName("carArea")
    val carArea: String = "",
    @SerializedName("compulsoryEndTime")
    val compulsoryEndTime: String = "",
    @SerializedName("otherPhotoUrl")
    val otherPhotoUrl: List<String> = emptyList(),
    @SerializedName("brandId")
    val brandId: Long? = null,
    @SerializedName("seriesId")
    val seriesId: Long? = null,
    @SerializedName("modelId")
    val modelId: Long? = null,
    @SerializedName("customerName")
    val customerName: String = "",
    @SerializedName("customerPhone")
    val customerPhone: String = ""
)
