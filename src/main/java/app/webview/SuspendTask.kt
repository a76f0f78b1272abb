package app.webview

import android.content.Context
import app.basicinfo.BasicInfoSubmitRequest
import app.basicinfo.BasicInfoViewModel
import app.basicinfo.DraftStore
import app.order.OrderApi
import app.order.OrderViewModel
import changepassword.ChangePasswordViewModel
import com.normedor.jcs.model.ResetPasswordRequest
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import network.ApiClient

/**
 * A suspend job launched in a scope; [kind] picks the body: 9 resets the password of mobile
 * [first] with the code and new password of view model [second], then hands the result message
 * to [third]; 15 suspends the order of basic info view model [first] with reason [second], then
 * runs [third]; the form without a kind (0) saves the form of basic info view model [first],
 * drops the order's draft in context [second], then runs [third]; 3 opens the review chat of
 * order id [first] for work-order view model [second] and hands the conversation to [third].
 */
class SuspendTask(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    constructor(first: Any?, second: Any?, third: Any?, completion: Continuation<*>?) :
        this(first, second, third, completion, 0)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val viewModel = first as BasicInfoViewModel
                val context = second as Context
                val onDone = third as () -> Unit
                viewModel.isSubmitting.value = true
                val form = viewModel.currentForm()
                val reg = form.registrationCertificateInfo
                try {
                    val response = ApiClient.apiService().saveOrUpdateBasicInfo(
                        BasicInfoSubmitRequest(
                            form.id, viewModel.orderId, form.reportId, form.vin, form.licensePlate,
                            form.vehicleModel, form.engineNo, form.vehicleType, form.energyType,
                            form.useNature, form.ownerNature, form.nameplatePhotoUrl,
                            form.drivingLicenseHomePageUrl, form.drivingLicenseSubPageUrl,
                            form.registerDate, form.annualInspectionValidUntil, form.seatCount,
                            form.remark, form.province, form.city, reg, form.gearbox,
                            form.exteriorColor, form.displacement, form.emissionStandard,
                            form.odometerMileage, form.keyCount, form.keyPhotoUrl,
                            form.vehicleLocation, form.carProvince, form.carCity, form.carArea,
                            form.compulsoryEndTime, form.otherPhotoUrl.joinToString(","),
                            form.brandId!!, form.seriesId!!, form.modelId!!, form.customerName,
                            form.customerPhone
                        )
                    )
                    if (response.isSuccess) {
                        DraftStore.clearDraft(context, viewModel.orderId)
                        viewModel.modified = false
                        onDone()
                    } else {
                        viewModel.showError(response.msg ?: "提交失败")
                    }
                } catch (e: Exception) {
                    viewModel.showError("网络异常，请稍后重试")
                }
                viewModel.isSubmitting.value = false
            }
            15 -> {
                val viewModel = first as BasicInfoViewModel
                val reason = second as String
                val onDone = third as () -> Unit
                viewModel.isSuspending.value = true
                OrderApi.suspendOrder(viewModel.orderId, reason)
                    .onSuccess {
                        viewModel.showSuspendDialog.value = false
                        onDone()
                    }
                    .onFailure { viewModel.showError(it.message ?: "挂起工单失败") }
                viewModel.isSuspending.value = false
            }
            3 -> {
                val orderId = first as Long
                val viewModel = second as OrderViewModel
                val onResult = third as (Any?) -> Any?
                OrderApi.openChatConversation(orderId)
                    .onSuccess { onResult(it) }
                    .onFailure { viewModel.setErrorMessage(it.message ?: "联系复核失败") }
                // Clears the busy flag that OrderItemActionHandler kind 1 set.
                viewModel.showFilter.value = false
            }
            9 -> {
                val mobile = first as String
                val viewModel = second as ChangePasswordViewModel
                val onResult = third as (Any?) -> Unit
                try {
                    val response = ApiClient.apiService().resetPassword(
                        ResetPasswordRequest(mobile, viewModel.code.value, viewModel.newPasswordText())
                    )
                    if (response.isSuccess) {
                        viewModel.resultMessage.value = "密码修改成功"
                        onResult(viewModel.resultMessage.value)
                    } else {
                        viewModel.setError(response.msg ?: "修改失败")
                    }
                } catch (e: Exception) {
                    viewModel.setError("网络异常，请稍后重试")
                }
                viewModel.loading.value = false
            }
        }
    }
}
