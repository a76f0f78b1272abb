package androidx.core.view

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.detection.DetectionDetailViewModel
import app.detection.UploadFileCoroutine
import app.detection.decodeFileSafelySuspend
import app.webview.takeEditedImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The app's lifecycle observer that the shrinker moved into this package; [kind] picks its job.
 * Kind 1 (ActionLambda 17): when the detection detail resumes, the image editor's result
 * ("edited_image_path", for the photo at "edited_photo_index") replaces that photo, which is then
 * uploaded again.
 */
class p_2(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : LifecycleEventObserver {

    @Suppress("UNCHECKED_CAST")
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (kind != 1 || event != Lifecycle.Event.ON_RESUME) return
        val navController = first as NavController
        val vm = second as DetectionDetailViewModel
        val lastPath = third as MutableState<String?>
        val (path, index) = takeEditedImage(navController, lastPath) ?: return
        if (index == null || index !in vm.photos.indices) return
        vm.viewModelScope.launch {
            val bitmap = withContext(Dispatchers.IO) { decodeFileSafelySuspend(File(path)) } ?: return@launch
            vm.photos[index] = bitmap
            vm.photoNames[index] = path
            if (index < vm.photoRemarks.size) vm.photoRemarks[index] = ""
            vm.visiblePhotos.value = vm.photos.toList()
            val url = withContext(Dispatchers.IO, UploadFileCoroutine(path, null, null, null))
            if (url != null) vm.updatePhotoRemark(index, path, url)
        }
    }
}
