package app.forms

import androidx.compose.ui.graphics.Color

/** Colours of the form rows. */
object FormColors {
    val PlaceholderText = Color(0xFFBBBBBB)
}
