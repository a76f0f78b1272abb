package app.editor

/**
 * Value holder; equality, hashCode and copy cover all three fields.
 */
data class PlateState(
    val corners: List<androidx.compose.ui.geometry.Offset>,
    val confirmed: Boolean,
    val hasCommit: Boolean
)
