/*
 * Handles the basic-info form's exit and submit actions, chosen by kind when called as a callback.
 * Kinds 0 and 2 close the exit dialog, clear the order's stored draft and pop the back stack. Kind
 * 1 checks the current form's required fields and launches a SuspendTask only when none is blank
 * or unset. Any other kind closes the dialog, saves the form as a JSON draft through DraftStore
 * under the order's key, and then pops back.
 */
package app.basicinfo

import android.content.Context
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.webview.NavigateAction
import app.webview.SuspendTask
import kotlinx.coroutines.launch
import java.util.ArrayList

internal class BasicInfoFormTask(
    private val viewModel: BasicInfoViewModel,
    private val context: Context,
    private val onDone: NavController,
    private val kind: Int
) : () -> Unit {

    override operator fun invoke() {
        when (kind) {
            0 -> {
                viewModel.showExitDialog.value = false
                DraftStore.clearDraft(context, viewModel.orderId)
                onDone.popBackStack()
            }

            1 -> {
                val nav = NavigateAction(onDone, 10)
                val form = viewModel.currentForm()
                // Labels are collected in check order, so one message lists every missing field at
                // once; for example, a blank VIN and a blank seat count yield both labels joined
                // by the separator.
                val missing = ArrayList<String>()
                if (form.customerName.isBlank()) missing.add("下单人")
                if (form.customerPhone.isBlank()) missing.add("下单电话")
                if (form.vin.isBlank()) missing.add("VIN码")
                // The model entry counts as missing if its text is blank or if any of the brand,
                // series or model ids is null.
                if (form.vehicleModel.isBlank() || form.brandId == null || form.seriesId == null || form.modelId == null) missing.add(
                    "车辆款型"
                )
                if (form.vehicleType.isBlank()) missing.add("车辆类型")
                if (form.useNature.isBlank()) missing.add("使用性质")
                if (form.ownerNature.isBlank()) missing.add("车主性质")
                if (form.registrationCertificateInfo.productionDate.isBlank()) missing.add("出厂日期")
                if (form.energyType.isBlank()) missing.add("能源类型")
                if (form.gearbox.isBlank()) missing.add("变速箱")
                if (form.displacement.isBlank()) missing.add("排量")
                if (form.seatCount.isBlank()) missing.add("座位数")
                if (form.registrationCertificateInfo.originType.isBlank()) missing.add("国产/进口")
                if (form.odometerMileage.isBlank()) missing.add("表显里程")

                // Validation stops the submit here, so the task below runs only on a form whose
                // checked fields are all filled.
                if (missing.isNotEmpty()) {
                    viewModel.showMessage("请填写以下必填项：${missing.joinToString("、")}")
                    return
                }

                viewModel.viewModelScope.launch(block = SuspendTask(viewModel, context, nav, null))
                return
            }

            2 -> {
                viewModel.showExitDialog.value = false
                DraftStore.clearDraft(context, viewModel.orderId)
                onDone.popBackStack()
                return
            }

            else -> {
                viewModel.showExitDialog.value = false
                val orderId = viewModel.orderId
                val form = viewModel.currentForm()
                val json = DraftStore.gson.toJson(form)
                // apply() writes the preferences asynchronously, so the popBackStack below does
                // not wait on disk.
                DraftStore.preferences(context).edit().putString(DraftStore.draftKey(orderId), json).apply()
                onDone.popBackStack()
                return
            }
        }
    }

}
