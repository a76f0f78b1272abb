package app.editor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.compose.ui.geometry.Offset
import kotlin.math.hypot
import kotlin.math.max

/**
 * Pixelates [target] along the path [points] (canvas units): every mosaic cell within [radius]
 * of the path takes the colour of the [source] pixel at the cell's centre. [scaleX]/[scaleY] map
 * canvas units to bitmap pixels; the cells are a third of the radius wide, at least 4 px.
 */
internal fun updateMosaicBitmap(source: Bitmap, target: Bitmap, points: List<Offset>, radius: Float, scaleX: Float, scaleY: Float) {
    val cell = max(4, (radius * scaleX / 3f).toInt())
    val r = radius * scaleX
    val canvas = Canvas(target)
    val paint = Paint()
    val done = HashSet<Long>()
    for (i in points.indices) {
        val a = points[i]
        val b = points[if (i + 1 < points.size) i + 1 else i]
        // Steps of half a cell along each segment, so no gap is left between points.
        val steps = max(1, (hypot((b.x - a.x) * scaleX, (b.y - a.y) * scaleY) / (cell / 2f)).toInt())
        for (s in 0..steps) {
            val x = (a.x + (b.x - a.x) * s / steps) * scaleX
            val y = (a.y + (b.y - a.y) * s / steps) * scaleY
            var cy = ((y - r) / cell).toInt().coerceAtLeast(0)
            while (cy * cell < y + r && cy * cell < source.height) {
                var cx = ((x - r) / cell).toInt().coerceAtLeast(0)
                while (cx * cell < x + r && cx * cell < source.width) {
                    val left = cx * cell
                    val top = cy * cell
                    if (hypot(left + cell / 2f - x, top + cell / 2f - y) <= r && done.add(cx.toLong() shl 32 or cy.toLong())) {
                        paint.color = source.getPixel(minOf(left + cell / 2, source.width - 1), minOf(top + cell / 2, source.height - 1))
                        canvas.drawRect(left.toFloat(), top.toFloat(), (left + cell).toFloat(), (top + cell).toFloat(), paint)
                    }
                    cx++
                }
                cy++
            }
        }
    }
}

/** Applies a blur stroke: each of its paths (lists of canvas points) is pixelated into [output]. */
internal fun applyMosaicPath(source: Bitmap, output: Bitmap, points: List<*>, radius: Float, scaleX: Float, scaleY: Float) {
    for (path in points) {
        @Suppress("UNCHECKED_CAST")
        updateMosaicBitmap(source, output, path as List<Offset>, radius, scaleX, scaleY)
    }
}
