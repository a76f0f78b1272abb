/*
 * Sends the held VIN string to the decode service or the picture-parse service, and reports
 * failures through the view model's error message. recognizePic writes the trimmed result into the
 * form's vin and marks the form modified. It then starts decode for that result in a new coroutine
 * on the view model's scope.
 */
package app.basicinfo

import android.util.Log
import androidx.lifecycle.viewModelScope
import network.ApiClient
import vin.VinDecodeRequest
import vin.VinPicParseRequest
import kotlinx.coroutines.launch

class VinRecognizeTask(private val vin: String, private val viewModel: BasicInfoViewModel) {

    suspend fun decode() {
        try {
            val resp = ApiClient.service().vinDecode(VinDecodeRequest(vin))
            if (resp.isSuccess && resp.data != null) {
                // The decoded data is not applied to the form.
                DraftStore.gson.fromJson(DraftStore.gson.toJsonTree(resp.data), VinDecodeResponse::class.java)
            } else {
                // A missing msg falls back to the fixed decode-failure text.
                viewModel.setErrorMessage(resp.msg ?: "VIN 解码失败")
            }
        } catch (e: Exception) {
            Log.e("BasicInfoVM", "vinDecode error", e)
            viewModel.setErrorMessage("VIN 解码异常")
        }
    }

    suspend fun recognizePic() {
        try {
            val resp = ApiClient.service().vinPicParseV2(VinPicParseRequest(vin))
            // isNullOrBlank rejects a null or whitespace-only result, so the form changes only
            // when text came back. trim then drops surrounding spaces, so " ABC " becomes "ABC".
            if (resp.isSuccess && !resp.data.isNullOrBlank()) {
                val recognizedVin = (resp.data as String).trim()
                viewModel.form = viewModel.form.copy(vin = recognizedVin)
                viewModel.modified = true
                if (!recognizedVin.isBlank()) {
                    viewModel.viewModelScope.launch {
                        VinRecognizeTask(recognizedVin, viewModel).decode()
                    }
                }
            } else {
                viewModel.setErrorMessage(resp.msg ?: "VIN 图片识别失败")
            }
        } catch (e: Exception) {
            Log.e("BasicInfoVM", "vinOcr error", e)
            viewModel.setErrorMessage("VIN 图片识别异常")
        }
    }
}
