package app.order

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.normedor.jcs.model.StandardPhotoItem
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import app.camera2.CameraPhotoViewModel
import app.detection.DetectionDetailViewModel
import app.detection.UploadFileCoroutine
import app.webview.CaptureContinuation
/* OUT(mode 2: navigation-compose's predictive-back body; nothing in the app creates it):
import app.filter.FilterHolder
import app.filter.FilterCollector
import app.chat.ChatSession
*/
import kotlin.coroutines.Continuation

/** Coroutine bodies for order, back-stack and photo actions; [mode] picks the one that runs. */
class OrderActionCoroutine private constructor(
    private val mode: Int,
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val thirdArg: Any?,
    private val fourthArg: Any?,
    private val fifthArg: Any?,
) : suspend (Any?) -> Unit {

    /**
     * Mode 5: context, uri, view model, photos and label fill slots one to five in order.
     */
    constructor(
        context: Context,
        uri: Uri,
        viewModel: CameraPhotoViewModel,
        photos: List<*>,
        label: String?,
    ) : this(5, context, uri, viewModel, photos, label)

    /**
     * Mode 0: the order number goes to the fifth slot, after the view model and callback.
     */
    constructor(
        orderId: Long,
        auditorId: Long,
        orderNumber: String?,
        viewModel: OrderViewModel,
        onComplete: () -> Unit,
    ) : this(0, orderId, auditorId, viewModel, onComplete, orderNumber)

    /**
     * The caller picks the mode. The first slot stays null, and primary, extra, state and
     * secondary fill slots two to five.
     */
    constructor(
        primary: Any?,
        secondary: Any?,
        extra: Any?,
        state: MutableState<Boolean>,
        completion: Continuation<*>?,
        mode: Int,
    ) : this(mode, null, primary, extra, state, secondary)

    /**
     * Mode 3: the local path goes last, and the list index sits in the fourth slot.
     */
    constructor(
        viewModel: DetectionDetailViewModel,
        localPath: String,
        bitmap: Bitmap,
        images: MutableList<String>,
        index: Int,
    ) : this(3, viewModel, bitmap, images, index, localPath)

    /**
     * Mode 1: the fallback message is shown when the failure carries no message of its own.
     */
    constructor(
        operation: suspend (Long) -> Result<Any?>,
        orderId: Long,
        viewModel: OrderViewModel,
        onComplete: () -> Any?,
        fallbackMessage: String?,
    ) : this(1, orderId, operation, viewModel, onComplete, fallbackMessage)

    override suspend fun invoke(input: Any?) {
        when (this.mode) {
            0 -> {
                val model = this.thirdArg as OrderViewModel
                val onComplete = this.fourthArg as Function0<Unit>
                val withId = OrderApi.reassignOrder(
                    this.firstArg as Long,
                    this.secondArg as Long,
                    this.fifthArg as String,
                )
                // A Result holds either a value or an exception, so only one of these two blocks
                // runs. Both clear the busy flag and call onComplete.
                if (withId.isSuccess) {
                    model.setActionInProgress(false)
                    onComplete.invoke()
                    model.auditor = null
                    // The auditor is cleared before the reload, which restarts at page 1 and cuts
                    // off any page load in flight.
                    model.refresh()
                }
                withId.exceptionOrNull()?.let { ex ->
                    model.setActionInProgress(false)
                    onComplete.invoke()
                    model.setErrorMessage(ex.message ?: "改派失败")
                }
                return Unit
            }
            1 -> {
                val model = this.thirdArg as OrderViewModel
                val onComplete = this.fourthArg as Function0<Unit>
                val op = this.secondArg as suspend (Long) -> Result<Boolean>
                val withId = op.invoke(this.firstArg as Long)
                if (withId.isSuccess) {
                    model.setActionInProgress(false)
                    onComplete.invoke()
                    model.refresh()
                }
                withId.exceptionOrNull()?.let { ex ->
                    model.setActionInProgress(false)
                    onComplete.invoke()
                    model.setErrorMessage(ex.message ?: this.fifthArg as String?)
                }
                return Unit
            }
            /* OUT(mode 2: navigation-compose's predictive-back body; nothing in the app creates it):
            2 -> {
                val coll = input as Flow<*>
                val filter = this.secondArg as FilterHolder
                val lastTimestamp = this.thirdArg as MutableFloatState
                val active = this.fourthArg as MutableState<Boolean>
                val pending = this.fifthArg as State<List<Any?>>
                var holdAnchor: ChatSession? = null
                // With at least two entries, the last two are prepared before collecting, and the
                // timestamp restarts from zero.
                if (pending.value.size > 1) {
                    lastTimestamp.floatValue = 0f
                    holdAnchor = pending.value.lastOrNull() as ChatSession?
                    filter.prepareEntry(holdAnchor!!)
                    val secondLast = pending.value[pending.value.size - 2] as ChatSession
                    filter.prepareEntry(secondLast)
                }
                try {
                    val innerCollector = FilterCollector(pending, active, lastTimestamp, 0)
                    coll.collect(innerCollector)
                    // The size is read again after collection rather than reusing the earlier
                    // check.
                    if (pending.value.size > 1) {
                        active.value = false
                        filter.popEntry(holdAnchor!!, false)
                    }
                } catch (ex: CancellationException) {
                    if (pending.value.size > 1) {
                        active.value = false
                    }
                }
                return Unit
            }
            */
            3 -> {
                val remark = this.firstArg as DetectionDetailViewModel
                val images = this.thirdArg as MutableList<String>
                val index = this.fourthArg as Int
                val localPath = this.fifthArg as String
                try {
                    val url = withContext(
                        Dispatchers.IO,
                        UploadFileCoroutine(localPath, null, null, null),
                    )
                    val uploaded = url as String?
                    if (uploaded != null) {
                        // A valid index replaces that image, and index == size appends. With 3
                        // images, index 3 appends and index 5 drops the URL.
                        if (index >= 0 && index < images.size) {
                            images[index] = uploaded
                        } else if (index == images.size) {
                            images.add(uploaded)
                        }
                    } else {
                        remark.setRemarkInput("编辑图上传失败，保存后可能仍显示旧图")
                    }
                } finally {
                    // This runs on success, failure and cancellation, so the camera is always
                    // closed.
                    remark.setCameraOpen(false)
                }
                return Unit
            }
            4 -> {
                val loading = this.secondArg as MutableState<Boolean>
                loading.value = true
                // The millisecond timestamp keeps file names distinct between saves.
                val filename = "detection_" + System.currentTimeMillis() + ".jpg"
                val success = this.fourthArg as MutableState<Boolean>
                val admin = this.fifthArg as Context
                val bitmap = this.thirdArg as Bitmap
                try {
                    val saved = withContext(
                        Dispatchers.IO,
                        CaptureContinuation(admin, bitmap, filename, 3),
                    )
                    success.value = saved as Boolean
                } finally {
                    loading.value = false
                }
                return Unit
            }
            /* PENDING(app/camera2/CameraPhotoViewModel.kt: uploadPhoto(id, path, label, flag), it holds only uploadPhoto(context, orderId, item, file); nothing in the app creates mode 5):
            else -> {
                val admin = this.firstArg as Context
                val dateMillis = this.secondArg as Uri
                val vm = this.thirdArg as CameraPhotoViewModel
                val local = this.fourthArg as List<Any?>
                val taxFile = this.fifthArg as String
                val withContext = withContext(
                    Dispatchers.IO,
                    CaptureContinuation(admin, "standard_photos", dateMillis, 2),
                )
                val file = withContext as File?
                if (file != null) {
                    val path = file.absolutePath
                    if (path != null) {
                        // The current photo count picks the entry. With no entry at that position,
                        // the count itself becomes the id, so 2 photos with count 2 upload with id
                        // 2.
                        val pos = vm.photoCount.intValue
                        val item = local.getOrNull(pos) as StandardPhotoItem?
                        vm.uploadPhoto(item?.photoId ?: pos, path, taxFile, false)
                    }
                }
                return Unit
            }
            */
        }
    }
}
