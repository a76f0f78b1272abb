/*
 * Fills view-model state from the order and fuel-type services, catching every exception rather
 * than passing it on. loadOrderData copies order fields into a copy of the form and maps null text
 * to empty strings. When a non-blank vehicle code came back, it then starts a VIN decode in a
 * separate coroutine on the view model's scope.
 */
package app.basicinfo

import android.util.Log
import androidx.lifecycle.viewModelScope
import network.ApiClient
import com.normedor.jcs.model.OrderDetailResponse
import com.normedor.jcs.model.OrderIdRequest
import kotlinx.coroutines.launch

class OrderAndFuelLoader(private val viewModel: BasicInfoViewModel) {

    suspend fun loadFuelTypes() {
        try {
            val resp = ApiClient.service().getFuelTypePage(1, 200)
            if (resp.isSuccess) {
                if (resp.data != null) {
                    resp.data as PageResult<*>
                }
                // The list set here does not depend on the response data: the same eight values
                // are used on success and after an exception. A non-success response that does not
                // throw leaves fuelTypes unchanged.
                viewModel.fuelTypes.value = listOf(
                    "汽油", "柴油", "纯电动", "油电混合", "插电式混合动力", "增程式", "天然气", "油气混合"
                )
            }
        } catch (e: Exception) {
            viewModel.fuelTypes.value = listOf(
                "汽油", "柴油", "纯电动", "油电混合", "插电式混合动力", "增程式", "天然气", "油气混合"
            )
        }
    }

    suspend fun loadOrderData() {
        try {
            val orderResp = ApiClient.service().getOrderDetail(OrderIdRequest(viewModel.id()))
            if (orderResp.isSuccess && orderResp.data != null) {
                val orderData = orderResp.data as OrderDetailResponse
                // copy keeps every other form field as it was. The three ids are passed through as
                // they are, while the text fields fall back to empty strings.
                viewModel.form = viewModel.form.copy(
                    vin = orderData.vehicleCode ?: "",
                    vehicleModel = orderData.brandModel ?: "",
                    brandId = orderData.brandId,
                    seriesId = orderData.seriesId,
                    modelId = orderData.modelId,
                    customerName = orderData.customerName ?: "",
                    customerPhone = orderData.customerPhone ?: ""
                )
                val vinCode = orderData.vehicleCode
                if (vinCode != null && !vinCode.isBlank()) {
                    // The decode runs in its own coroutine, so loadOrderData returns without
                    // waiting for it.
                    viewModel.viewModelScope.launch {
                        val task = VinRecognizeTask(vinCode, viewModel)
                        task.decode()
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("BasicInfoVM", "loadOrderData error", e)
        }
    }
}
