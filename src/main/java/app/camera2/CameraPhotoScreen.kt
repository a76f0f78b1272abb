/*
 * Shows a full-screen CameraX preview for one order and fills a row of photo slots, one per pager
 * page, either by taking a picture or by picking one from the gallery. Camera binding waits for
 * both the CAMERA permission and the PreviewView, and until it finishes a black cover hides the
 * preview and all controls. The pager's current page is copied into the ViewModel's photoCount,
 * which drives the slot label and the gallery upload target, while the shutter reads the page
 * directly. Uploads go through the ViewModel, whose loading flag blocks the back button and the
 * previous/next labels. PhotoThumbCard draws each page, preferring a local file over the item's
 * URL.
 */
package app.camera2

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.view.ScaleGestureDetector
import android.view.WindowManager
import android.widget.Toast

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController

import app.common.LoadingOverlay
import app.common.rememberPhotoPicker
import app.factory.CameraViewModelFactory
import app.ui.roundedClip
import app.webview.ActionLambda

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.normedor.jcs.R
import com.normedor.jcs.model.StandardPhotoItem

import java.io.File

import kotlin.math.absoluteValue

import kotlinx.coroutines.launch

/**
 * 相机拍照页面
 * - 全屏底层：CameraX 实时取景（双指缩放）
 * - 左侧：水平 Pager 滑动选片
 * - 中间：当前项名称 + 取景框
 * - 右侧：相册、拍照、补光按钮
 */
@Composable
fun CameraPhotoScreen(
    orderId: String,
    initialCount: Int,
    existingPhotos: List<StandardPhotoItem>,
    navController: NavController
) {
    // This one context serves the ViewModel factory, the permission check, the camera provider,
    // both main-thread executors, the Toast and the cache directory for captured files.
    val context = LocalContext.current

    // The key ties the ViewModel to this order and starting page, so reopening the same pair in
    // the same store returns the existing instance instead of a fresh one.
    val viewModel: CameraPhotoViewModel = viewModel(
        key = "$orderId-$initialCount",
        factory = CameraViewModelFactory(context)
    )
    // photoCount is the ViewModel's index of the current slot; reading its intValue in composition
    // makes the label and the current item follow it.
    val photoCount = viewModel.photoCount
    // The safe cast gives null when the context is not an Activity, and then the keep-screen-on
    // effect below sets and clears nothing.
    val activity = context as? Activity
    // 拍照期间保持屏幕常亮
    DisposableEffect(Unit) {
        // The window is captured once, so onDispose clears the flag on the same window it was
        // added to.
        val window = activity?.window
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        onDispose {
            // Clearing on dispose stops the flag from outliving this screen once it leaves
            // composition.
            window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    // The camera use cases are bound to this owner, so CameraX starts and stops them with its
    // lifecycle.
    val lifecycleOwner = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()
    // The holder itself, not just the delegated value, is handed to ActionLambda so the view
    // factory can publish the PreviewView; that write changes cameraXView and restarts the binding
    // effect.
    val cameraXViewState = remember { mutableStateOf<PreviewView?>(null) }
    var cameraXView: PreviewView? by cameraXViewState
    var imageCapture: ImageCapture? by remember { mutableStateOf(null) }
    // As with the view, the holder is shared with ActionLambda so the gesture code sees the bound
    // camera, while the delegate below feeds the torch button.
    val cameraState = remember { mutableStateOf<Camera?>(null) }
    var camera: Camera? by cameraState
    // scale holds the zoom ratio, starting at 1x; it is shared with the view's gesture handling
    // and reapplied whenever the camera is bound.
    val scale = remember { mutableFloatStateOf(1f) }

    // 相机权限 / 预览就绪状态
    var hasCameraPermission by remember { mutableStateOf(false) }
    // Becomes true only inside the provider listener after binding succeeds; if permission is
    // denied it stays false and the opening-camera cover stays up.
    var ready by remember { mutableStateOf(false) }

    // 从相册选图后上传到当前项
    val photoPicker = rememberPhotoPicker { file ->
        scope.launch {
            // The slot is read from the ViewModel at pick time, so it is whatever page the pager
            // last reported; getOrNull gives null for an index past the list, and the handle is
            // null when there is no previous back-stack entry.
            viewModel.uploadPhoto(context, orderId, existingPhotos.getOrNull(viewModel.photoCount.intValue), file, navController.previousBackStackEntry?.savedStateHandle)
        }
    }

    // A denial leaves hasCameraPermission false, so the PreviewView is never created and binding
    // never starts.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        hasCameraPermission = granted
    }

    // Runs once when the screen enters composition: it sets the starting slot, then asks for the
    // permission only if it is not already granted, so no dialog appears on a return visit.
    LaunchedEffect(Unit) {
        // Seeds the ViewModel's slot with the requested page before any upload can read it.
        viewModel.selectPhoto(initialCount)
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            hasCameraPermission = true
        } else {
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    // 有权限且取景视图已创建后绑定 CameraX
    LaunchedEffect(hasCameraPermission, cameraXView) {
        // The local copy lets the null check below smart-cast and gives the listener a fixed
        // non-null view.
        val view = cameraXView
        if (!hasCameraPermission || view == null) return@LaunchedEffect
        // getInstance returns a future; the listener runs on the main executor because CameraX
        // binding must happen on the main thread.
        val providerFuture = ProcessCameraProvider.getInstance(context)
        providerFuture.addListener({
            val provider = providerFuture.get()
            val preview = Preview.Builder().build().also { it.setSurfaceProvider(view.surfaceProvider) }
            val capture = ImageCapture.Builder().build()
            // Unbinding first clears whatever this provider had bound before, so a rerun of the
            // effect binds just the new preview and capture pair.
            provider.unbindAll()
            val boundCamera = provider.bindToLifecycle(
                lifecycleOwner,
                CameraSelector.DEFAULT_BACK_CAMERA,
                preview,
                capture
            )
            // Reapplies the current zoom, so a 2.0 ratio set by pinching before a rebind comes
            // back as 2x instead of resetting to 1x.
            boundCamera.cameraControl.setZoomRatio(scale.floatValue)
            // Publishing the camera lets the gesture code and the torch button reach it; until
            // then both see null.
            camera = boundCamera
            // Once set, the shutter stops returning early.
            imageCapture = capture
            ready = true
        }, ContextCompat.getMainExecutor(context))
    }

    // The page count is read from existingPhotos.size. An empty list yields zero pages.
    val pagerState = rememberPagerState(initialPage = initialCount) { existingPhotos.size }
    // 同步当前页到 ViewModel
    LaunchedEffect(pagerState.currentPage) {
        // Keyed on currentPage, this reruns each time the pager's current page changes, including
        // mid-swipe once the page passes halfway, and writes that index into the ViewModel.
        viewModel.selectPhoto(pagerState.currentPage)
    }

    Box(modifier = Modifier.fillMaxSize()) {

        // ── 上传 loading
        LoadingOverlay("上传中...", viewModel.loading.value)


        // ── CameraX 实时取景（全屏，支持双指缩放）
        if (hasCameraPermission) {
            // Composed only after permission is granted; the factory runs once, which is when
            // cameraXViewState receives the PreviewView.
            AndroidView(
                // ActionLambda kind 21: a PreviewView fitted to the centre; a pinch zooms through
                // ZoomGestureListener, a one-finger touch focuses there (MeteringTouchListener).
                factory = ActionLambda(cameraState, scale, cameraXViewState, 21) as (Context) -> PreviewView,
                modifier = Modifier
                    .fillMaxSize()
            )
        }


        // ── 全屏 loading 遮罩（CameraX 预览未就绪时显示，盖住 AndroidView）
        if (!ready) {
            // Declared after the AndroidView, this black box draws on top of the preview until
            // binding completes.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(32.dp),
                        color = Color.White,
                    )
                    Spacer(Modifier.height(12.dp))
                    Text(
                        "正在开启相机...",
                        color = Color.White.copy(alpha = 0.7f),
                        fontSize = 13.sp
                    )
                }
            }
        }

        // Controls are composed only after binding, so the shutter and torch cannot be tapped
        // before imageCapture and camera are set.
        if (ready) {
            // ── 当前选中项信息
            val currentItem = existingPhotos.getOrNull(photoCount.intValue)
            // ── 返回按钮（悬浮）
            IconButton(
                onClick = {
                    if (!viewModel.loading.value) {
                        // Leaving is ignored while an upload is running.
                        navController.popBackStack()
                    }
                },
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .statusBarsPadding()
                    .size(48.dp)
            ) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = null,
                    tint = Color.White
                )
            }

            // ── 主体区域：Pager + 标签 + 操作按钮
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 0.dp, vertical = 20.dp)
            ) {

                // Three columns: a 200dp pager, a weighted frame area that takes the rest of the
                // width, and a 200dp button column.
                Row(
                    modifier = Modifier.fillMaxSize(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(
                        modifier = Modifier
                            .width(200.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // ── 水平 Pager：当前项竖向卡片，两侧露出前/后一项，2dp 间距
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(150.dp),

                            contentAlignment = Alignment.Center
                        ) {
                            // In the 200dp column, 50dp padding on each side leaves exactly 100dp,
                            // so one fixed 100dp page sits centred with neighbours peeking into
                            // the padding.
                            HorizontalPager(
                                state = pagerState,

                                modifier = Modifier.fillMaxSize(),
                                // contentPadding 露出两侧相邻页；pageSize=Fixed 让每页等宽
                                contentPadding = PaddingValues(horizontal = 50.dp),
                                pageSize = PageSize.Fixed(100.dp),
                                pageSpacing = 2.dp,
                            ) { page ->
                                val item = existingPhotos.getOrNull(page)
                                // 离当前页越远缩得越小
                                val pageOffset = ((pagerState.currentPage - page) +
                                        pagerState.currentPageOffsetFraction).absoluteValue.coerceIn(0f, 1f)
                                // pageOffset is clamped to 0..1, so scale runs from 1.0 down to
                                // 0.9; with current page 3 at fraction 0.25, page 4 gets
                                // |(3−4)+0.25| = 0.75 and scale 0.925.
                                val pageScale = 1f - 0.1f * pageOffset
                                // Passing the same factor for both axes keeps the card's
                                // proportions; capturedPaths is looked up by page to find a local
                                // file for that slot.
                                PhotoThumbCard(item, viewModel.capturedPaths[page], context, pageScale, pageScale)
                            }
                        }
                    }
                    Column(
                        modifier = Modifier.weight(1f),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Shows the name and a 1-based position from the ViewModel index, so index
                        // 0 of 5 items reads "(1/5)"; it updates once the page effect has written
                        // the new index.
                        Text(
                            text = "${currentItem?.photoName ?: ""}(${photoCount.intValue + 1}/${existingPhotos.size})",
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium

                        )
                        Spacer(Modifier.height(8.dp))

                        // weight(1f) gives the frame the height left under the label, then 15dp
                        // side padding and 95% fill shrink it before the 3dp white border is
                        // drawn.
                        Box(modifier = Modifier
                            .weight(1f)
                            .padding(horizontal = 15.dp, vertical = 0.dp)
                            .fillMaxSize(0.95f)
                            .border(
                                width = 3.dp,
                                color = Color.White,
                                shape = RoundedCornerShape(4.dp)
                            ),
                            contentAlignment = Alignment.BottomCenter){

                        Text(
                            text = "请保证拍摄主体在框内",
                            color = Color.White,
                            fontSize = 12.sp,
                            modifier = Modifier
                                .padding(bottom = 12.dp)
                        )
                    }}
                    // ── 相册 / 拍照 / 补光
                    Column(
                        modifier = Modifier.width(200.dp),
                        verticalArrangement = Arrangement.spacedBy(40.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The picked file goes through the photoPicker callback above, which
                        // uploads into the ViewModel's current slot.
                        IconButton(
                            onClick = { photoPicker.launch() },
                            modifier = Modifier.size(66.dp)
                        ) {
                            Icon(
                                imageVector = Icons.Filled.Add,
                                contentDescription = null,
                                tint = Color.White
                            )
                        }
                        // 拍照按钮：拍完上传并跳到下一项
                        Box(
                            modifier = Modifier
                                .size(66.dp)
                                .roundedClip(33.dp)
                                .background(Color.White)
                                .clickable {
                                    // Before binding there is no capture use case, and the tap
                                    // does nothing.
                                    val capture = imageCapture ?: return@clickable
                                    // The millisecond timestamp gives each shot its own file in
                                    // the app cache.
                                    val file = File(context.cacheDir, "photo_${System.currentTimeMillis()}.jpg")
                                    // The page is read when the button is tapped, so a swipe
                                    // before the file is saved does not change the target.
                                    val page = pagerState.currentPage
                                    // The callback runs on the main executor, so the Toast and the
                                    // coroutine launch happen on the main thread.
                                    capture.takePicture(
                                        ImageCapture.OutputFileOptions.Builder(file).build(),
                                        ContextCompat.getMainExecutor(context),
                                        object : ImageCapture.OnImageSavedCallback {
                                            override fun onImageSaved(
                                                outputFileResults: ImageCapture.OutputFileResults
                                            ) {
                                                // Inside one coroutine the scroll starts only after
                                                // uploadPhoto returns; the last page stays put, so
                                                // with 5 items a shot on page 4 does not move.
                                                scope.launch {
                                                    viewModel.uploadPhoto(context, orderId, existingPhotos.getOrNull(page), file, navController.previousBackStackEntry?.savedStateHandle)
                                                    if (page < existingPhotos.size - 1) {
                                                        pagerState.animateScrollToPage(page + 1)
                                                    }
                                                }
                                            }

                                            // On failure nothing is uploaded and the page does not
                                            // change; only a short message is shown.
                                            override fun onError(exception: ImageCaptureException) {
                                                Toast.makeText(context, "拍照失败", Toast.LENGTH_SHORT).show()
                                            }
                                        }
                                    )
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            Box(
                                modifier = Modifier
                                    .size(56.dp)
                                    .roundedClip(28.dp)
                                    .border(2.dp, Color.DarkGray, RoundedCornerShape(28.dp))
                            )
                        }
                        // The bound camera is passed in; toggleTorch decides what happens to it,
                        // and torchOn feeds the icon tint below.
                        IconButton(
                            onClick = { viewModel.toggleTorch(camera) },
                            modifier = Modifier.size(66.dp)
                        ) {
                            // Yellow when the ViewModel reports the torch on, white otherwise.
                            Icon(
                                imageVector = Icons.Filled.Star,
                                contentDescription = null,
                                tint = if (viewModel.torchOn.value) Color.Yellow else Color.White
                            )
                        }
                    }
                }

                // The two labels sit at start offsets 0dp and 160dp from the top-left, inside the
                // 200dp width of the pager column.
                Text(
                    text = "上一张",
                    color = Color.White,
                    fontSize = 12.sp,
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .statusBarsPadding()
                        .padding(start = 0.dp, top = 30.dp)
                        .clickable {
                            // Ignored during an upload and on the first page, so the scroll target
                            // never goes below 0.
                            if (!viewModel.loading.value && pagerState.currentPage > 0) {
                                scope.launch { pagerState.animateScrollToPage(pagerState.currentPage - 1) }
                            }
                        }
                )
                Text(
                    text = "下一张",
                    color = Color.White,
                    fontSize = 12.sp,
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .statusBarsPadding()
                        .padding(start = 160.dp, top = 30.dp)
                        .clickable {
                            // Ignored during an upload and on the last page, so with 5 items
                            // nothing happens on page 4.
                            if (!viewModel.loading.value && pagerState.currentPage < existingPhotos.size - 1) {
                                scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) }
                            }
                        }
                )
            }
        }
    }
}

// ─────────────────────────────────────────
// PhotoThumbCard
// ─────────────────────────────────────────

@Composable
fun PhotoThumbCard(
    item: StandardPhotoItem?,
    photoPath: String?,
    context: Context,
    verticalScale: Float,
    horizontalScale: Float,
) {
    // graphicsLayer scales only the drawing, so a shrunken neighbour keeps its 100dp slot and
    // pager spacing; the clip and white background come after it and shrink along with the card.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .graphicsLayer {
                scaleX = horizontalScale
                scaleY = verticalScale
            }
            .roundedClip(5.dp)
            .background(Color.White),
        contentAlignment = Alignment.Center
    ) {
        // 优先显示本地文件，fallback 到 URL
        val model: Any? = when {
            // A local path wins even when the item also has a URL; isNullOrEmpty treats null and
            // empty alike.
            !photoPath.isNullOrEmpty() -> File(photoPath)
            // item?.photoUrl is null when there is no item, so a missing item with no local file
            // falls through to the placeholder.
            !item?.photoUrl.isNullOrEmpty() -> item?.photoUrl
            else -> null
        }

        if (model != null) {
            // Coil loads either a File or a URL string here, crops it to fill the card and fades
            // it in.
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(model)
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            // 名称叠加在左上角
            Box(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(2.dp * 2)
                    .background(Color(0x99000000))
                    .padding(horizontal = 4.dp, vertical = 1.dp)
            ) {
                // The name badge appears only when there is an image; a null item shows an empty
                // badge.
                Text(
                    text = item?.photoName ?: "",
                    color = Color.White,
                    fontSize = 10.sp,
                    maxLines = 1
                )
            }
        } else {
            // 无图时显示「拍照」提示
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Color.Unspecified keeps the drawable's own colours instead of applying a tint.
                Icon(
                    painter = painterResource(R.drawable.ic_camera_placeholder),
                    contentDescription = "拍照",

                    modifier = Modifier.size(32.dp),
                    tint = Color.Unspecified
                )
                // The name sits under the placeholder, centred, and is empty when there is no
                // item.
                Text(
                    text = item?.photoName ?: "",
                    modifier = Modifier.padding(4.dp, 4.dp),
                    color = Color(0xFF797B86),
                    fontSize = 10.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    }

}
