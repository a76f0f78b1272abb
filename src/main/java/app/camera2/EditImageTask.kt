/*
 * Sends one edited image to the standard photo upload as the multipart part "file", typed
 * image/jpeg, keyed by the list view model's detectionId and this slot's photo id. The upload has
 * failed unless invoke returns normally.
 */
package app.camera2

import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import network.ApiClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/** Uploads the edited image at [path] into slot [photoId] of the list's order; a refusal throws. */
class EditImageTask(
    private val photoId: Int,
    private val path: String,
    completion: Continuation<Unit>?,
    private val result: PhotoUploadResult,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val file = File(path)
        val part = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("image/jpeg".toMediaType()))
        val response = ApiClient.getService().uploadAndSaveStandardPhoto(result.detectionId, photoId.toLong(), part)
        // check throws an IllegalStateException carrying the server's msg, or 上传失败 when there is
        // none, so the caller sees a refusal as an exception.
        check(response.isSuccess()) { response.msg ?: "上传失败" }
    }
}
