package shape

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

/** Shape helpers of the app's composables. */
object ShapeUtils {
    /** Clips [modifier] to corners of [radius] dp. */
    fun roundedCorners(modifier: Modifier, radius: Float): Modifier = modifier.clip(RoundedCornerShape(radius.dp))
}
