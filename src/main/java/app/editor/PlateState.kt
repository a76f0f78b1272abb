package app.editor

import androidx.compose.ui.geometry.Rect

/**
 * Value holder; equality, hashCode and copy cover all three fields.
 */
data class PlateState(
    val corners: List<androidx.compose.ui.geometry.Offset>,
    val confirmed: Boolean,
    val hasCommit: Boolean
) {
    /** The rectangle around the corners, where a tap finds the plate (StateSetter mode 15). */
    val bounds: Rect
        get() = Rect(corners.minOf { it.x }, corners.minOf { it.y }, corners.maxOf { it.x }, corners.maxOf { it.y })
}
