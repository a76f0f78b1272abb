/*
 * Data class pairing a blur stroke's points with its radius, as an Annotation.
 */
package app.editor

data class BlurStroke(val points: List<*>, val radius: Float) : Annotation()
