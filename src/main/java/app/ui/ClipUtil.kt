package app.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

object ClipUtil {
    /** Clips [modifier] to rounded corners of [radius] dp. */
    fun clip(modifier: Modifier, radius: Int): Modifier = modifier.clip(RoundedCornerShape(radius.dp))
}
