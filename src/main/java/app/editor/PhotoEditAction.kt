/*
 * Implements the photo screens' click actions as one function object: the private constructor
 * stores untyped fields plus a branch number, and each public constructor fixes the branch and the
 * field types. On invoke, the branch casts the fields back to the types its constructor accepted,
 * so a field can mean different things per branch; in branch 1, for instance, context receives the
 * cropped bitmap. Branch 0 renders blur strokes, the plate logo and the overlay shapes onto a copy
 * of the photo, writes it as JPEG to the cache directory and hands the path to the previous
 * navigation entry. Branch 1 crops the bitmap to the selected rectangle and remaps a confirmed
 * plate quad into the cropped frame.
 */
package app.editor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint as AndroidPaint
import android.graphics.Path
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.IntSize
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import app.camera2.CameraPhotoViewModel
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.io.FileOutputStream
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.sin

/**
 * Click actions of the photo screens; [branch] selects which one runs:
 * 0 saves the edited photo, 1 applies the crop rectangle, 2 takes a photo.
 */
class PhotoEditAction private constructor(
    private val branch: Int,
    private val bitmap: Any?,
    private val context: Any?,
    private val state: Any?,
    private val shapes: Any?,
    private val editor: Any?,
    private val size: Any?,
    private val pagerState: Any?,
) : () -> Unit {
    /**
     * Save action: the photo, the shapes to draw, the controller used to navigate back, the plate
     * state, and two states that branch 0 reads as the canvas Size and an IntSize.
     */
    constructor(
        bitmap: Bitmap,
        context: Context,
        shapes: SnapshotStateList<*>,
        editor: NavController,
        state: MutableState<*>,
        size: MutableState<*>,
        pagerState: MutableState<*>,
    ) : this(0, bitmap, context, state, shapes, editor, size, pagerState)

    /**
     * Crop action. The parameter order differs from the field order: state holds the crop Rect,
     * size the plate state, pagerState the canvas size, context receives the cropped bitmap, and
     * shapes and editor are set to null after a crop.
     */
    constructor(
        bitmap: Bitmap,
        state: MutableState<*>,
        size: MutableState<*>,
        pagerState: MutableState<*>,
        context: MutableState<*>,
        shapes: MutableState<*>,
        editor: MutableState<*>,
    ) : this(1, bitmap, context, state, shapes, editor, size, pagerState)

    /**
     * Capture action, stored as branch 2, with the view model kept in the bitmap field and the
     * coroutine scope in size.
     */
    constructor(
        context: Context,
        state: MutableState<*>,
        bitmap: CameraPhotoViewModel,
        shapes: List<*>,
        editor: String,
        size: CoroutineScope,
        pagerState: PagerState,
    ) : this(2, bitmap, context, state, shapes, editor, size, pagerState)

    /**
     * Casts to concrete classes throw ClassCastException if a field holds another type; generic
     * arguments are not checked at the cast, so a wrong element type only fails where the value is
     * used.
     */
    override fun invoke() {
        when (branch) {
            0 -> @Suppress("UNCHECKED_CAST") run {
                val bitmap = bitmap as Bitmap
                val context = context as Context
                val shapes = shapes as SnapshotStateList<Annotation>
                val editor = editor as NavController
                val size = size as MutableState<Size>
                val pagerState = pagerState as MutableState<IntSize>
                val state = state as MutableState<PlateState?>
                // An unconfirmed plate is treated as confirmed for the saved image; the copy is
                // local and is not written back to state.
                val shape = state.value?.let { shape ->
                    if (shape.confirmed) shape else shape.copy(confirmed = true)
                }

                // One factor from the width ratio scales both x and y, so the canvas is taken to
                // keep the photo's aspect ratio. A 4000 px wide photo on a 1000 px wide canvas
                // gives 4, moving corner (100, 50) to (400, 200); a width of zero or less falls
                // back to 1.
                val scaleX = if (readSize(size).width <= 0f) 1f else bitmap.width / size.value.width
                val warpedCorners = shape?.corners?.map { corner ->
                    Offset(corner.x * scaleX, corner.y * scaleX)
                }
                // Longest edge of the plate quad sets the size of the logo bitmap
                val targetSize = warpedCorners
                    ?.let { corners ->
                        corners.indices.map { index ->
                            val next = corners[(index + 1) % 4]
                            // Indexes wrap modulo 4, so the corners are read as a closed quad: for
                            // (0,0), (300,0), (300,100), (0,100) the edges are 300, 100, 300, 100
                            // and targetSize is 300.
                            hypot((next.x - corners[index].x).toDouble(), (next.y - corners[index].y).toDouble())
                        }
                    }
                    ?.maxOrNull()
                    ?.toFloat()
                    ?: 0f
                // No logo is made when there is no plate or its longest edge is under one pixel,
                // and without a logo the plate is not drawn at all.
                val logoBitmap = warpedCorners
                    ?.takeUnless { targetSize < 1f }
                    ?.let { ImageCompressUtils.createLogoBitmap(context, targetSize.toInt()) }
                val safeClosedShape = shape?.takeIf { logoBitmap != null }
                // Same corner scaling as warpedCorners, but null whenever safeClosedShape is null,
                // so the draw guard below checks all three values together.
                val warpedCornersSafe = safeClosedShape?.corners?.map { corner ->
                    Offset(corner.x * scaleX, corner.y * scaleX)
                }

                // The millisecond timestamp gives each save its own file name unless two saves run
                // in the same millisecond.
                val file = File(context.cacheDir, "edited_${System.currentTimeMillis()}.jpg")
                val currentBoxSize = pagerState.value
                val canvasSize = size.value

                // Canvas needs a mutable bitmap, so drawing goes onto an ARGB_8888 copy, while the
                // original stays unchanged as the mosaic source.
                val outputBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
                val drawCanvas = Canvas(outputBitmap)
                val photoWidth = bitmap.width.toFloat()
                val photoHeight = bitmap.height.toFloat()
                // Shapes are stored in canvas coordinates; these per-axis factors map them to
                // photo pixels, while stroke widths and text size scale by newScaleX alone.
                val newScaleX = photoWidth / canvasSize.width
                val newScaleY = photoHeight / canvasSize.height

                // Blur strokes are applied first and read from the unedited bitmap, so the logo
                // and the shapes drawn afterwards are never blurred.
                shapes.forEach { shape ->
                    if (shape is BlurStroke && shape.points.isNotEmpty()) {
                        applyMosaicPath(
                            source = bitmap,
                            output = outputBitmap,
                            points = shape.points,
                            radius = shape.radius,
                            scaleX = newScaleX,
                            scaleY = newScaleY,
                        )
                    }
                }
                // The logo is warped onto the plate quad after blurring and before the overlays,
                // so any overlay lies on top of it.
                if (safeClosedShape != null && logoBitmap != null && warpedCornersSafe != null) {
                    ImageCompressUtils.drawWarpedBitmap(drawCanvas, logoBitmap, warpedCornersSafe, 255)
                }

                // The remaining shapes are drawn in list order, so later ones cover earlier ones;
                // blur strokes are skipped here because they were already applied.
                shapes.forEach { shape ->
                    when (shape) {
                        is PenStroke -> {
                            // One point cannot form a segment, so strokes with fewer than two
                            // points are not drawn.
                            if (shape.points.size >= 2) {
                                val linePaint = AndroidPaint().apply {
                                    color = shape.color.toArgb()
                                    // The on-screen width of 4 scales to photo pixels, for example
                                    // 16 px at a factor of 4.
                                    strokeWidth = 4f * newScaleX
                                    style = AndroidPaint.Style.STROKE
                                    strokeCap = AndroidPaint.Cap.ROUND
                                    strokeJoin = AndroidPaint.Join.ROUND
                                    isAntiAlias = true
                                }
                                val path = Path().apply {
                                    moveTo(shape.points[0].x * newScaleX, shape.points[0].y * newScaleY)
                                    for (index in 1 until shape.points.size) {
                                        lineTo(shape.points[index].x * newScaleX, shape.points[index].y * newScaleY)
                                    }
                                }
                                drawCanvas.drawPath(path, linePaint)
                            }
                        }
                        is RectOverlay -> {
                            val rectPaint = AndroidPaint().apply {
                                color = shape.color.toArgb()
                                strokeWidth = 3f * newScaleX
                                style = AndroidPaint.Style.STROKE
                                isAntiAlias = true
                            }
                            // The stored rect gives left, top, width and height, so right and
                            // bottom are derived before scaling.
                            drawCanvas.drawRect(
                                shape.rect.left * newScaleX,
                                shape.rect.top * newScaleY,
                                (shape.rect.left + shape.rect.width) * newScaleX,
                                (shape.rect.top + shape.rect.height) * newScaleY,
                                rectPaint,
                            )
                        }
                        is BlurStroke -> Unit
                        is TextOverlay -> {
                            val textPaint = AndroidPaint().apply {
                                color = shape.color.toArgb()
                                textSize = 48f * newScaleX
                                isAntiAlias = true
                                isFakeBoldText = true
                            }
                            // Android places the text's baseline at the given y, so the text sits
                            // above position and starts at its x.
                            drawCanvas.drawText(
                                shape.text,
                                shape.position.x * newScaleX,
                                shape.position.y * newScaleY,
                                textPaint,
                            )
                        }
                        is ArrowOverlay -> {
                            val start = Offset(shape.start)
                            val end = Offset(shape.end)
                            val arrowColor = Color(shape.color.toULong())
                            val arrowPaint = AndroidPaint().apply {
                                color = arrowColor.toArgb()
                                strokeWidth = 4f * newScaleX
                                style = AndroidPaint.Style.STROKE
                                strokeCap = AndroidPaint.Cap.ROUND
                                isAntiAlias = true
                            }
                            val endX = end.x * newScaleX
                            val endY = end.y * newScaleY
                            drawCanvas.drawLine(
                                start.x * newScaleX,
                                start.y * newScaleY,
                                endX,
                                endY,
                                arrowPaint,
                            )

                            // Shaft direction from start to end in radians, taken from the canvas
                            // coordinates.
                            val angle = atan2(
                                (end.y - start.y).toDouble(),
                                (end.x - start.x).toDouble(),
                            )
                            // Head lines are 35 canvas units long scaled to photo pixels, and the
                            // head paint is one pixel wider than the shaft.
                            val arrowLength = 35f * newScaleX
                            val arrowAngle = Math.toRadians(30.0)
                            val headPaint = AndroidPaint().apply {
                                color = arrowColor.toArgb()
                                strokeWidth = 4f * newScaleX + 1f
                                style = AndroidPaint.Style.STROKE
                                strokeCap = AndroidPaint.Cap.ROUND
                                isAntiAlias = true
                            }
                            // Each head line runs back from the tip at 30 degrees either side of
                            // the shaft; for a rightward arrow (angle 0) at factor 1 the two ends
                            // are about 30.3 px back from the tip and 17.5 px below and above it.
                            val leftX = endX - arrowLength * cos(angle - arrowAngle).toFloat()
                            val leftY = endY - arrowLength * sin(angle - arrowAngle).toFloat()
                            val rightX = endX - arrowLength * cos(angle + arrowAngle).toFloat()
                            val rightY = endY - arrowLength * sin(angle + arrowAngle).toFloat()
                            drawCanvas.drawLine(endX, endY, leftX, leftY, headPaint)
                            drawCanvas.drawLine(endX, endY, rightX, rightY, headPaint)
                        }
                    }
                }

                // use closes the stream even if compress throws; JPEG quality is 95 of 100.
                FileOutputStream(file).use { out ->
                    outputBitmap.compress(Bitmap.CompressFormat.JPEG, 95, out)
                }
                // The path has to be set on the previous entry before popping, because after
                // popBackStack the previous entry is a different one.
                editor.previousBackStackEntry?.savedStateHandle?.set("edited_image_path", file.absolutePath)
                editor.popBackStack()
                Unit
            }

            1 -> @Suppress("UNCHECKED_CAST") run {
                val bitmap = bitmap as Bitmap
                val state = state as MutableState<Rect?>
                val size = size as MutableState<PlateState?>
                val pagerState = pagerState as MutableState<Size>
                val context = context as MutableState<Bitmap?>
                val shapes = shapes as MutableState<Any?>
                val editor = editor as MutableState<Any?>

                // Nothing happens when no crop rectangle is selected.
                val rawRect = state.value
                if (rawRect != null) {
                    var shape = size.value
                    // Only a confirmed plate is remapped; the width check avoids dividing by zero
                    // for a zero-width rectangle.
                    if (shape != null && shape.confirmed && rawRect.right - rawRect.left != 0f) {
                        // Corners move into the cropped frame by subtracting the crop origin and
                        // scaling both axes by canvas width over crop width. With canvas width
                        // 1000 and a crop from x 200 to 700 the factor is 2, so corner (300, 250)
                        // with crop top 100 becomes (200, 300).
                        val scaleX = readSize(pagerState).width / (rawRect.right - rawRect.left)
                        shape = shape.copy(
                            corners = shape.corners.map { corner ->
                                Offset(
                                    x = (corner.x - rawRect.left) * scaleX,
                                    y = (corner.y - rawRect.top) * scaleX,
                                )
                            },
                        )
                    }
                    // An unconfirmed plate is stored back unchanged, still in the coordinates of
                    // the uncropped canvas.
                    size.value = shape

                    // Maps the crop rectangle to bitmap pixels: a 4000 x 3000 photo on a 1000 x
                    // 750 canvas gives 4 on both axes, so rect (200, 100, 700, 500) crops from
                    // (800, 400) with size 2000 x 1600.
                    val scaleX = bitmap.width / readSize(pagerState).width
                    val scaleY = bitmap.height / pagerState.value.height
                    // The start is kept at 0 or more and the size is cut to what remains of the
                    // bitmap, so the region passed to createBitmap stays inside the photo.
                    val startX = (rawRect.left * scaleX).toInt().coerceAtLeast(0)
                    val startY = (rawRect.top * scaleY).toInt().coerceAtLeast(0)
                    val cropWidth = ((rawRect.right - rawRect.left) * scaleX).toInt()
                        .coerceAtMost(bitmap.width - startX)
                    val cropHeight = ((rawRect.bottom - rawRect.top) * scaleY).toInt()
                        .coerceAtMost(bitmap.height - startY)

                    // A region that is empty or negative after clamping leaves the previous output
                    // bitmap in place, but the selection and the other two states are still
                    // cleared below.
                    if (cropWidth > 0 && cropHeight > 0) {
                        context.value = Bitmap.createBitmap(bitmap, startX, startY, cropWidth, cropHeight)
                    }
                    state.value = null
                    shapes.value = null
                    editor.value = null
                }
                Unit
            }

            else -> @Suppress("UNCHECKED_CAST") run {
                // These fields hold the third constructor's arguments under reused names, such as
                // the view model in bitmap and the coroutine scope in size.
                val context = context as Context
                val viewModel = bitmap as CameraPhotoViewModel
                val shapes = shapes as List<Any?>
                val editor = editor as String
                val size = size as CoroutineScope
                val pagerState = pagerState as PagerState
                /* PENDING(AdapterBuilder, the app's own saved-picture callback, nowhere in the tree; CameraController and FileOutputOptions stand for ImageCapture and its OutputFileOptions; nothing in the app creates kind 2):
                val cameraController = state as MutableState<CameraController?>
                */

                /* PENDING(AdapterBuilder, the app's own saved-picture callback, nowhere in the tree; CameraController and FileOutputOptions stand for ImageCapture and its OutputFileOptions; nothing in the app creates kind 2):
                cameraController.value?.let { cameraController ->
                    val photoDir = File(context.cacheDir, "standard_photos").apply { mkdirs() }
                    val outputFile = File(photoDir, "photo_${System.currentTimeMillis()}.jpg")
                    val outputOptions = FileOutputOptions(outputFile)
                    // The capture callback runs on the main thread.
                    val mainExecutor = ContextCompat.getMainExecutor(context)
                    cameraController.takePicture(
                        outputOptions,
                        mainExecutor,
                        AdapterBuilder(
                            viewModel = viewModel,
                            items = shapes,
                            outputFile = outputFile,
                            label = editor,
                            scope = size,
                            pagerState = pagerState,
                        ),
                    )
                }
                */
            }
        }
    }
}
