/*
 * Converts the server's basic info detail into the editable form in one pass. Every nullable text
 * field falls back to an empty string, and the nested registration certificate is rebuilt field by
 * field. The other-photo list is normalised from whichever shape the server sent. The form id and
 * the brand, series and model ids pass through unchanged, null included.
 */
package com.bumptech.glide

import app.basicinfo.BasicInfoDetailResponse
import app.basicinfo.CarBasicInfoForm
import app.basicinfo.RegistrationCertificateInfo

/** The app's own mapping of the server's basic info detail to the form, kept under this name. */
object h_2 {
    /**
     * Missing texts become empty, missing flags take the form's defaults. The other photos come as
     * a list or as one comma-separated text; blank entries are dropped.
     */
    @JvmStatic
    fun I(d: BasicInfoDetailResponse): CarBasicInfoForm {
        // Null when the detail has no certificate section; each nested field below then takes its
        // empty or default value.
        val r = d.registrationCertificateInfo
        // A default-constructed certificate supplies the two flag defaults, so a missing flag gets
        // the same value a new form would have.
        val defaults = RegistrationCertificateInfo()
        // Example: " a.jpg, ,b.jpg" splits into three pieces, is trimmed and keeps [a.jpg, b.jpg];
        // a list ["a.jpg", null, " "] keeps [a.jpg]; a null or any other type gives an empty list.
        val others = when (val o = d.otherPhotoUrl) {
            is Collection<*> -> o.mapNotNull { it?.toString() }
            is String -> o.split(",")
            else -> emptyList()
        }.map { it.trim() }.filter { it.isNotEmpty() }
        // Every argument is named, so the constructor's parameter order does not matter; a missing
        // certificate still yields a certificate object, never null.
        return CarBasicInfoForm(
            id = d.id,
            vin = d.vin ?: "",
            licensePlate = d.licensePlate ?: "",
            vehicleModel = d.vehicleModel ?: "",
            engineNo = d.engineNo ?: "",
            vehicleType = d.vehicleType ?: "",
            energyType = d.energyType ?: "",
            useNature = d.useNature ?: "",
            ownerNature = d.ownerNature ?: "",
            nameplatePhotoUrl = d.nameplatePhotoUrl ?: "",
            drivingLicenseHomePageUrl = d.drivingLicenseHomePageUrl ?: "",
            drivingLicenseSubPageUrl = d.drivingLicenseSubPageUrl ?: "",
            registerDate = d.registerDate ?: "",
            annualInspectionValidUntil = d.annualInspectionValidUntil ?: "",
            seatCount = d.seatCount ?: "",
            remark = d.remark ?: "",
            province = d.province ?: "",
            city = d.city ?: "",
            registrationCertificateInfo = RegistrationCertificateInfo(
                page12PhotoUrl = r?.page12PhotoUrl ?: "",
                page34PhotoUrl = r?.page34PhotoUrl ?: "",
                page56PhotoUrl = r?.page56PhotoUrl ?: "",
                page78PhotoUrl = r?.page78PhotoUrl ?: "",
                page910PhotoUrl = r?.page910PhotoUrl ?: "",
                productionDate = r?.productionDate ?: "",
                originType = r?.originType ?: "",
                transferCount = r?.transferCount ?: "",
                ownershipLocation = r?.ownershipLocation ?: "",
                hasRegistrationCertificate = r?.hasRegistrationCertificate ?: defaults.hasRegistrationCertificate,
                isMortgage = r?.isMortgage ?: defaults.isMortgage
            ),
            gearbox = d.gearbox ?: "",
            exteriorColor = d.exteriorColor ?: "",
            displacement = d.displacement ?: "",
            emissionStandard = d.emissionStandard ?: "",
            odometerMileage = d.odometerMileage ?: "",
            keyCount = d.keyCount ?: "",
            keyPhotoUrl = d.keyPhotoUrl ?: "",
            vehicleLocation = d.vehicleLocation ?: "",
            carProvince = d.carProvince ?: "",
            carCity = d.carCity ?: "",
            carArea = d.carArea ?: "",
            compulsoryEndTime = d.compulsoryEndTime ?: "",
            otherPhotoUrl = others,
            brandId = d.brandId,
            seriesId = d.seriesId,
            modelId = d.modelId,
            customerName = d.customerName ?: "",
            customerPhone = d.customerPhone ?: ""
        )
    }
}
