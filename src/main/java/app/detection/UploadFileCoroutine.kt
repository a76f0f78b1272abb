package app.detection

import android.os.SystemClock
import android.util.Log
import network.ApiClient
import app.editor.ImageCompressUtils
import com.normedor.jcs.model.BaseResponse
import coroutinecontext.Continuation
import coroutineimpl.SuspendLambda
import coroutineintrinsics.CoroutineSingletons
import ob.CoroutineScope
import functions.ComposeFunction2
import resultcheck.AppLogger
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import java.io.File

// Compresses the file, uploads it and returns the response data, or null on any failure.
class UploadFileCoroutine(
    val filePath: String,
    val captureId: Long?,
    val startTimeMillis: Long?,
    completion: Continuation<Unit>?
) : SuspendLambda(2, completion), ComposeFunction2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * Set by create, then cleared before the upload suspends.
     */
    var scope: CoroutineScope? = null
    var label = 0
    var uploadStartMillis = 0L

    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        val coro = UploadFileCoroutine(filePath, captureId, startTimeMillis, completion as Continuation<Unit>)
        coro.scope = value as CoroutineScope?
        return coro
    }

    override fun invoke(value: CoroutineScope, completion: Continuation<Unit>): Any? {
        return (create(value, completion) as UploadFileCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        // Only labels 0 and 1 exist. Any other value is rejected before the try.
        if (label != 0 && label != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Any exception, including a failed network call, is logged below and yields null rather
        // than propagating.
        return try {
            when (label) {
                0 -> {
                    AppLogger.throwOnFailure(result)
                    val file = File(filePath)
                    // A missing file returns null before any encoding or request.
                    if (!file.exists()) {
                        logCaptureStep(captureId, "upload file missing", startTimeMillis)
                        return null
                    }
                    logCaptureStep(captureId, "upload encode start", startTimeMillis)
                    // A null result from compression ends the upload with null.
                    val bytes = ImageCompressUtils.compressImageFile(file) ?: run {
                        logCaptureStep(captureId, "upload encode FAILED", startTimeMillis)
                        return null
                    }
                    logCaptureStep(
                        captureId,
                        "upload encode done ${ImageCompressUtils.formatSize(file.length())} -> ${ImageCompressUtils.formatSize(bytes.size.toLong())}",
                        startTimeMillis
                    )
                    // The form field is "file". The file name includes the current time in
                    // milliseconds, so it changes on each call.
                    val multipart = MultipartBody.Part.createFormData(
                        "file",
                        "upload_${System.currentTimeMillis()}.jpg",
                        bytes.toRequestBody("image/jpeg".toMediaTypeOrNull())
                    )
                    // Uses elapsedRealtime, which is not affected by wall-clock changes. For
                    // example, a start at 5000 and a response at 5850 logs network=850ms.
                    uploadStartMillis = SystemClock.elapsedRealtime()
                    scope = null
                    label = 1
                    val response = ApiClient.service().uploadFile(multipart, this)
                    if (response === suspended) return suspended
                    val body = response as BaseResponse
                    logCaptureStep(captureId, "upload response network=${SystemClock.elapsedRealtime() - uploadStartMillis}ms success=${body.isSuccess()} msg=${body.getMsg()}", startTimeMillis)
                    // Data is returned only on success and is read as a nullable String.
                    if (body.isSuccess()) body.getData() as String? else null
                }
                else -> {
                    AppLogger.throwOnFailure(result)
                    val response = result as BaseResponse
                    logCaptureStep(captureId, "upload response network=${SystemClock.elapsedRealtime() - uploadStartMillis}ms success=${response.isSuccess()} msg=${response.getMsg()}", startTimeMillis)
                    if (response.isSuccess()) response.getData() as String? else null
                }
            }
        } catch (e: Exception) {
            // A null captureId is logged as "-", and the t= suffix is omitted when there is no
            // start time.
            Log.e("DetectionDetail", "CAPTURE id=${captureId ?: "-"} upload ERROR${startTimeMillis?.let { " t=${SystemClock.elapsedRealtime() - it}ms" } ?: ""}", e)
            null
        }
    }

    companion object {
        /**
         * Logs only when both captureId and startTimeMillis are set. For example, a start at 12000
         * and a current time of 12450 logs t=450ms.
         */
        fun logCaptureStep(captureId: Long?, label: String, startTimeMillis: Long?) {
            if (captureId != null && startTimeMillis != null) {
                val elapsed = SystemClock.elapsedRealtime() - startTimeMillis
                Log.d("DetectionDetail", "CAPTURE id=$captureId $label t=${elapsed}ms")
            }
        }
    }
}
