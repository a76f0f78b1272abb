package app.webview

import android.content.Context
import android.net.Uri
import android.util.Log
import android.webkit.WebView
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import network.ApiClient
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/** Makes a recorded video fit the page's size limit, and uploads it. */
object VideoCompressor {

    /**
     * [input] itself when it fits [maxSize]; otherwise an H.264 copy at 720 pixels high, or null
     * when the transcode fails or its result still does not fit.
     */
    suspend fun compressVideo(context: Context, input: File, maxSize: Long): File? {
        if (input.length() <= maxSize) return input
        val output = File(context.cacheDir, "h5_video_small_${System.currentTimeMillis()}.mp4")
        return try {
            // Media3's Transformer runs on a thread with a Looper.
            withContext(Dispatchers.Main) { coroutineScope { VideoTranscodeTask(context, 2_000_000, 720, input, output)(this) } }
            output.takeIf { it.length() in 1..maxSize } ?: run { output.delete(); null }
        } catch (e: Exception) {
            Log.e("H5VideoRecorder", "compressVideo error", e)
            output.delete()
            null
        }
    }

    /** Uploads [file]; the address it is served at, or null. */
    suspend fun uploadVideo(file: File): String? {
        val part = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("video/mp4".toMediaTypeOrNull()))
        val response = ApiClient.apiService().uploadFile(part)
        return response.data?.takeIf { response.isSuccess && it.isNotBlank() }
    }
}

/**
 * The recording of openCameraVideo: its file (or a copy from [uri]), within [maxSize], uploaded,
 * and its address handed to the page ("" when any step failed). [processing] shows the overlay
 * until then.
 */
suspend fun runCameraVideoTask(
    context: Context,
    file: File?,
    uri: Uri,
    maxSize: Long,
    bridge: WebBridge,
    webView: WebView,
    snackbarHostState: SnackbarHostState,
    processing: MutableState<Boolean>
) {
    val url = try {
        withContext(Dispatchers.IO) {
            (CaptureContinuation(context, file, uri, 0)(this) as File?)
                ?.let { VideoCompressor.compressVideo(context, it, maxSize) }
                ?.let { VideoCompressor.uploadVideo(it) }
        }
    } catch (e: Exception) {
        Log.e("H5VideoRecorder", "runCameraVideoTask error", e)
        null
    }
    processing.value = false
    bridge.callReceiveCameraVideo(webView, url.orEmpty())
    if (url == null) snackbarHostState.showSnackbar("视频处理失败，请重试")
}
