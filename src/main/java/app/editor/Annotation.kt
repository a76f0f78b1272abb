package app.editor

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

/** One mark drawn over the edited image, in canvas coordinates. Colours come packed, as the Java callers pass them. */
abstract class Annotation

class PenStroke(private val colorValue: Long, val points: List<Offset>) : Annotation() {
    val color: Color get() = Color(colorValue.toULong())
}

class RectOverlay(val rect: Rect, private val colorValue: Long) : Annotation() {
    val color: Color get() = Color(colorValue.toULong())
}

class TextOverlay(private val positionValue: Long, private val colorValue: Long, val text: String) : Annotation() {
    val position: Offset get() = Offset(positionValue)
    val color: Color get() = Color(colorValue.toULong())
}

/** A cropped rectangle as fractions of the image, left/top/right/bottom. */
data class CropRect(val left: Float, val top: Float, val right: Float, val bottom: Float)

/** Draws an arrow from [start] to [end]: the shaft and two 35 px head lines at 30 degrees. */
internal fun drawArrow(scope: DrawScope, start: Offset, end: Offset, color: Color) {
    scope.drawLine(color, start, end, strokeWidth = 4f)
    val angle = atan2((end.y - start.y).toDouble(), (end.x - start.x).toDouble())
    val head = Math.toRadians(30.0)
    for (a in listOf(angle - head, angle + head)) {
        scope.drawLine(color, end, Offset(end.x - 35f * cos(a).toFloat(), end.y - 35f * sin(a).toFloat()), strokeWidth = 5f)
    }
}
