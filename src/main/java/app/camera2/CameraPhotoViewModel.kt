package app.camera2

import android.content.Context
import android.widget.Toast
import androidx.camera.core.Camera
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.normedor.jcs.model.StandardPhotoItem
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/** View model of the camera page: the current slot, the photos taken here, the torch and the upload. */
class CameraPhotoViewModel : ViewModel() {
    /** Index of the current slot; [pageIndex] is the same value. */
    val photoCount: MutableIntState = mutableIntStateOf(0)
    val pageIndex: MutableIntState get() = photoCount

    /** Local files uploaded from this page, by slot index. */
    val capturedPaths: SnapshotStateMap<Int, String> = mutableStateMapOf()
    val loading: MutableState<Boolean> = mutableStateOf(false)
    val torchOn: MutableState<Boolean> = mutableStateOf(false)

    fun selectPhoto(index: Int) {
        photoCount.intValue = index
    }

    fun toggleTorch(camera: Camera?) {
        val bound = camera ?: return
        torchOn.value = !torchOn.value
        bound.cameraControl.enableTorch(torchOn.value)
    }

    /**
     * Uploads [file] into the slot of [item] of order [orderId]; a missing slot uploads nothing. An
     * upload is handed back to the list on [listEntry] under "captured_map" and "uploaded_url_map",
     * by photo id (CaptureContinuation kind 7).
     */
    suspend fun uploadPhoto(context: Context, orderId: String, item: StandardPhotoItem?, file: File, listEntry: SavedStateHandle?) {
        val photoId = item?.photoId ?: return
        val index = photoCount.intValue
        loading.value = true
        val text = try {
            val part = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("image/jpeg".toMediaType()))
            val response = ApiClient.getService().uploadAndSaveStandardPhoto(orderId.toLong(), photoId.toLong(), part)
            if (response.isSuccess()) {
                capturedPaths[index] = file.absolutePath
                listEntry?.handBack("captured_map", photoId, file.absolutePath)
                (response.data as? String)?.let { listEntry?.handBack("uploaded_url_map", photoId, it) }
                "上传成功"
            } else {
                response.msg ?: "上传失败"
            }
        } catch (e: Exception) {
            "上传失败"
        } finally {
            loading.value = false
        }
        withContext(Dispatchers.Main) { Toast.makeText(context, text, Toast.LENGTH_SHORT).show() }
    }

    private fun SavedStateHandle.handBack(key: String, photoId: Int, value: String) =
        set(key, HashMap(get<HashMap<Int, String>>(key).orEmpty()).apply { put(photoId, value) })
}
