package app.basicinfo

import android.app.Application
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.material3.carousel.a_2
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.editor.AreaNamesCallback
import app.order.ActionLambda
import com.google.gson.JsonParser
import com.normedor.jcs.model.AreaNode
import kotlinx.coroutines.launch

/**
 * State of the vehicle basic info form of one order: the form itself, its loading, the dialogs and
 * the messages. Loading, submitting, suspending and the draft go through the task classes of this
 * package.
 */
class BasicInfoViewModel(application: Application) : AndroidViewModel(application) {
    var orderId: Long = 0L
    val draftId: Long get() = orderId
    fun id(): Long = orderId

    /** The form; [info], [basicInfo], [formData] and [detail] are the same form under the callers' names. */
    var form by mutableStateOf(CarBasicInfoForm())
    val info: CarBasicInfoForm get() = form
    val basicInfo: CarBasicInfoForm get() = form
    val formData: CarBasicInfoForm get() = form
    val detail: CarBasicInfoForm get() = form
    fun currentForm(): CarBasicInfoForm = form

    val loading: MutableState<Boolean> = mutableStateOf(true)
    val isLoading: MutableState<Boolean> get() = loading
    private var formLoaded = false
    val hasDraft = mutableStateOf(false)
    /** While a saved draft waits for the choice to restore or drop it. */
    var restoring: Boolean
        get() = hasDraft.value
        set(value) { hasDraft.value = value }
    var modified by mutableStateOf(false)
    val hasUnsavedChanges: Boolean get() = modified

    val showExitDialog = mutableStateOf(false)
    val showSubmitDialog = mutableStateOf(false)
    val showNoticeDialog = mutableStateOf(false)
    val showSuspendDialog = mutableStateOf(false)
    val suspendReason = mutableStateOf("")
    val isSuspending = mutableStateOf(false)
    val isSubmitting = mutableStateOf(false)
    val errorMessage = mutableStateOf<String?>(null)
    val warningMessage = mutableStateOf<String?>(null)
    val fieldErrors = mutableStateOf<Map<String, String>>(emptyMap())

    val fuelTypes = mutableStateOf<List<String>>(emptyList())
    @JvmField
    val energyTypeOptions: MutableState<List<String>> = fuelTypes
    val areaTree = mutableStateOf<List<AreaNode>>(emptyList())
    /** What the region picker offers: the area tree. */
    val options: MutableState<List<AreaNode>> get() = areaTree
    @JvmField
    val vehicleTypeOptions = listOf("轿车", "SUV", "MPV", "跑车", "皮卡", "面包车", "客车", "货车")
    @JvmField
    val useNatureOptions = listOf("非营运", "营运", "营转非", "租赁", "出租转非")
    @JvmField
    val gearboxOptions = listOf("手动", "自动", "手自一体", "无级变速", "双离合")
    @JvmField
    val emissionStandardOptions = listOf("国二", "国三", "国四", "国五", "国六")
    val ownerNatureOptions = listOf("个人", "单位")
    val originOptions = listOf("国产", "进口")
    @JvmField
    val keyPhotoExpanded = mutableStateOf(false)
    @JvmField
    val keyPhotoText = mutableStateOf("")
    val remarkState = mutableStateOf("")

    /** Loads the order's form once per order: the detail (or draft, or order prefill) and the fuel types. */
    fun init(orderId: Long) {
        if (this.orderId == orderId && !loading.value) return
        this.orderId = orderId
        viewModelScope.launch { loadInfo() }
        viewModelScope.launch { OrderAndFuelLoader(this@BasicInfoViewModel).loadFuelTypes() }
        viewModelScope.launch { FormDataLoader(getApplication(), this@BasicInfoViewModel).loadAreaTree() }
    }

    suspend fun loadInfo() {
        loading.value = true
        hasDraft.value = false
        FormDataLoader(getApplication(), this).loadFormData()
    }

    fun hasLoadedForm(): Boolean = formLoaded

    /** Puts a whole form in place, as restoring a draft does; it counts as unsaved. */
    fun applyForm(restored: CarBasicInfoForm) {
        form = restored
        formLoaded = true
        modified = true
    }

    fun updateForm(newForm: CarBasicInfoForm) {
        form = newForm
    }

    /** Sets one text field of the form by its key; an unknown key changes nothing. */
    fun updateField(key: String?, value: String) {
        val f = form
        val reg = f.registrationCertificateInfo
        form = when (key) {
            "vin" -> f.copy(vin = value)
            "licensePlate" -> f.copy(licensePlate = value)
            "vehicleModel" -> f.copy(vehicleModel = value)
            "engineNo" -> f.copy(engineNo = value)
            "vehicleType" -> f.copy(vehicleType = value)
            "energyType" -> f.copy(energyType = value)
            "useNature" -> f.copy(useNature = value)
            "ownerNature" -> f.copy(ownerNature = value)
            "registerDate" -> f.copy(registerDate = value)
            "annualInspectionValidUntil" -> f.copy(annualInspectionValidUntil = value)
            "compulsoryEndTime" -> f.copy(compulsoryEndTime = value)
            "seatCount" -> f.copy(seatCount = value)
            "remark" -> f.copy(remark = value)
            "gearbox" -> f.copy(gearbox = value)
            "exteriorColor" -> f.copy(exteriorColor = value)
            "displacement" -> f.copy(displacement = value)
            "emissionStandard" -> f.copy(emissionStandard = value)
            "odometerMileage" -> f.copy(odometerMileage = value)
            "keyCount" -> f.copy(keyCount = value)
            "vehicleLocation" -> f.copy(vehicleLocation = value)
            "customerName" -> f.copy(customerName = value)
            "customerPhone" -> f.copy(customerPhone = value)
            "productionDate" -> f.copy(registrationCertificateInfo = reg.copy(productionDate = value))
            "originType" -> f.copy(registrationCertificateInfo = reg.copy(originType = value))
            "transferCount" -> f.copy(registrationCertificateInfo = reg.copy(transferCount = value))
            "ownershipLocation" -> f.copy(registrationCertificateInfo = reg.copy(ownershipLocation = value))
            "isMortgage" -> f.copy(registrationCertificateInfo = reg.copy(isMortgage = value.toIntOrNull() ?: if (value == "是") 1 else 0))
            "hasRegistrationCertificate" -> f.copy(
                registrationCertificateInfo = reg.copy(hasRegistrationCertificate = if (value == "否" || value == "0") 0 else 1)
            )
            else -> return
        }
        modified = true
    }

    fun updateOption(key: String, value: String) = updateField(key, value)
    fun updateMonthField(key: String, value: String) = updateField(key, value)
    fun setFieldValue(key: String, value: String) = updateField(key, value)
    fun setDateField(key: String, value: String) = updateField(key, value)

    /** Sets a photo of the form by its key: the key photo, the nameplate, the licence pages, the certificate pages. */
    fun setPhotoField(key: String?, url: String) {
        val f = form
        val reg = f.registrationCertificateInfo
        form = when (key) {
            "keyPhoto" -> f.copy(keyPhotoUrl = url)
            "nameplate" -> f.copy(nameplatePhotoUrl = url)
            "drivingLicenseHome" -> f.copy(drivingLicenseHomePageUrl = url)
            "drivingLicenseSub" -> f.copy(drivingLicenseSubPageUrl = url)
            "page12" -> f.copy(registrationCertificateInfo = reg.copy(page12PhotoUrl = url))
            "page34" -> f.copy(registrationCertificateInfo = reg.copy(page34PhotoUrl = url))
            "page56" -> f.copy(registrationCertificateInfo = reg.copy(page56PhotoUrl = url))
            "page78" -> f.copy(registrationCertificateInfo = reg.copy(page78PhotoUrl = url))
            "page910" -> f.copy(registrationCertificateInfo = reg.copy(page910PhotoUrl = url))
            else -> return
        }
        modified = true
    }

    /**
     * The vehicle-model page's pick, as its JSON: brandId, seriesId, modelId and their names
     * brandName, seriesName, modelName, which make the model's text as the VIN decoder names it.
     */
    fun selectVehicle(json: String) {
        val picked = JsonParser.parseString(json).asJsonObject
        fun text(key: String) = picked.get(key)?.takeIf { it.isJsonPrimitive }?.asString
        form = form.copy(
            vehicleModel = listOfNotNull(text("brandName"), text("seriesName"), text("modelName"))
                .filter { it.isNotBlank() }.joinToString(" "),
            brandId = text("brandId")?.toLongOrNull(),
            seriesId = text("seriesId")?.toLongOrNull(),
            modelId = text("modelId")?.toLongOrNull()
        )
        modified = true
    }

    fun setFieldError(key: String, message: String) {
        fieldErrors.value = if (message.isEmpty()) fieldErrors.value - key else fieldErrors.value + (key to message)
    }

    /** Empties the photo under this key, or drops this address from the other photos. */
    fun removePhoto(keyOrUrl: String) {
        if (keyOrUrl in form.otherPhotoUrl) {
            form = form.copy(otherPhotoUrl = form.otherPhotoUrl - keyOrUrl)
            modified = true
        } else {
            setPhotoField(keyOrUrl, "")
        }
    }

    fun removeKeyPhoto() = setPhotoField("keyPhoto", "")

    /** Appends an uploaded address to the other photos (app.order.ActionLambda's append branch). */
    fun updateUrl(url: String) = ActionLambda(3, this, url).invoke()

    /** Puts an uploaded photo in its field; a photo taken for the VIN is read for the VIN instead. */
    fun updateFieldUrl(field: String, url: String) {
        if (field == "vin") viewModelScope.launch { VinRecognizeTask(url, this@BasicInfoViewModel).recognizePic() }
        else setPhotoField(field, url)
    }

    /**
     * The region picker's choice for [field] ("ownership" or "vehicleLocation"): AreaNamesCallback
     * hands the nodes' names to carousel a_2 kind 6, which writes them.
     */
    fun onOptionSelected(field: String?, province: AreaNode?, city: AreaNode?, district: AreaNode?) {
        AreaNamesCallback(true, a_2(this, mutableStateOf(field), mutableStateOf(true), 6), mutableStateOf(province), mutableStateOf(city), mutableStateOf(district)).invoke()
    }

    fun submit(context: Context, navigator: NavController) {
        BasicInfoFormTask(this, context, navigator, 1).invoke()
    }

    fun openSuspendDialog() {
        suspendReason.value = ""
        showSuspendDialog.value = true
    }

    fun dismissSuspendDialog() {
        showSuspendDialog.value = false
    }

    fun onSuspendReasonChange(reason: String) {
        suspendReason.value = reason
    }

    fun suspendWorkOrder(navigator: NavController) {
        BasicInfoActionTask(0, this, navigator).invoke()
    }

    fun dismissSubmitDialog(context: Context, navigator: NavController) {
        showSubmitDialog.value = false
    }

    fun dismissNoticeDialog(context: Context) {
        showNoticeDialog.value = false
    }

    fun showMessage(message: String) {
        warningMessage.value = message
    }

    fun showError(message: String) {
        errorMessage.value = message
    }

    fun setErrorMessage(message: String?) {
        errorMessage.value = message
    }

    fun updateErrorMessage(message: String?) {
        errorMessage.value = message
    }

    fun updateWarningMessage(message: String?) {
        warningMessage.value = message
    }
}
