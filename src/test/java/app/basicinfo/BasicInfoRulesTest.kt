/*
 * Runs Robolectric unit tests on BasicInfoViewModel and on h_2.I, with a server that StandInRule
 * starts once for the whole class and that ApiClient reaches. Most tests drive the view model
 * directly, by setting form or calling submit, onOptionSelected or updateOption, and then read
 * form, info or the warning and error flows at once. The photo test uploads bytes, fetches them
 * back through ApiClient.okHttpClient, and then uses settle to wait for view model work that ends
 * after updateFieldUrl has returned.
 */
package app.basicinfo

import android.app.Application
import android.os.Looper
import androidx.navigation.NavController
import androidx.test.core.app.ApplicationProvider
import com.bumptech.glide.h_2
import com.normedor.jcs.model.AreaNode
import kotlinx.coroutines.runBlocking
import network.ApiClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.junit.ClassRule
import standin.StandInRule

/** The rules the form's jobs rest on: the detail-to-form mapping, the required fields, the VIN read from a photo. */
@RunWith(RobolectricTestRunner::class)
class BasicInfoRulesTest {

    companion object {
        @ClassRule @JvmField val standIn = StandInRule()
        val server get() = standIn.server
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Runs the main looper's queued work every 20 ms until the condition holds or 5 s pass. It
     * returns quietly on timeout, so the assertions that follow it are what report a failure.
     */
    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun detailMapsToTheFormWithEmptyTextsDefaultFlagsAndOtherPhotosFromListOrText() {
        // The input has seatCount and isMortgage null and a comma text with a blank piece. The
        // checks expect "" for seatCount, 0 for isMortgage, 1 for hasRegistrationCertificate, and
        // the two URLs with the blank piece dropped.
        val form = h_2.I(
            BasicInfoDetailResponse(
                id = 7, vin = "LSVAB4BR5EN123456", seatCount = null, brandId = 3,
                registrationCertificateInfo = RegistrationCertificateInfoResponse(productionDate = "2020-05", isMortgage = null),
                otherPhotoUrl = "http://h/a.jpg, ,http://h/b.jpg"
            )
        )
        assertEquals("LSVAB4BR5EN123456", form.vin)
        assertEquals("", form.seatCount)
        assertEquals(3L, form.brandId)
        assertNull(form.modelId)
        assertEquals("2020-05", form.registrationCertificateInfo.productionDate)
        assertEquals(0, form.registrationCertificateInfo.isMortgage)
        assertEquals(1, form.registrationCertificateInfo.hasRegistrationCertificate)
        assertEquals(listOf("http://h/a.jpg", "http://h/b.jpg"), form.otherPhotoUrl)
        // The same field given as a list works too: its empty entry is dropped as well.
        assertEquals(listOf("http://h/c.jpg"), h_2.I(BasicInfoDetailResponse(otherPhotoUrl = listOf("http://h/c.jpg", ""))).otherPhotoUrl)
        // With no registration info given, the result equals a default
        // RegistrationCertificateInfo.
        assertEquals(RegistrationCertificateInfo(), h_2.I(BasicInfoDetailResponse()).registrationCertificateInfo)
    }

    @Test
    fun submitChecksTheFourteenRequiredFieldsInOrder() {
        val vm = BasicInfoViewModel(app)
        val full = CarBasicInfoForm(
            customerName = "赵先生", customerPhone = "13900000011", vin = "LSVAB4BR5EN123456", vehicleModel = "示例牌",
            brandId = 1, seriesId = 2, modelId = 3, vehicleType = "轿车", useNature = "非营运", ownerNature = "个人",
            registrationCertificateInfo = RegistrationCertificateInfo(productionDate = "2020-05", originType = "国产"),
            energyType = "汽油", gearbox = "自动", displacement = "1.5", seatCount = "5", odometerMileage = "1000"
        )
        // Three required values are emptied here: modelId is null, seatCount holds only a space,
        // and originType keeps its default. The expected message names exactly these three, so a
        // seatCount of only whitespace counts as missing.
        vm.form = full.copy(modelId = null, seatCount = " ", registrationCertificateInfo = RegistrationCertificateInfo(productionDate = "2020-05"))
        vm.submit(app, NavController(app))
        assertEquals("请填写以下必填项：车辆款型、座位数、国产/进口", vm.warningMessage.value)
        // Cleared so that the null checked after the second submit comes from the full form, not
        // from the earlier warning still being set.
        vm.warningMessage.value = null
        vm.form = full
        vm.submit(app, NavController(app))
        assertNull(vm.warningMessage.value)
    }

    @Test
    fun aPhotoForTheVinIsUploadedServedReadForItsVinAndDecoded() {
        val photo = "\u0089PNG....VIN:LZZAB4BR5EN123456....".toByteArray(Charsets.ISO_8859_1)
        val part = MultipartBody.Part.createFormData("file", "photo_1.jpg", photo.toRequestBody("image/jpeg".toMediaType()))
        val url = runBlocking { ApiClient.apiService().uploadFile(part) }.data!!
        // The URL returned by the upload is fetched with the app's own client; the served bytes
        // must equal the uploaded ones.
        val served = ApiClient.okHttpClient.newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }
        assertArrayEquals(photo, served)

        val vm = BasicInfoViewModel(app)
        // Handing the URL over under "vin" starts the VIN read; settle then waits until
        // errorMessage is set by the decode answer.
        vm.updateFieldUrl("vin", url)
        // The decoder knows no maker LZZ: its answer shows that the VIN read was decoded.
        settle { vm.errorMessage.value != null }
        assertEquals("LZZAB4BR5EN123456", vm.form.vin)
        // The VIN read counts as an unsaved change, so leaving asks whether to keep a draft.
        assertTrue(vm.hasUnsavedChanges)
        assertEquals("未查询到车型信息", vm.errorMessage.value)
    }

    @Test
    fun regionPicksNeedProvinceAndCityForTheOwnershipAndJoinTheTestPlace() {
        val vm = BasicInfoViewModel(app)
        val zj = AreaNode(330000, "浙江省")
        val nb = AreaNode(330200, "宁波市")
        // The ownership region is written only with both province and city; the district is left out.
        vm.onOptionSelected("ownership", zj, null, null)
        assertEquals("", vm.info.registrationCertificateInfo.ownershipLocation)
        // With province and city both given, ownershipLocation joins their names as 浙江省宁波市 and
        // info.city takes 宁波市; the district 鄞州区 is left out.
        vm.onOptionSelected("ownership", zj, nb, AreaNode(330212, "鄞州区"))
        assertEquals("浙江省宁波市", vm.info.registrationCertificateInfo.ownershipLocation)
        assertEquals("宁波市", vm.info.city)
        // The test place joins what was picked and keeps each part.
        vm.onOptionSelected("vehicleLocation", zj, nb, null)
        assertEquals("浙江省宁波市", vm.info.vehicleLocation)
        // No district is picked here, so carArea stays "".
        assertEquals(listOf("浙江省", "宁波市", ""), listOf(vm.info.carProvince, vm.info.carCity, vm.info.carArea))
        // The mortgage keeps its "unknown" value.
        vm.updateOption("isMortgage", "-1")
        // The string "-1" lands in the Int field as -1.
        assertEquals(-1, vm.info.registrationCertificateInfo.isMortgage)
    }
}
