/*
 * Routes one string input to the view model based on a numeric field id fixed at construction, so
 * one callback type can serve many form fields as a plain (String) -> Unit. Most ids write a named
 * form field through updateField. A few ids set the remark state, update an option, call
 * setFieldError with an empty second argument, or remove a photo in a coroutine.
 */
package app.basicinfo

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class BasicInfoFieldCallback(
    private val viewModel: BasicInfoViewModel,
    private val fieldId: Int
) : (String) -> Unit {
    override fun invoke(value: String) {
        // Any id outside 0 to 15, including negative ids, falls through to the customerPhone
        // field.
        when (fieldId) {
            0 -> viewModel.remarkState.value = value
            1 -> viewModel.updateField("vin", value)
            2 -> viewModel.updateField("licensePlate", value)
            // removePhoto is launched on viewModelScope, so it runs as a coroutine tied to the
            // view model's lifetime, and invoke may return before it completes.
            3 -> viewModel.viewModelScope.launch { viewModel.removePhoto(value) }
            4 -> viewModel.updateField("exteriorColor", value)
            5 -> viewModel.updateOption("isMortgage", value)
            6 -> viewModel.setFieldError(value, "")
            7 -> viewModel.updateField("ownerNature", value)
            8 -> viewModel.updateField("displacement", value)
            9 -> viewModel.updateField("seatCount", value)
            10 -> viewModel.updateOption("originType", value)
            11 -> viewModel.updateField("odometerMileage", value)
            12 -> viewModel.updateField("keyCount", value)
            13 -> viewModel.setFieldError(value, "")
            14 -> viewModel.viewModelScope.launch { viewModel.removePhoto(value) }
            15 -> viewModel.updateField("customerName", value)
            else -> viewModel.updateField("customerPhone", value)
        }
    }
}
