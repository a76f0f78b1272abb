/*
 * Paints the annotation editor canvas back to front on each call: the base bitmap stretched to the
 * canvas, an optional overlay bitmap, the saved annotations, previews for freehand, arrow,
 * rectangle and crop gestures in progress, and last the Plate mask warped onto four corners. Every
 * input is a Compose state holder read at draw time, so the renderer keeps no state of its own and
 * shows the holders' current values on each draw. Which previews appear depends on the current
 * tool as well as on whether their points are set.
 */
package app.editor

import android.graphics.Bitmap
import android.graphics.Rect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import kotlin.math.pow

/**
 * Renderer di disegno per la tela Compose.
 * Gestisce il rendering della bitmap, delle annotazioni salvate, dei live feedback (tratto libero, freccia, rettangolo, ritaglio) e della maschera Plate.
 */
class AnnotationCanvasRenderer(
    private val bitmap: Bitmap,
    private val shapes: SnapshotStateList<Annotation>,
    private val color: Color,
    private val mosaicCount: MutableState<Int>,
    private val overlayBitmap: MutableState<Bitmap?>,
    private val freehandPoints: MutableState<List<Offset>>,
    private val startPoint: MutableState<Offset?>,
    private val endPoint: MutableState<Offset?>,
    private val tool: MutableState<EditTool>,
    private val selectionStart: MutableState<Offset?>,
    private val selectionEnd: MutableState<Offset?>,
    private val cropStart: MutableState<Offset?>,
    private val plateShape: MutableState<PlateState?>,
    private val maskBitmap: MutableState<Bitmap?>,
    private val handleRadius: Float
) : (DrawScope) -> Unit {

    /**
     * Because the renderer is itself a (DrawScope) -> Unit, it can be passed wherever a draw
     * lambda is expected, and each call repaints everything from scratch.
     */
    override fun invoke(drawScope: DrawScope) {
        // A null source rect takes the whole bitmap and scales it into a rect the size of the
        // canvas, with fractions truncated, so the image is stretched without keeping its aspect
        // ratio.
        drawScope.drawContext.canvas.nativeCanvas.drawBitmap(
            bitmap,
            null,
            Rect(0, 0, drawScope.size.width.toInt(), drawScope.size.height.toInt()),
            null
        )

        // Reading the mosaic count redraws the canvas after each mosaic.
        mosaicCount.value

        // Draw overlay bitmap if present
        if (overlayBitmap.value != null) {
            // The overlay gets the same full-canvas destination, so it covers exactly the area of
            // the base image.
            drawScope.drawContext.canvas.nativeCanvas.drawBitmap(
                overlayBitmap.value!!,
                null,
                Rect(0, 0, drawScope.size.width.toInt(), drawScope.size.height.toInt()),
                null
            )
        }

        // Draw existing shapes
        shapes.forEach { shape ->
            when (shape) {
                is PenStroke -> {
                    // A path needs a start point and at least one segment, so strokes with zero or
                    // one point draw nothing.
                    if (shape.points.size >= 2) {
                        val path = android.graphics.Path()
                        path.moveTo(shape.points[0].x, shape.points[0].y)
                        for (i in 1 until shape.points.size) {
                            path.lineTo(shape.points[i].x, shape.points[i].y)
                        }
                        // The fixed 4 px width and round caps and joins match the live freehand
                        // preview below, so a finished stroke looks the same as while it was
                        // drawn.
                        drawScope.drawContext.canvas.nativeCanvas.drawPath(
                            path, android.graphics.Paint().apply {
                                this.color = shape.color.toArgb()
                                this.strokeWidth = 4f
                                this.style = android.graphics.Paint.Style.STROKE
                                this.strokeCap = android.graphics.Paint.Cap.ROUND
                                this.strokeJoin = android.graphics.Paint.Join.ROUND
                                this.isAntiAlias = true
                            }
                        )
                    }
                }
                is RectOverlay -> {
                    drawScope.drawRect(
                        color = shape.color,
                        topLeft = shape.rect.topLeft,
                        size = shape.rect.size,
                        style = Stroke(width = 3f)
                    )
                }
                is BlurStroke -> {
                    // Non disegnato in questo passaggio
                }
                is TextOverlay -> {
                    // The text baseline sits at position.y, and the text takes the renderer's
                    // color rather than the shape's, at 48 px with fake bold.
                    drawScope.drawContext.canvas.nativeCanvas.drawText(
                        shape.text,
                        shape.position.x,
                        shape.position.y,
                        android.graphics.Paint().apply {
                            this.color = this@AnnotationCanvasRenderer.color.toArgb()
                            this.textSize = 48f
                            this.isAntiAlias = true
                            this.isFakeBoldText = true
                        }
                    )
                }
                is ArrowOverlay -> {
                    // The arrow's stored start, end and color are turned back into Compose Offset
                    // and Color values so it can share drawArrow with the live preview.
                    drawArrow(drawScope, Offset(shape.start), Offset(shape.end), Color(shape.color.toULong()))
                }
            }
        }

        // Freehand live path
        if (freehandPoints.value.size > 1) {
            // This uses the same more-than-one-point rule and paint settings as saved strokes, in
            // the current color.
            val path = android.graphics.Path()
            path.moveTo(freehandPoints.value[0].x, freehandPoints.value[0].y)
            for (i in 1 until freehandPoints.value.size) {
                path.lineTo(freehandPoints.value[i].x, freehandPoints.value[i].y)
            }
            drawScope.drawContext.canvas.nativeCanvas.drawPath(
                path, android.graphics.Paint().apply {
                    this.color = this@AnnotationCanvasRenderer.color.toArgb()
                    this.strokeWidth = 4f
                    this.style = android.graphics.Paint.Style.STROKE
                    this.strokeCap = android.graphics.Paint.Cap.ROUND
                    this.strokeJoin = android.graphics.Paint.Join.ROUND
                    this.isAntiAlias = true
                }
            )
        }

        // Arrow live preview
        if (startPoint.value != null && endPoint.value != null && tool.value == EditTool.Arrow) {
            // This is the straight-line distance between the press point and the current drag
            // point.
            val dist = kotlin.math.sqrt(
                (endPoint.value!!.x - startPoint.value!!.x).pow(2) +
                        (endPoint.value!!.y - startPoint.value!!.y).pow(2)
            )
            // Drags of 10 px or less show no arrow: for example, start (0,0) and end (6,8) give
            // exactly 10 and are skipped. Longer drags draw the arrow 70% opaque.
            if (dist > 10f) {
                drawArrow(drawScope, startPoint.value!!, endPoint.value!!, color.copy(alpha = 0.7f))
            }
        }

        // Rect selection preview
        if (selectionStart.value != null && selectionEnd.value != null && tool.value == EditTool.Rect) {
            // The corners are normalized so a drag in any direction gives a positive size: for
            // example, start (100,50) and end (40,80) give left 40, top 50, width 60 and height
            // 30.
            val left = minOf(selectionStart.value!!.x, selectionEnd.value!!.x)
            val top = minOf(selectionStart.value!!.y, selectionEnd.value!!.y)
            val width = maxOf(selectionStart.value!!.x, selectionEnd.value!!.x) - left
            val height = maxOf(selectionStart.value!!.y, selectionEnd.value!!.y) - top
            drawScope.drawRect(
                color = color,
                topLeft = Offset(left, top),
                size = Size(width, height),
                style = Stroke(width = 3f)
            )
        }

        // Crop preview
        if (cropStart.value != null && selectionEnd.value != null && tool.value == EditTool.Crop) {
            // The normalization is the same, but the anchor is cropStart while the moving corner
            // is the shared selectionEnd, so both the rect and crop gestures write to
            // selectionEnd.
            val left = minOf(cropStart.value!!.x, selectionEnd.value!!.x)
            val top = minOf(cropStart.value!!.y, selectionEnd.value!!.y)
            val width = maxOf(cropStart.value!!.x, selectionEnd.value!!.x) - left
            val height = maxOf(cropStart.value!!.y, selectionEnd.value!!.y) - top
            // A 30% translucent fill marks the crop area first, and a 2 px solid outline is then
            // drawn over its edge.
            drawScope.drawRect(
                color = color.copy(alpha = 0.3f),
                topLeft = Offset(left, top),
                size = Size(width, height)
            )
            drawScope.drawRect(
                color = color,
                topLeft = Offset(left, top),
                size = Size(width, height),
                style = Stroke(width = 2f)
            )
        }

        // Maschera Plate deformata sui quattro angoli, con maniglie durante la modifica
        plateShape.value?.let { state ->
            val corners = state.corners
            // Without a mask bitmap nothing for the plate is drawn, not even the corner handles.
            if (maskBitmap.value != null) {
                // Editing means the Plate tool is active and the plate is not yet confirmed. The
                // mask is then drawn at alpha 210 of 255 so the image beneath shows through, and
                // fully opaque once confirmed.
                val isEditing = tool.value == EditTool.Plate && !state.confirmed
                val maskAlpha = if (isEditing) 210 else 255
                ImageCompressUtils.drawWarpedBitmap(
                    drawScope.drawContext.canvas.nativeCanvas,
                    maskBitmap.value!!,
                    corners,
                    maskAlpha
                )
                
                if (isEditing) {
                    // Each corner gets a white disc with a 2 px black ring, which keeps the
                    // handles visible on both light and dark areas.
                    corners.forEachIndexed { i, p ->
                        drawScope.drawCircle(Color.White, handleRadius, p)
                        drawScope.drawCircle(Color.Black, handleRadius, p, style = Stroke(2f))
                    }
                    // The corners are joined in list order 0-1-2-3 and closed. The list must hold
                    // at least four points, in perimeter order, for the outline to follow the mask
                    // edge without crossing itself.
                    val poly = androidx.compose.ui.graphics.Path().apply {
                        moveTo(corners[0].x, corners[0].y)
                        lineTo(corners[1].x, corners[1].y)
                        lineTo(corners[2].x, corners[2].y)
                        lineTo(corners[3].x, corners[3].y)
                        close()
                    }
                    // The outline is 90% white, dashed 12 px on and 8 px off.
                    drawScope.drawPath(
                        poly,
                        Color.White.copy(alpha = 0.9f),
                        style = Stroke(
                            2f,
                            pathEffect = PathEffect.dashPathEffect(floatArrayOf(12f, 8f))
                        )
                    )
                }
            }
        }
    }
}
