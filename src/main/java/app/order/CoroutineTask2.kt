package app.order

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import app.webview.StateSetter
import changepassword.ChangePasswordViewModel
import com.normedor.jcs.model.CityListRequest
import com.normedor.jcs.model.SmsCodeRequest
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import network.ApiClient

/**
 * A suspend job launched in a scope; [kind] picks the body: 1 loads the city tabs, 14 sends an SMS
 * code to [first]; 15 waits for taps on the editor canvas [first], and a tap on the confirmed plate
 * in [second] opens it for editing again.
 */
class CoroutineTask2(
    val first: Any?,
    val second: Any?,
    val completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            1 -> {
                // The city tabs: fetched once into the view model, then handed to the setter.
                val viewModel = first as OrderViewModel
                try {
                    val response = ApiClient.api.getCityList(CityListRequest())
                    if (response.isSuccess) viewModel.tabs.value = listOf("全部") + response.data.orEmpty()
                } catch (e: Exception) {
                    // the tabs stay as they are; the next showing asks again
                }
                if (viewModel.tabs.value.isNotEmpty()) (second as (Any?) -> Any?).invoke(viewModel.tabs.value)
            }
            14 -> {
                val mobile = first as String
                val viewModel = second as ChangePasswordViewModel
                try {
                    val response = ApiClient.apiService().sendSmsCode(SmsCodeRequest(mobile))
                    // The 60-second resend countdown starts only on success.
                    if (response.isSuccess) viewModel.countdown.intValue = 60
                    else viewModel.setError(response.msg ?: "发送失败")
                } catch (e: Exception) {
                    viewModel.setError("网络异常，请稍后重试")
                }
            }
            15 -> {
                val onTap = StateSetter(second as MutableState<*>, 15)
                (first as PointerInputScope).detectTapGestures(onTap = { onTap(it) })
            }
        }
    }
}
