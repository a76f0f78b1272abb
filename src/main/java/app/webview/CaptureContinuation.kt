/*
 * Implements a suspend function object that takes a CoroutineScope and, based on kind, runs one
 * capture-related job: recovering a recorded video file, copying an album image into the cache,
 * saving a bitmap, launching per-index loads, firing a pending camera request, applying an editor
 * result, or merging saved capture maps into a PhotoUploadResult. Each branch casts the untyped
 * payload, extra and holder fields to the types it needs, so callers must pass matching objects or
 * invoke throws ClassCastException. The editor and map branches read results from the current back
 * stack entry's SavedStateHandle and remove the keys they consume.
 */
package app.webview

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.camera2.PhotoUploadResult
/* OUT(imports of the kinds left out):
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
*/
import androidx.lifecycle.viewModelScope
/* OUT(imports of the kinds left out):
import app.camera2.PhotoUploadResult
*/
import app.detection.CapturePipelineCoroutine
import app.detection.DetectionDetailViewModel
import app.detection.TracePhotoLoader
import app.editor.ImageCompressUtils
import app.order.CoroutineTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File

/**
 * 按 kind 分派的协程任务。
 * kind 说明：
 *   0  resolveVideoFile：取得录制的视频文件
 *   1  removeStale：处理已不再存在的条目
 *   2  copyAlbumImage：将相册图片拷贝到缓存目录
 *   3  保存 Bitmap
 *   4  launchTraceLoads：为列表的每个索引启动协程
 *   5  有待处理的拍照请求时，以保存的 Uri 启动
 *   6  applyEditedImage：应用编辑后的图片
 *   7  loadCaptureMaps：合并拍照与上传结果映射
 */
@Suppress("UNCHECKED_CAST")
class CaptureContinuation(
    @JvmField val payload: Any?,
    @JvmField val extra: Any?,
    @JvmField val holder: Any?,
    val kind: Int
) : suspend (CoroutineScope) -> Any? {

    /**
     * Stores context in holder, the slot the kind 0, 2 and 3 branches cast to Context; extra must
     * be Comparable, which both Uri and String satisfy.
     */
    constructor(context: Context, payload: Any?, extra: Comparable<*>?, kind: Int) :
        this(payload, extra, context, kind)

    /**
     * Puts the list in extra and the view model in holder, fixes kind to 4 and leaves payload
     * null.
     */
    constructor(items: List<*>, viewModel: DetectionDetailViewModel) :
        this(null, items, viewModel, 4)

    /**
     * Generic casts such as MutableState<Boolean> are unchecked, so a state holding the wrong
     * value type fails only when that value is used.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        0 -> resolveVideoFile(holder as Context, payload as File?, extra as Uri?)
/* OUT(kind 1, with the kinds below):
        1 -> {
            removeStale(
                payload as State<Set<b6.l>>,
                extra as c6.t_2,
                holder as SnapshotStateList<b6.l>
            )
            Unit
        }
*/
        2 -> copyAlbumImage(holder as Context, payload as String, extra as Uri)
        3 -> ImageCompressUtils.saveBitmapToGallery(holder as Context, payload as Bitmap, extra as String)
        4 -> {
            // Launching on the invoking scope makes each load a child of the coroutine running
            // this continuation.
            launchTraceLoads(scope, extra as List<*>, holder as DetectionDetailViewModel)
            Unit
        }
        5 -> {
            // The flag is cleared before launching, so a later run with the flag false does
            // nothing and the launcher fires at most once each time the flag is set.
            val capturePending = payload as MutableState<Boolean>
            if (capturePending.value) {
                capturePending.value = false
                val uri = extra as MutableState<Uri?>
                val inner = uri.value
                // With no saved Uri the flag is still cleared and nothing is launched.
                if (inner != null) {
                    (holder as ActivityResultLauncher<Uri>).launch(inner)
                }
            }
            Unit
        }
        6 -> {
            applyEditedImage(holder as MutableState<String?>, payload as NavController, extra as PhotoUploadResult)
            Unit
        }

        else -> {
            // Handles kind 7 and any kind not matched by the branches above.
            loadCaptureMaps(payload as NavHostController, extra as PhotoUploadResult, holder as String)
            Unit
        }
    }

    // kind 0：优先使用 EXTRA_OUTPUT 路径，否则从 cacheUri 拷贝
    private fun resolveVideoFile(context: Context, outputFile: File?, cacheUri: Uri?): File? {
        // A file that exists but is empty counts as unwritten, so length 0 falls through to the
        // copy path.
        if (outputFile != null && outputFile.exists() && outputFile.length() > 0) {
            return outputFile
        }
        // Removes the empty output file before the fallback; delete on a missing file only returns
        // false.
        outputFile?.delete()

        if (cacheUri == null) {
            Log.e("H5VideoRecorder", "resolveVideoFile: EXTRA_OUTPUT 为空且无返回 URI")
            return null
        }
        Log.d("H5VideoRecorder", "EXTRA_OUTPUT 未写入，回退拷贝相机返回 URI: $cacheUri")

        // The timestamp in the name keeps each fallback copy separate in the cache.
        val tmp = File(context.cacheDir, "h5_video_copy_${System.currentTimeMillis()}.mp4")
        return try {
            // A null stream returns null before tmp is created, because outputStream only runs
            // inside use.
            context.contentResolver.openInputStream(cacheUri)?.use { input ->
                tmp.outputStream().use { output -> input.copyTo(output) }
            } ?: return null
            // A zero-byte copy is deleted and reported as null, the same rule applied to
            // outputFile above.
            if (tmp.length() > 0) tmp else { tmp.delete(); null }
        } catch (e: Exception) {
            Log.e("H5VideoRecorder", "resolveVideoFile copy error", e)
            // Any failure while opening or copying deletes the partial copy.
            tmp.delete()
            null
        }
    }

/* OUT(the body of kind 1):
    // kind 1：对既不在 e 列表中、也不在 current 中的条目调用 b()
    private fun removeStale(
        snapshot: State<Set<b6.l>>,
        navigator: c6.t_2,
        current: SnapshotStateList<b6.l>
    ) {
        snapshot.value.forEach { entry ->
            if (entry !in (navigator.b().e.a.value as List<b6.l>) && entry !in current) {
                navigator.b().b(entry)
            }
        }
    }

*/
    // kind 2：将相册图片拷贝到私有缓存目录
    private fun copyAlbumImage(context: Context, cacheDirName: String, sourceUri: Uri): File? {
        // Every exception, including a failed directory or stream, yields null without logging.
        return try {
            // The mkdirs result is ignored; if the directory is missing, outputStream below throws
            // and the catch returns null.
            val targetDir = File(context.cacheDir, cacheDirName).apply { mkdirs() }
            val ext = ImageCompressUtils.getFileExtension(context, sourceUri)
            val target = File(targetDir, "album_${System.currentTimeMillis()}.$ext")
            // A null source stream returns null without creating target.
            context.contentResolver.openInputStream(sourceUri)?.use { input ->
                target.outputStream().use { output -> input.copyTo(output) }
            } ?: return null
            target
        } catch (e: Exception) {
            null
        }
    }

    // kind 4：为列表的每个索引启动一个协程
    private fun launchTraceLoads(
        scope: CoroutineScope,
        items: List<*>,
        vm: DetectionDetailViewModel
    ) {
        // Launches one load per index, not per element; an empty list launches nothing.
        for (index in items.indices) {
            scope.launch(block = TracePhotoLoader(vm, index))
        }
    }

    // kind 6：检测编辑后图片路径，更新 PhotoUploadResult
    private fun applyEditedImage(
        lastPathState: MutableState<String?>,
        navController: NavController,
        result: PhotoUploadResult
    ) {
        // Returns when there is no new editor result; otherwise takeEditedImage has already
        // removed the keys.
        val (editedPath, photoIndex) = takeEditedImage(navController, lastPathState) ?: return
        val uri = Uri.fromFile(File(editedPath))

        // Null when no index was saved or it is out of range, for example index 5 on a three-photo
        // list.
        val photoId = photoIndex?.let {
            result.photos.getOrNull(it)?.photoId
        }
        // Only the item at photoIndex gets the local file Uri as serverUrl; with no usable index
        // the list is reassigned with every item unchanged.
        result.photosState.value =
            result.photos.mapIndexed { i, item ->
                if (photoIndex != null && i == photoIndex) {
                    item.copy(serverUrl = uri.toString())
                } else {
                    item
                }
            }

        // The pipeline starts in the result's viewModelScope only when the index resolved to a
        // photo.
        if (photoId != null) {
            result.viewModelScope.launch(block = CapturePipelineCoroutine(photoId, editedPath, null, result))
        }
    }
    // kind 7：从 SavedStateHandle 加载拍照映射并合并 URL；没有映射且列表为空时按 id 加载
    private fun loadCaptureMaps(
        navController: NavHostController,
        result: PhotoUploadResult,
        stateUrl: String
    ) {
        // With no back stack entry both maps are null and control goes to the else branch.
        val savedStateHandle = navController.currentBackStackEntry?.savedStateHandle
        val capturedMap: Map<Int, String>? = savedStateHandle?.get<HashMap<Int, String>>("captured_map")
        val uploadedMap: Map<Int, String>? = savedStateHandle?.get<HashMap<Int, String>>("uploaded_url_map")

        // Either map alone is enough; a missing one is treated as empty.
        if (capturedMap != null || uploadedMap != null) {
            val cm = capturedMap ?: emptyMap()
            val um = uploadedMap ?: emptyMap()
            result.photosState.value =
                result.photos.map { item ->
                    val serverUrl = um[item.photoId]
                    val pathReady = cm[item.photoId]
                    // The uploaded URL beats the captured path, so um[3] = "u" and cm[3] = "p"
                    // give photo 3 serverUrl "u"; empty strings count as absent.
                    when {
                        !serverUrl.isNullOrEmpty() -> item.copy(serverUrl = serverUrl)
                        !pathReady.isNullOrEmpty() -> item.copy(serverUrl = pathReady)
                        else -> item
                    }
                }
            // Removing both keys after the merge stops a later run from applying the same maps
            // again.
            savedStateHandle?.remove<HashMap<Int, String>>("captured_map")
            savedStateHandle?.remove<HashMap<Int, String>>("uploaded_url_map")
        } else {
            // Loading by id happens only when there are no maps and the list is empty, so existing
            // photos are never reloaded here.
            if (result.photos.isEmpty()) {
                // A non-numeric stateUrl such as "abc" returns without loading, while "42" sets
                // taskId to 42 before CoroutineTask is launched.
                val capId = stateUrl.toLongOrNull() ?: return
                result.taskId = capId
                result.viewModelScope.launch(block = CoroutineTask(result))
            }
        }
    }
}

/**
 * The image editor's result on the current back stack entry: its path and the index of the photo
 * it edits, or null when there is none.
 */
internal fun takeEditedImage(navController: NavController, lastPathState: MutableState<String?>): Pair<String, Int?>? {
    // A missing back stack entry or a missing path yields null.
    val savedStateHandle = navController.currentBackStackEntry?.savedStateHandle ?: return null
    val editedPath = savedStateHandle.get<String>("edited_image_path") ?: return null
    // A path equal to the last applied one is ignored, and its keys stay in place.
    if (editedPath == lastPathState.value) return null

    val photoIndex = savedStateHandle.get<Int>("edited_photo_index")
    // The index is read before both keys are removed, so it is not lost.
    savedStateHandle.remove<String>("edited_image_path")
    savedStateHandle.remove<Int>("edited_photo_index")

    // Recording the path here is what makes the check above reject the same result next time.
    lastPathState.value = editedPath
    return editedPath to photoIndex
}
