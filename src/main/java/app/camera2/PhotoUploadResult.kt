package app.camera2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.normedor.jcs.model.StandardPhotoItem

/** View model of the standard photo list: the order's slots and the messages shown for them. */
class PhotoUploadResult : ViewModel() {
    /** The order whose slots are read; [taskId] is the same value. */
    var detectionId: Long = 0L
    var taskId: Long
        get() = detectionId
        set(value) { detectionId = value }

    val photosState: MutableState<List<StandardPhotoItem>> = mutableStateOf(emptyList())
    val photos: List<StandardPhotoItem> get() = photosState.value
    fun photos(): List<StandardPhotoItem> = photosState.value
    val loadingState: MutableState<Boolean> = mutableStateOf(false)

    /** A message to show once (also read as [message]). */
    val uploadState: MutableState<String?> = mutableStateOf(null)
    val message: MutableState<String?> get() = uploadState

    /** An error to show once (also read as [errorMessage]). */
    val errorState: MutableState<String?> = mutableStateOf(null)
    val errorMessage: MutableState<String?> get() = errorState
}
