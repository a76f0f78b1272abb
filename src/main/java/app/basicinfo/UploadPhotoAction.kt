/*
 * A suspend callback that loads a picked photo's bytes through CameraTask on the IO dispatcher,
 * then uploads them as a multipart JPEG. On success it passes the returned data string to
 * onSuccess. A load failure, an unsuccessful or empty response, or any thrown exception each ends
 * in a showError call instead.
 */
package app.basicinfo

import android.net.Uri
import android.util.Log
import app.camera.jobs.CameraTask
import app.editor.OpenStatus as ImageLoadError
import app.editor.UploadImageResult
import network.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

internal class UploadPhotoAction(
    private val viewModel: BasicInfoViewModel,
    private val onSuccess: (String) -> Unit,
    private val photoUri: Uri
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // Load the photo bytes on the IO dispatcher before uploading
            val result: UploadImageResult = withContext(Dispatchers.IO, CameraTask(photoUri, null, 4) as suspend CoroutineScope.() -> UploadImageResult)
            val bytes = result.bytes
            // Null bytes mean loading failed. The error value picks a specific message, with a
            // generic one for any other value, and no upload is attempted.
            if (bytes == null) {
                viewModel.showError(
                    when (result.error) {
                        ImageLoadError.OPEN_FAILED -> "无法读取图片，请重新选择图片"
                        ImageLoadError.COMPRESS_FAILED -> "图片格式不支持或已损坏，请更换图片"
                        ImageLoadError.DECODE_FAILED -> "图片解码失败，请更换图片或重新拍摄"
                        else -> "图片无法处理，请更换图片"
                    }
                )
                return
            }
            val mediaType = "image/jpeg".toMediaTypeOrNull()
            val requestFile = bytes.toRequestBody(mediaType)
            // The part is named file, and its file name is photo_ followed by the current epoch
            // milliseconds.
            val body = MultipartBody.Part.createFormData(
                "file",
                "photo_${System.currentTimeMillis()}.jpg",
                requestFile
            )

            val response = ApiClient.apiService().uploadFile(body)
            // A success flag alone isn't enough: a null or blank data string is reported as an
            // error, using the server's msg or a default text.
            if (response.isSuccess && !response.data.isNullOrBlank()) {
                onSuccess(response.data)
            } else {
                viewModel.showError(response.msg ?: "图片上传失败")
            }
            return
        } catch (e: Exception) {
            Log.e("BasicInfoVM", "uploadPhoto error", e)
            viewModel.showError("图片上传异常")
        }
    }

}
