package app.detection

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 加载留痕项第 [index] 张已上传照片，加入该项的本地照片 */
class TracePhotoLoader(val viewModel: DetectionDetailViewModel, val index: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val entry = viewModel.defectItems.firstOrNull { it.isTrace() } ?: return
        val url = entry.photoRemarks.getOrNull(index) ?: return
        val bitmap = withContext(Dispatchers.IO) { runCatching { ImageSrc.loadPhoto(url) }.getOrNull() } ?: return
        // The loaders run side by side: each photo goes after those of lower indices already in,
        // so the photos keep the order of their addresses and remarks.
        val at = entry.photoNames.count { entry.photoRemarks.indexOf(it) in 0 until index }
        entry.photos.add(at, bitmap)
        entry.photoNames.add(at, url)
        if (viewModel.getSelectedItem() === entry) viewModel.visiblePhotos.value = entry.photos.toList()
    }
}
