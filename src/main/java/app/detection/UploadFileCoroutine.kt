/*
 * Uploads one captured image and returns the server's data string, or null. It first checks that
 * the file exists, then compresses it with ImageCompressUtils and wraps the bytes as a multipart
 * "file" part typed image/jpeg. It then posts that part through ApiClient. Each stage is logged
 * through logCaptureStep, timed against startTimeMillis, so one capture's progress can be followed
 * by its id.
 */
package app.detection

import android.os.SystemClock
import android.util.Log
import network.ApiClient
import app.editor.ImageCompressUtils
import kotlinx.coroutines.CoroutineScope
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException

// Compresses the file, uploads it and returns the response data, or null on any failure.
class UploadFileCoroutine(
    val filePath: String,
    val captureId: Long?,
    val startTimeMillis: Long?,
    val completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> String? {

    override suspend fun invoke(scope: CoroutineScope): String? {
        // Any exception other than cancellation, including a failed network call, is logged below
        // and yields null rather than propagating.
        return try {
            val file = File(filePath)
            if (!file.exists()) {
                logCaptureStep(captureId, "upload file missing", startTimeMillis)
                return null
            }
            logCaptureStep(captureId, "upload encode start", startTimeMillis)
            // A null result from compression ends the upload with null, without any network call.
            val bytes = ImageCompressUtils.compressImageFile(file) ?: run {
                logCaptureStep(captureId, "upload encode FAILED", startTimeMillis)
                return null
            }
            logCaptureStep(
                captureId,
                "upload encode done ${ImageCompressUtils.formatSize(file.length())} -> ${ImageCompressUtils.formatSize(bytes.size.toLong())}",
                startTimeMillis
            )
            // The part's filename is built from the current wall-clock time, not from the name at
            // filePath.
            val multipart = MultipartBody.Part.createFormData(
                "file",
                "upload_${System.currentTimeMillis()}.jpg",
                bytes.toRequestBody("image/jpeg".toMediaTypeOrNull())
            )
            // The network time covers only the uploadFile call, separate from the total time since
            // startTimeMillis.
            val uploadStartMillis = SystemClock.elapsedRealtime()
            val body = ApiClient.service().uploadFile(multipart)
            logCaptureStep(captureId, "upload response network=${SystemClock.elapsedRealtime() - uploadStartMillis}ms success=${body.isSuccess()} msg=${body.msg}", startTimeMillis)
            // Data is returned only on success.
            if (body.isSuccess()) body.data else null
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine's cancellation still propagates instead of
            // becoming a null result.
            throw e
        } catch (e: Exception) {
            // Unlike logCaptureStep, errors are logged even when captureId or startTimeMillis is
            // null, showing "-" and omitting the time.
            Log.e("DetectionDetail", "CAPTURE id=${captureId ?: "-"} upload ERROR${startTimeMillis?.let { " t=${SystemClock.elapsedRealtime() - it}ms" } ?: ""}", e)
            null
        }
    }

    companion object {
        fun logCaptureStep(captureId: Long?, label: String, startTimeMillis: Long?) {
            // Nothing is logged unless both values are present. For example, captureId 7 with
            // start 1000 at elapsed time 1250 logs "CAPTURE id=7 <label> t=250ms".
            if (captureId != null && startTimeMillis != null) {
                val elapsed = SystemClock.elapsedRealtime() - startTimeMillis
                Log.d("DetectionDetail", "CAPTURE id=$captureId $label t=${elapsed}ms")
            }
        }
    }
}
