package app.webview

import android.content.Context
/* OUT(imports of the kinds left out):
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.view.ScaleGestureDetector
import androidx.compose.foundation.BasicTooltipKt
import androidx.compose.foundation.BasicTooltipState
import androidx.compose.foundation.border.BorderLogic
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionStateKt
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt
*/
import androidx.compose.material3.SnackbarHostState
/* OUT(imports of the kinds left out):
import androidx.compose.runtime.MutableFloatState
*/
import androidx.compose.runtime.MutableState
/* OUT(imports of the kinds left out):
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.lifecycle.LifecycleOwner
import app.order.AuditorListItemContent
import app.order.CleanupDisposable
import app.order.ItemActionCoroutine
import app.order.ListItemContentType
import app.camera.jobs.w1
import coil.compose.AsyncImagePainter
import coil.compose.UtilsKt
*/
import com.google.gson.JsonObject
/* OUT(imports of the kinds left out):
import com.normedor.jcs.model.StandardPhotoItem
import e1.MonthItem
import f1.ZoomScaleType
import f1.ZoomableImageView
import app.media.BucketItem
import app.media.GridConfig
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.CancellationException
*/
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import github.leavesczy.matisse.MediaType
import github.leavesczy.matisse.MediaType.ImageAndVideo as MatisseImageAndVideo
import github.leavesczy.matisse.MediaType.ImageOnly as MatisseImageOnly
import github.leavesczy.matisse.MediaType.VideoOnly as MatisseVideoOnly
import github.leavesczy.matisse.MediaResource as MediaThumbnail
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import android.graphics.Bitmap
import android.net.Uri
import androidx.navigation.NavController
import app.detection.DetectionDetailViewModel
import app.order.CleanupDisposable
import java.io.File
import java.io.FileOutputStream
import app.editor.ImageSource
import app.editor.PhotoPickerUtils
import app.editor.PickMode
import app.editor.TwoNodePair
import androidx.compose.foundation.lazy.LazyListScope
import app.order.AuditorListItemContent
import app.detection2.DetectionListViewModel
import app.camera2.PhotoUploadResult
import android.view.ScaleGestureDetector
import androidx.camera.core.Camera
import androidx.camera.view.PreviewView as ZoomableImageView
import androidx.camera.view.PreviewView.ScaleType as ZoomScaleType
import androidx.compose.runtime.MutableFloatState
import app.camera2.ZoomGestureListener
import app.detection.MeteringTouchListener
/* OUT(imports of the kinds left out):
import app.detection.DetectionDetailViewModel
import app.detection.MeteringTouchListener
import app.detection2.DetectionListViewModel
import app.camera2.PhotoUploadResult
import app.camera2.ZoomGestureListener
import app.navigation.RouteConfigurator
*/

/**
 * Several lambda bodies merged into one class; [kind] selects the body that [invoke] runs.
 */
class ActionLambda(
    val kind: Int,
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    @Suppress("UNUSED_PARAMETER") unused: Boolean
) : (Any?) -> Any? {

/* OUT(constructors of kinds 5 and 9, left out below):
    /**
     * Kind 5 stores the context in arg1, the scope in arg2 and the selection state in arg3, which
     * is the order branch 5 casts them in.
     */
    constructor(selectionState: TextFieldSelectionState, coroutineScope: CoroutineScope, context: Context) :
        this(5, context, coroutineScope, selectionState, false)

    /**
     * Kind 9 stores the context in arg1, the source in arg2 and the listener in arg3.
     */
    constructor(source: w1, listener: i0.x_2, context: Context) :
        this(9, context, source, listener, false)
*/

    /**
     * This constructor swaps its first two parameters, so "second" lands in arg1 and "first" in
     * arg2. Every branch below reads its values under that mapping, and reordering the arguments
     * here would misroute them.
     */
    constructor(second: Any?, first: Any?, third: Any?, kind: Int) :
        this(kind, first, second, third, false)

    /**
     * The expected type of p1 depends on kind, and a mismatch throws ClassCastException. Most
     * branches return Unit. Branch 9 returns null, 17 returns a disposable, 21 returns the created
     * view, and the delegating branches return whatever their target returns.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val coroutineScope = arg2 as CoroutineScope
                val context = arg1 as Context
                val snackbarHostState = arg3 as SnackbarHostState
                @Suppress("UNCHECKED_CAST")
                val jsonObj = p1 as JsonObject
                // The coroutine is launched and Unit is returned at once, without waiting for it.
                coroutineScope.launch(block = JsonActionCoroutine(context, jsonObj, snackbarHostState, null, 0))
                Unit
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val pdfUrls = arg2 as MutableState<Map<String, String>>
                @Suppress("UNCHECKED_CAST")
                val reportUrls = arg1 as MutableState<Map<String, String>>
                @Suppress("UNCHECKED_CAST")
                val hasUrls = arg3 as MutableState<Boolean>
                val jsonObj = p1 as JsonObject
                pdfUrls.value = mapOf(
                    "zh" to getJsonString(jsonObj, "zhPdfUrl"),
                    "en" to getJsonString(jsonObj, "enPdfUrl"),
                    "ru" to getJsonString(jsonObj, "ruPdfUrl"),
                    "ar" to getJsonString(jsonObj, "arPdfUrl")
                )
                reportUrls.value = mapOf(
                    "zh" to getJsonString(jsonObj, "zhReportUrl"),
                    "en" to getJsonString(jsonObj, "enReportUrl"),
                    "ru" to getJsonString(jsonObj, "ruReportUrl"),
                    "ar" to getJsonString(jsonObj, "arReportUrl")
                )
                // 任一语言存在非空链接即置为 true
                if (pdfUrls.value.values.any { it.isNotBlank() } ||
                    reportUrls.value.values.any { it.isNotBlank() }
                ) {
                    // This branch only ever sets the flag to true. A later payload whose links are
                    // all blank leaves an earlier true in place.
                    hasUrls.value = true
                }
                Unit
            }
/* OUT(kinds 2 to 5: lambda bodies of Compose foundation (BasicTooltip, TextFieldSelectionState) that nothing in the app creates):
            2 -> BasicTooltipKt.c(
                arg1 as String, arg2 as CoroutineScope, arg3 as BasicTooltipState,
                p1 as SemanticsPropertyReceiver
            )
            // The delegating branches pass arg2 before arg1, which matches the swapped order of
            // the four-argument constructor.
            3 -> TextFieldSelectionState.k(
                arg2 as kotlin.jvm.internal.b0_2,
                arg1 as TextFieldSelectionState,
                arg3 as kotlin.jvm.internal.b0_2,
                p1 as Offset
            )
            4 -> TextFieldSelectionStateKt.a(
                arg2 as za.a_2<*>,
                arg1 as TextFieldSelectionState,
                arg3 as za.a_2<*>,
                p1 as Offset
            )
            5 -> TextFieldSelectionState_androidKt.d(
                arg3 as TextFieldSelectionState,
                arg2 as CoroutineScope,
                arg1 as Context,
                p1 as TextContextMenuBuilderScope
            )
*/
            // The work-order dispatch sheet's auditor rows (WorkOrderScreen's AssignInspectorSheet).
            6 -> {
                val list = arg2 as List<*>
                val longArg = arg1 as Long?
                val lambda = arg3 as Function1<*, *>
                val scope = p1 as LazyListScope
                val keyLambda = androidx.compose.ui.text.font.a_2(19)
                // Lazy list keys must be unique, or Compose throws, so keyLambda has to give
                // distinct keys for distinct entries of list.
                scope.items(
                    list.size,
                    { index: Int -> keyLambda(list[index]) } as (Int) -> Any,
                ) { index -> AuditorListItemContent(list, longArg, lambda, 0)(this, index) }
                Unit
            }
/* OUT(kinds 7 to 14: lambda bodies of coil (7, 8), of a future's listener over app/camera/jobs/w1 (9), of the Matisse picker's grid and preview (10, 11) and of foundation's border (12, 13), which nothing in the app creates; kind 14: the same part as AreaPickerDialog's city column, which the app runs: equal (each lists the picked province's cities keyed by position, marks the picked one by id, and a tap picks that city and clears the district, kind 14 through AuditorListItemContent kind 2 and ItemActionRunner kind 0; only its tint, primary, differs from the accent that the dialog's three columns share); the first commit's AreaPickerDialog writes that column itself and nothing creates kind 14):
            7 -> UtilsKt.c(
                arg2 as Function1<*, *>,
                arg1 as Function1<*, *>,
                arg3 as Function1<*, *>,
                p1 as AsyncImagePainter.State
            )
            8 -> UtilsKt.b(
                arg2 as Painter, arg1 as Painter, arg3 as Painter,
                p1 as AsyncImagePainter.State
            )
            9 -> {
                val source = arg2 as w1
                val listener = arg3 as i0.x_2
                val ctx  = arg1 as Context
                // Returns null rather than Unit, so callers must accept a null result.
                source.e(listener, r0.d_2.a(ctx))
                null
            }
            10 -> {
                val card = arg2 as GridConfig
                val onCapture   = arg1 as za.a_2<*>
                val onImageClick = arg3 as Function1<*, *>
                val scope = p1 as LazyGridScope
                // The grid contains a capture tile only when showCapture is true. Lazy grid keys
                // must be unique, so no key produced for items may equal "CaptureItem".
                if (card.state.showCapture) {
                    scope.item(
                        key = "CaptureItem",
                        contentType = "CaptureItem",
                        content = composableLambdaInstance(
                            710550264, true,
                            ContentLambda(onCapture, 1)
                        )
                    )
                }
                val items = card.state.items
                val keyFactory = MonthItem(5)
                val typeFactory = MonthItem(6)
                scope.items(
                    items.size,
                    IndexedItemLambda(3, keyFactory, items),
                    null,
                    IndexedItemLambda(4, typeFactory, items),
                    composableLambdaInstance(
                        -1117249557, true,
                        AuditorListItemContent(items, card, onImageClick, 1)
                    )
                )
                Unit
            }
            11 -> {
                val scope          = arg2 as CoroutineScope
                @Suppress("UNCHECKED_CAST")
                val isPreviewVisible = arg1 as MutableState<Boolean>
                val previewProvider = arg3 as za.e_2<*, *, *>
                val item           = p1 as BucketItem
                // The preview is hidden synchronously, before the coroutine is launched, so the
                // dismissal does not wait for that coroutine to run.
                isPreviewVisible.setValue(java.lang.Boolean.FALSE)
                scope.launch(block = ItemActionCoroutine(previewProvider, item, null, 13))
                Unit
            }
            12 -> {
                @Suppress("UNCHECKED_CAST")
                val borderLogic = arg2 as BorderLogic
                val roundRect   = arg1 as RoundRect
                val dash        = arg3 as Brush
                @Suppress("UNCHECKED_CAST")
                val drawScope   = p1 as DrawScope
                BorderLogic.e(borderLogic, roundRect, dash, drawScope)
            }
            13 -> {
                @Suppress("UNCHECKED_CAST")
                val borderLogic = arg2 as BorderLogic
                val rect        = arg1 as Rect
                val dash        = arg3 as Brush
                @Suppress("UNCHECKED_CAST")
                val drawScope   = p1 as DrawScope
                BorderLogic.b(borderLogic, rect, dash, drawScope)
            }
            14 -> {
                val pathList = arg2 as List<*>
                val handler  = arg1 as MutableState<*>
                val root     = arg3  as MutableState<*>
                val scope    = p1 as LazyListScope
                // With a null key, items are keyed by position. Inserting or removing entries in
                // pathList shifts any remembered item state onto neighbouring rows.
                scope.items(pathList.size, null,
                    ListItemContentType(pathList, 4),
                    composableLambdaInstance(
                        802480018,
                        true,
                        AuditorListItemContent(pathList, handler, root, 2)
                    )
                )
                Unit
            }
*/
            15 -> {
                @Suppress("UNCHECKED_CAST")
                val ref          = arg2 as Ref.ObjectRef<PickMode>
                @Suppress("UNCHECKED_CAST")
                val onPdfSelect  = arg1 as Function1<Any?, *>
                @Suppress("UNCHECKED_CAST")
                val onPhotoSelect = arg3 as Function1<Any?, *>
                @Suppress("UNCHECKED_CAST")
                val thumbnails   = (p1 as List<MediaThumbnail>?) ?: emptyList()
                val uris = thumbnails.map { it.uri }
                when (ref.element.ordinal) {
                    0 -> onPdfSelect(uris.firstOrNull())
                    1 -> onPhotoSelect(uris)
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }
            16 -> {
                val ctx         = arg1 as Context
                @Suppress("UNCHECKED_CAST")
                val onResult    = arg2 as ActivityResultLauncher<PickVisualMediaRequest>
                val onMatisseResult = arg3 as TwoNodePair
                @Suppress("UNCHECKED_CAST")
                val imageSource = p1 as ImageSource
                // Both pickers follow the same ImageSource ordinal order: image, then video, then
                // both. A new ImageSource constant needs an entry in each when, or it throws
                // NoWhenBranchMatchedException.
                if (PhotoPickerUtils.isPhotoPickerAvailable(ctx)) {
                    Log.i("PhotoPicker", "使用系统 Photo Picker，单选 type=" + imageSource)
                    val mediaType: PickVisualMedia.VisualMediaType = when (imageSource.ordinal) {
                        0 -> PickVisualMedia.ImageOnly
                        1 -> PickVisualMedia.VideoOnly
                        2 -> PickVisualMedia.ImageAndVideo
                        else -> throw NoWhenBranchMatchedException()
                    }
                    onResult.launch(PhotoPickerUtils.buildRequest(mediaType, 0))
                } else {
                    Log.i("PhotoPicker", "Photo Picker 不可用，回退 Matisse，单选 type=" + imageSource)
                    val matisseArg: MediaType = when (imageSource.ordinal) {
                        0 -> MatisseImageOnly
                        1 -> MatisseVideoOnly
                        2 -> MatisseImageAndVideo
                        else -> throw NoWhenBranchMatchedException()
                    }
                    onMatisseResult.pick.invoke(matisseArg)
                }
                Unit
            }
            17 -> {
                val navController = arg2 as NavController
                val observer = androidx.core.view.p_2(
                    navController, arg1 as DetectionDetailViewModel, arg3 as MutableState<*>, 1
                )
                // With no current entry no observer is attached, but a disposable holding the
                // controller and observer is returned anyway.
                navController.currentBackStackEntry?.lifecycle?.addObserver(observer)
                CleanupDisposable(6, navController, observer)
            }
            18 -> {
                val vm  = arg2      as DetectionDetailViewModel
                val ctx = arg1 as Context
                val navController = arg3 as NavController
                val i   = p1       as Int
                // The selector is hidden before any lookup, so it closes even if the branch
                // returns early.
                vm.isExpanded.value = false

                val cappedUris = vm.photoNames
                val path: String

                // An index inside the image path list resolves to a file directly. Any other
                // index, negative included, is looked up among the in-memory bitmaps. When no
                // bitmap is found the branch returns before saving or navigating, but the selector
                // has already been hidden.
                if (i >= 0 && i < cappedUris.size) {
                    // 直接能拿到文件路径
                    path = cappedUris[i] as String
                } else {
                    // 底图（检测输入图）是内存 Bitmap，无文件路径，需先落盘再编辑
                    val bmp = (vm.visiblePhotos.value as List<*>).getOrNull(i) as Bitmap? ?: return Unit
                    // 编辑用副本（缓存目录，不在相册显示）
                    val outFile = File(ctx.cacheDir, "detection_edit_" + System.currentTimeMillis() + ".jpg")
                    // 压缩像素后关闭流：否则磁盘上可能仍是 0 字节/残缺文件
                    FileOutputStream(outFile).use { bmp.compress(Bitmap.CompressFormat.JPEG, 95, it) }
                    path = outFile.absolutePath
                }
                // The raw index p1 is stored before navigation, even when the path came from a
                // bitmap saved to cache. Each edit writes a new timestamped file, so earlier
                // copies stay in the cache directory.
                navController.currentBackStackEntry?.savedStateHandle?.set("edited_photo_index", p1)
                // Uri.encode also escapes '/', so "/data/a.jpg" becomes "%2Fdata%2Fa.jpg" and
                // remains a single route segment after "image_editor/".
                navController.navigate("image_editor/" + Uri.encode(path))
                Unit
            }
            // The detection list's item column (DetectionListScreen).
            19 -> {
                @Suppress("UNCHECKED_CAST")
                val vm = arg2 as DetectionListViewModel
                val nav = arg1 as NavController
                @Suppress("UNCHECKED_CAST")
                val titleText = arg3 as String
                @Suppress("UNCHECKED_CAST")
                val lazyScope = p1 as LazyListScope

                val detections = vm.detections.value as List<*>
                lazyScope.items(
                    detections.size,
                    null,
                ) { index ->
                    AuditorListItemContent(detections, nav, titleText, 3)(this, index)
                }
                Unit
            }
/* OUT(kind 20: a kotlinx.coroutines completion body over ob.* internals; nothing in the app creates it):
            20 -> {
                val state         = arg2  as ob.g0_2
                val continuation  = arg1  as ob.r_2
                @Suppress("UNCHECKED_CAST")
                val onFlowValue   = arg3  as RouteConfigurator
                @Suppress("UNCHECKED_CAST")
                val doneFlow      = p1    as Throwable?
                val result = Unit
                // Cancellation and other failures go to different calls on the continuation. On
                // success, the callback receives state.d() before the continuation is resumed with
                // Unit.
                if (doneFlow != null) {
                    if (doneFlow is CancellationException) {
                        continuation.u(doneFlow)
                    } else {
                        continuation.b0(doneFlow)
                    }
                } else {
                    onFlowValue.invoke(state.d())
                    continuation.O(result)
                }
                result
            }
*/
            // The camera page's preview view (CameraPhotoScreen's AndroidView factory).
            21 -> {
                @Suppress("UNCHECKED_CAST")
                val scaleRef    = arg2 as MutableState<Camera?>
                @Suppress("UNCHECKED_CAST")
                val offsetRef   = arg1 as MutableFloatState
                @Suppress("UNCHECKED_CAST")
                val viewHolder  = arg3 as MutableState<Any?>
                @Suppress("UNCHECKED_CAST")
                val ctx         = p1   as Context
                // The same detector and scale state are handed to the touch listener, so pinch
                // gestures on the view update scaleRef. The view is stored in viewHolder before it
                // is returned.
                val detector    = ScaleGestureDetector(ctx, ZoomGestureListener(scaleRef, offsetRef))
                val imageView   = ZoomableImageView(ctx)
                imageView.setScaleType(ZoomScaleType.FIT_CENTER)
                imageView.setOnTouchListener(MeteringTouchListener(imageView, detector, scaleRef))
                viewHolder.value = imageView
                imageView
            }
            // The standard photo preview's edit (StandardPhotoContent).
            22 -> {
                val state   = arg2 as PhotoUploadResult
                val navController = arg1 as NavController
                @Suppress("UNCHECKED_CAST")
                val pdfState = arg3 as MutableState<Any?>
                val i       = p1   as Int
                // The PDF state is cleared first, even when no photo exists at i or the photo has
                // no URL. Navigation happens only when both are present.
                pdfState.value = null
                val photo = state.photos().getOrNull(i)
                photo?.photoUrl?.let { url ->
                    navController.currentBackStackEntry?.savedStateHandle?.set("edited_photo_index", p1)
                    navController.navigate("image_editor/" + Uri.encode(url))
                }
                Unit
            }
/* OUT(else: a lifecycle observer body over v3.b_2 and c6.k, library internals nowhere in the tree; nothing in the app creates it):
            else -> {
                // Every kind outside 0 to 22 reaches this branch, so an unknown kind fails on
                // these casts rather than doing nothing. The empty ref is shared by the observer
                // and the final call.
                val owner = arg2 as LifecycleOwner
                val obj = arg1 as v3.b_2
                val fn = arg3 as Function1<*, *>
                val ref = Ref.ObjectRef<Any?>()
                val obs = androidx.core.view.p_2(obj, ref, fn, 2)
                owner.lifecycle.addObserver(obs)
                c6.k(owner, obs, ref, 1)
            }
*/
            // Kinds 0 and 1 (the H5 bridge's share and report links), 6 (the auditor rows), 15 and 16
            // (the photo picker), 17 (the editor's result back into the detection detail), 18 (the
            // detection photo preview's edit), 19 (the detection list's items), 21 (the camera page's
            // preview view) and 22 (the standard photo preview's edit) are in the build.
            else -> throw IllegalArgumentException("ActionLambda kind $kind")
        }
    }
}
