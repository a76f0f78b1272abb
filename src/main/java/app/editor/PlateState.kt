package app.editor

/**
 * Value holder; equality, hashCode and copy cover all three fields.
 */
data class PlateState(
    val corners: List<Any?>,
    val confirmed: Boolean,
    val hasCommit: Boolean
)
