/*
 * Holds the Compose-observable state for one task item's defect screen, plus a three-level
 * selection over it: defect items, their groups and each group's details, tracked by indices where
 * -1 means none. The four photo-list getters resolve against that selection on every read. A trace
 * item routes to its own lists and any other item to the selected group's lists, so a caller must
 * select before adding or editing photos. loadDefectDetail and loadTracePhotos fill defectItems
 * from the API, then preloadAllPhotos fetches their URLs in the background.
 */
package app.detection

import android.graphics.Bitmap
import android.os.SystemClock
import android.util.Log

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.normedor.jcs.model.GetItemDefectMsgRequest
import com.normedor.jcs.model.TracePhotoQueryRequest

import androidx.camera.core.Camera
import androidx.camera.core.ImageCapture
import androidx.camera.view.CameraController
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.ApiClient

class DetectionDetailViewModel : ViewModel() {

    @JvmField

    val taskId = mutableStateOf("")
    @JvmField
    val itemNo = mutableStateOf("")
    @JvmField
    val itemName = mutableStateOf("")
    @JvmField
    val isMarked = mutableStateOf(false)
    val defectItems = mutableStateListOf<LogEntry>()

    /**
     * Selection path into defectItems, then groups, then details. selectItem resets the lower two
     * whenever the item changes.
     */
    val selectedItemIndex = mutableIntStateOf(-1)
    val selectedGroupIndex = mutableIntStateOf(-1)
    val selectedDetailIndex = mutableIntStateOf(-1)

    // 当前选中节点的照片显示
    @JvmField
    val visiblePhotos = mutableStateOf<List<Bitmap>>(emptyList())

    val isReady = mutableStateOf(true)
    @JvmField
    val isSubmitting = mutableStateOf(false)

    val remarkInput = mutableStateOf<String?>(null)
    @JvmField
    val pendingRemark = mutableStateOf<RemarkData?>(null)
    val isDetailVisible = mutableStateOf(false)
    @JvmField
    val isEditing = mutableStateOf(false)

    @JvmField

    val isSaving = mutableStateOf(false)

    val zoomScale = mutableFloatStateOf(1f)

    @JvmField

    val isExpanded = mutableStateOf(false)
    @JvmField
    val pageIndex = mutableIntStateOf(0)

    @JvmField

    val isSelectingAll = mutableStateOf(false)

    @JvmField

    val columnCount = mutableIntStateOf(1)

    val isFlashOn = mutableStateOf(false)

    val isScanning = mutableStateOf(false)

    val isTraceMode = mutableStateOf(false)

    val isCameraOpen = mutableStateOf(false)

    /**
     * Plain properties rather than state, so assigning them never triggers recomposition.
     */
    var cameraController: CameraController? = null

    /** The bound capture use case the shutter takes pictures with. */
    var callbacks: ImageCapture? = null

    @JvmField

    var photoSaver: Camera? = null

    @JvmField

    var isActive = false

    /**
     * Every getter re-resolves the selection, so the four appends land in one owner's parallel
     * lists only while the selection stays put. One index then addresses a bitmap, its name and
     * its empty description and remark. With no item selected the appends go to throwaway lists
     * and visiblePhotos becomes empty.
     */
    fun addPhoto(status: String, note: Bitmap) {
        photos.add(note)
        photoNames.add(status)
        photoDescriptions.add("")
        photoRemarks.add("")
        // A copy is published, so later edits to the list show only after the next reassignment.
        visiblePhotos.value = photos.toList()
    }

    /**
     * Clears only the flag, not the index, and finds the detail through the current indices, so it
     * must run before any index changes.
     */
    fun deselectDetail() {
        if (selectedDetailIndex.intValue >= 0) {
            val lst = details.getOrNull(selectedDetailIndex.intValue)
            lst?.selected = false
        }
    }

    fun getSelectedItem(): LogEntry? =
        defectItems.getOrNull(selectedItemIndex.intValue)

    fun getSelectedGroup(): OrderDetailData? =
        groups.getOrNull(selectedGroupIndex.intValue)

    /**
     * Recomputed on every read; a -1 or out-of-range index yields an empty list.
     */
    val groups: List<OrderDetailData>
        get() = defectItems.getOrNull(selectedItemIndex.intValue)?.uploads ?: emptyList()

    val details: List<TimedItem>
        get() = groups.getOrNull(selectedGroupIndex.intValue)?.items ?: emptyList()

    /**
     * With no selected group, a new empty list is returned on each call, so writes through it are
     * discarded.
     */
    val photoNames: MutableList<String>
        get() {
            val selectedItem = getSelectedItem() ?: return mutableListOf()
            return if (selectedItem.isTrace()) {
                selectedItem.photoNames
            } else {
                getSelectedGroup()?.doneItems ?: mutableListOf()
            }
        }

    val photoDescriptions: MutableList<String>
        get() {
            val selectedItem = getSelectedItem() ?: return mutableListOf()
            return if (selectedItem.isTrace()) {
                selectedItem.photoDescriptions
            } else {
                getSelectedGroup()?.notes ?: mutableListOf()
            }
        }

    val photos: MutableList<Bitmap>
        get() {
            val selectedItem = getSelectedItem() ?: return mutableListOf()
            return if (selectedItem.isTrace()) {
                selectedItem.photos
            } else {
                getSelectedGroup()?.pendingItems ?: mutableListOf()
            }
        }

    /**
     * loadTracePhotos fills the trace entry's photoRemarks with photo URLs, and preloadAllPhotos
     * reads both these and group tags as URLs.
     */
    val photoRemarks: MutableList<String>
        get() {
            val selectedItem = getSelectedItem() ?: return mutableListOf()
            return if (selectedItem.isTrace()) {
                selectedItem.photoRemarks
            } else {
                getSelectedGroup()?.tags ?: mutableListOf()
            }
        }

    fun selectItem(index: Int) {
        // Reselecting the current item keeps its chosen group and detail.
        if (index == selectedItemIndex.intValue) return
        if (index < 0 || index >= defectItems.size) return
        
        // 取消上一个已选的子项
        deselectDetail()
        
        selectedItemIndex.intValue = index
        selectedGroupIndex.intValue = -1
        selectedDetailIndex.intValue = -1

        // 根据item类型决定显示
        val item = defectItems[index]
        // A trace item shows its own bitmaps and opens the panel at once; a defect item waits for
        // a group and detail.
        if (item.isTrace()) {
            // 留痕项显示本地照片
            visiblePhotos.value = item.photos.toList()
            setDetailVisible(true)
        } else {
            visiblePhotos.value = emptyList()
            setDetailVisible(false)
        }
    }

    /**
     * Tapping the selected group again collapses it. With nothing selected, index -1 matches -1
     * and lands here, which only resets to the same state.
     */
    fun selectGroup(index: Int) {
        if (index == selectedGroupIndex.intValue) {
            deselectDetail()
            selectedGroupIndex.intValue = -1
            selectedDetailIndex.intValue = -1
            setDetailVisible(false)
            return
        }
        if (index < 0 || index >= groups.size) return
        
        // 取消上一个已选的子项
        deselectDetail()
        
        selectedGroupIndex.intValue = index
        selectedDetailIndex.intValue = -1
        
        // 显示该细类的本地照片
        visiblePhotos.value = getSelectedGroup()?.pendingItems?.toList() ?: emptyList()
        setDetailVisible(false)
    }

    /**
     * Tapping the selected detail clears both selected and enabled. Switching to another goes
     * through deselectDetail, which clears only selected, so the earlier detail keeps enabled =
     * true.
     */
    fun toggleDetail(index: Int) {
        if (index < 0 || index >= details.size) return
        val detail = details[index]
        if (index == selectedDetailIndex.intValue) {
            // 取消选择
            detail.selected = false
            detail.enabled = false
            selectedDetailIndex.intValue = -1
            setDetailVisible(false)
        } else {
            // 取消上一个已选的子项
            deselectDetail()
            
            // 选择该子项
            selectedDetailIndex.intValue = index
            detail.selected = true
            detail.enabled = true
            // 显示该细类的本地照片
            visiblePhotos.value = getSelectedGroup()?.pendingItems?.toList() ?: emptyList()
            setDetailVisible(true)
        }
    }

    /** 从服务端获取该项的缺陷说明与分组照片 */
    suspend fun loadDefectDetail(itemIndex: Int) {
        val item = defectItems.getOrNull(itemIndex) ?: return
        val noteId = item.index ?: return
        // taskId.toLong() throws on an empty or non-numeric id. The failure is logged and the
        // call returns. A non-numeric itemNo is sent as 0.
        try {
            val resp = ApiClient.getApiService().getItemDefectMsg(
                GetItemDefectMsgRequest(
                    orderId = taskId.value.toLong(),
                    itemId = itemNo.value.toIntOrNull() ?: 0,
                    majorItemId = noteId
                )
            )
            // A non-success response leaves the item unchanged. On success uploads is cleared
            // first, so an exception partway through leaves it partly rebuilt.
            if (resp.isSuccess) {
                val data = resp.data ?: return
                item.logText = data.remark ?: ""
                item.uploads.clear()
                data.defectGroupVOS?.forEach { group ->
                    val detailItems = arrayListOf<TimedItem>()
                    group.list?.forEach { d ->
                        detailItems.add(TimedItem(d.id ?: 0L, d.defectName, d.isSelected == true))
                    }
                    // Evidence with no URL is dropped from both lists, so remarks stay in line
                    // with their photos.
                    val tagString = group.evidenceList?.mapNotNull { it.photoUrl } ?: emptyList()
                    // Example: evidence (a, null), (no URL, x), (b, y) gives tags [a, b] and
                    // remarks ["", y].
                    val remarkString = group.evidenceList?.filter { it.photoUrl != null }?.map { it.remark ?: "" } ?: emptyList()
                    val od = OrderDetailData(
                        group.defectFlag,
                        group.categoryName,
                        detailItems,
                        tagString.toMutableList(),
                        remarkString.toMutableList()
                    )
                    item.uploads.add(od)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("DetectionDetail", "loadDefectDetail: FAILED: ${e.message}")
        }
    }

    /** 加载留痕照片 */
    suspend fun loadTracePhotos() {
        try {
            val resp = ApiClient.getApiService().getTracePhotos(
                TracePhotoQueryRequest(
                    orderId = taskId.value.toLong(),
                    itemId = itemNo.value.toIntOrNull() ?: 0,
                )
            )
            // The request is made before this lookup, so without a trace item the response is
            // discarded.
            val traceIdx = defectItems.indexOfFirst { it.isTrace() }
            if (traceIdx < 0) return
            if (resp.isSuccess) {
                val data = resp.data ?: return
                val photos = data.photoList ?: emptyList()
                val urls = photos.mapNotNull { it.photoUrl }
                val remarks = photos.filter { it.photoUrl != null }.map { it.remark ?: "" }
                val errMsg = if (isMarked.value) "❗留痕" else "留痕"
                // The new entry replaces the old one through the observed state list, so any
                // bitmaps added to the old entry by addPhoto leave defectItems. The label keeps
                // isMarked as it was at this moment.
                val entry = LogEntry(PhotoKind.TRACE, null, errMsg)
                entry.photoRemarks.addAll(urls)
                entry.photoDescriptions.addAll(remarks)
                defectItems[traceIdx] = entry
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("DetectionDetail", "loadTracePhotos: FAILED: ${e.message}")
        }
    }

    /** 预加载所有照片（后台加载） */
    fun preloadAllPhotos() {
        Log.d("DetectionDetail", "preloadAllPhotos: loading old photos")
        // Reads the lists at call time, so it should follow both loads. Each URL gets its own IO
        // coroutine in viewModelScope, and one failed URL does not stop the rest.
        defectItems.firstOrNull { it.isTrace() }?.photoRemarks?.forEach { url ->
            viewModelScope.launch(Dispatchers.IO) {
                Log.d("DetectionDetail", "preloadAllPhotos: trace url=$url")
                try { ImageSrc.loadPhoto(url) } catch (e: Exception) { Log.e("DetectionDetail", "preloadAllPhotos: FAILED trace url=$url: ${e.message}") }
            }
        }
        // Covers every group of every non-trace item, not only the selected one.
        defectItems.forEach { item ->
            if (!item.isTrace()) item.uploads.forEach { group ->
                group.tags.forEach { url ->
                    viewModelScope.launch(Dispatchers.IO) {
                        Log.d("DetectionDetail", "preloadAllPhotos: defect url=$url")
                        try { ImageSrc.loadPhoto(url) } catch (e: Exception) { Log.e("DetectionDetail", "preloadAllPhotos: FAILED defect url=$url: ${e.message}") }
                    }
                }
            }
        }
    }

    fun setTraceMode(value: Boolean) {
        isTraceMode.value = value
    }

    fun setDetailVisible(value: Boolean) {
        isDetailVisible.value = value
    }

    fun setRemarkInput(value: String) {
        remarkInput.value = value
    }

    fun setCameraOpen(value: Boolean) {
        isCameraOpen.value = value
    }

    companion object {
        /**
         * t0 must come from SystemClock.elapsedRealtime. With t0 = 1000 and the clock at 1250, the
         * log reads t=250ms.
         */
        fun logCapture(id: Long, t0: Long, step: String) {
            Log.d("DetectionDetail", "CAPTURE id=$id $step t=${SystemClock.elapsedRealtime() - t0}ms")
        }
    }

    /** 文件名匹配时更新同一位置的值 */
    fun updatePhotoRemark(index: Int, fileName: String, status: String) {
        val names = photoNames
        // The index counts only if that position still holds fileName, which guards against the
        // lists having shifted since the index was taken.
        if (index >= 0 && index < names.size && names[index] == fileName) {
            val remarks = photoRemarks
            if (index >= 0 && index < remarks.size) {
                remarks[index] = status
            } else if (index == remarks.size) {
                remarks.add(status)
            }
            return
        }
    }

    /**
     * Plain String reads of the state values at call time.
     */
    val itemNum: String get() = itemNo.value
    val taskIdStr: String get() = taskId.value
}
