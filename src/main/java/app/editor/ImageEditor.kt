/*
 * Hosts the image editor screen: it loads the photo, keeps the edit state as remembered Compose
 * state and passes it to the top-bar actions, the toolbar and the canvas content, which read and
 * change it. A local path is decoded during composition. An http or https address is fetched on
 * the IO dispatcher in an effect that runs again when the retry counter grows.
 */
package app.editor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import java.net.URL
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The measured size held by [state]; Java reads it packed as a long. */
@JvmName("readSize")
fun readSize(state: MutableState<Size>): Size = state.value

/**
 * The image editor (route image_editor/{imagePath}): the photo at [imagePath] on a canvas with the
 * crop, blur, text, pen, arrow, rectangle and plate tools, undo, and save, which writes the edited
 * JPEG and hands its path back to the previous entry.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ImageEditorScreen(imagePath: String, navController: NavController) {
    val context = LocalContext.current
    val density = LocalDensity.current
    val accent = Color.Red
    val barColor = Color(0xFF1E2128)
    // Only these two prefixes count as remote; any other string goes to decodeFileSafely as a file
    // path.
    val remote = imagePath.startsWith("http://") || imagePath.startsWith("https://")
    // Keyed on imagePath, so a new path starts over; a local file that fails to decode leaves the
    // bitmap null with loadFailed false, which shows an empty body and no retry button.
    val bitmapState = remember(imagePath) { mutableStateOf(if (remote) null else ImageCompressUtils.decodeFileSafely(imagePath)) }
    // Bumped by the retry button; as an effect key it starts a new download.
    val loadAttempt = remember(imagePath) { mutableStateOf(0) }
    val loadFailed = remember(imagePath) { mutableStateOf(false) }
    // From the photo lists the photo may be a server address; it is read off the main thread.
    if (remote) LaunchedEffect(imagePath, loadAttempt.value) {
        // Cleared first so the retry button hides while this attempt runs.
        loadFailed.value = false
        bitmapState.value = withContext(Dispatchers.IO) {
            // Any exception from opening or reading becomes null, as does data BitmapFactory
            // cannot decode; the stream is decoded at full size, with no sampling.
            runCatching { URL(imagePath).openStream().use { BitmapFactory.decodeStream(it) } }.getOrNull()
        }
        loadFailed.value = bitmapState.value == null
    }
    val tool = remember { mutableStateOf(EditTool.Pen) }
    // shapes keeps committed marks in drawing order and redo the undone ones; AnnotationStackUndo
    // moves the last mark from the first to the second.
    val shapes = remember { mutableStateListOf<Annotation>() }
    val redo = remember { mutableStateListOf<Annotation>() }
    val containerSize = remember { mutableStateOf(Size.Zero) }
    val canvasSize = remember { mutableStateOf(Size.Zero) }
    val cropStart = remember { mutableStateOf<Offset?>(null) }
    val dragEnd = remember { mutableStateOf<Offset?>(null) }
    val cropRect = remember { mutableStateOf<Rect?>(null) }
    val blurPath = remember { mutableStateListOf<Offset>() }
    // Held in a Ref.ObjectRef, so code given the holder can replace the whole list while the
    // remembered holder stays the same.
    val blurPaths = remember { Ref.ObjectRef<SnapshotStateList<List<Offset>>>().apply { element = mutableStateListOf() } }
    val mosaic = remember { mutableStateOf<Bitmap?>(null) }
    // Converted at first composition only; remember has no key, so a later density change does not
    // update it.
    val blurRadius = remember { mutableStateOf(with(density) { 16.dp.toPx() }) }
    val mosaicCount = remember { mutableStateOf(0) }
    val arrowStart = remember { mutableStateOf<Offset?>(null) }
    val arrowEnd = remember { mutableStateOf<Offset?>(null) }
    val penPath = remember { mutableStateOf<List<Offset>>(emptyList()) }
    val textAnchor = remember { mutableStateOf<Offset?>(null) }
    val textDialog = remember { mutableStateOf(false) }
    val rectStart = remember { mutableStateOf<Offset?>(null) }
    // ToolSelectionAction kind 1 clears these five plate states together: plate, handle, corners,
    // drag start and mask.
    val plate = remember { mutableStateOf<PlateState?>(null) }
    val plateHandle = remember { mutableStateOf(DragHandle.None) }
    val plateCorners = remember { mutableStateOf<List<Offset>?>(null) }
    val plateDragStart = remember { mutableStateOf<Offset?>(null) }
    val plateMask = remember { mutableStateOf<Bitmap?>(null) }
    val text = remember { mutableStateOf("") }
    val boxSize = remember { mutableStateOf(IntSize.Zero) }
    val canUndo = remember { mutableStateOf(false) }
    val cropSeed = remember { mutableStateOf<Any?>(null) }
    val viewScale = remember { mutableStateOf(1f) }
    val viewRotation = remember { mutableStateOf(0f) }
    val bitmap = bitmapState.value
    Scaffold(
        containerColor = Color.Black,
        topBar = {
            TopAppBar(
                title = TopBarContent(Color.White.value.toLong(), 1) as @Composable () -> Unit,
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }, content = TopBarContent(Color.White.value.toLong(), 0) as @Composable () -> Unit)
                },
                actions = {
                    if (bitmap != null) {
                        TopBarActions(bitmap, context, navController, shapes, plate, canvasSize, boxSize, Color.White)(this)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = barColor),
            )
        },
        bottomBar = {
            Box(Modifier.background(barColor)) {
                // The toolbar takes these as Any? holders; the casts are unchecked, so only values
                // of each state's real type may be written through them.
                @Suppress("UNCHECKED_CAST")
                EditorToolbarContent(
                    accent, Color.White, context, density, tool, cropSeed,
                    cropRect as MutableState<Any?>, cropStart as MutableState<Any?>, dragEnd as MutableState<Any?>,
                    plate as MutableState<Any?>, plateMask as MutableState<Any?>, canvasSize as MutableState<Any?>,
                    shapes as SnapshotStateList<Any?>, redo as SnapshotStateList<Any?>, canUndo,
                )
            }
        },
    ) { padding ->
        if (bitmap == null) {
            // With no bitmap the body is an empty centred box, holding a retry button once
            // loadFailed is true.
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                if (loadFailed.value) {
                    // Shown only after a failed attempt, so the bump starts a fresh download
                    // rather than restarting one in progress.
                    TextButton(onClick = { loadAttempt.value++ }) {
                        Text("图片加载失败，点击重试", color = Color.White)
                    }
                }
            }
        } else {
            // The 10, 24 and 20 dp values are converted at the current density; the content is
            // returned as a function and called with the Scaffold padding.
            ImageEditorContent(
                containerSize, bitmap, with(density) { 10.dp.toPx() }, accent, canvasSize, tool, cropStart, dragEnd,
                cropRect, blurPath, blurPaths, shapes, redo, mosaic, blurRadius, mosaicCount, arrowStart, arrowEnd,
                penPath, textAnchor, textDialog, rectStart, plate, with(density) { 24.dp.toPx() }, plateHandle,
                plateCorners, plateDragStart, with(density) { 20.dp.toPx() }, plateMask, bitmapState, Color.White, text,
                viewScale, viewRotation,
            )(padding)
        }
    }
}
