/*
 * Handles the result of one CameraX capture for DetectionDetailViewModel. On success it decodes
 * the saved file off the main thread, adds it to the photos, uploads it and records the returned
 * URL against that photo. The camera flag is cleared on every path.
 */
package app.detection

import android.content.Context
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/** 拍照写入 [file] 后：解码加入所选节点的照片，上传，上传地址记入该照片；相机随即可再拍 */
class CaptureCallback(
    val viewModel: DetectionDetailViewModel,
    val captureId: Long,
    val startTime: Long,
    val file: File,
    val context: Context,
) : ImageCapture.OnImageSavedCallback {
    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
        DetectionDetailViewModel.logCapture(captureId, startTime, "image saved")
        viewModel.viewModelScope.launch {
            try {
                // If the file cannot be decoded, the coroutine ends without adding or uploading
                // anything, and finally still clears the camera flag.
                val bitmap = withContext(Dispatchers.IO) { decodeFileSafelySuspend(file) } ?: return@launch
                // The size before addPhoto is the new photo's index for the remark update.
                val index = viewModel.photos.size
                viewModel.addPhoto(file.absolutePath, bitmap)
                viewModel.setCameraOpen(false)
                val url = withContext(Dispatchers.IO, UploadFileCoroutine(file.absolutePath, captureId, startTime, null))
                // A null URL means the upload failed. The photo stays in the list and only a
                // message is set.
                if (url != null) viewModel.updatePhotoRemark(index, file.absolutePath, url) else viewModel.setRemarkInput("照片上传失败")
            } finally {
                viewModel.setCameraOpen(false)
            }
        }
    }

    override fun onError(exception: ImageCaptureException) {
        viewModel.setCameraOpen(false)
        viewModel.setRemarkInput("拍照失败")
    }
}
