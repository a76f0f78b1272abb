@file:JvmName("OffsetCalls")

package app.detection

import androidx.compose.ui.geometry.Offset

/*
 * Offset arithmetic for ZoomGestureHandler.java. Java cannot name the members whose names Kotlin
 * mangles for the Offset value class (box-impl, plus-MK-Hz9U, getZero-F1C5BW0), so the handler
 * calls these, which take and give boxed offsets.
 */

/** The zero offset, boxed. */
fun zeroOffset(): Any = Offset.Zero

/** [a] plus [b], both boxed offsets. */
fun plusOffset(a: Any, b: Any): Any = (a as Offset) + (b as Offset)
