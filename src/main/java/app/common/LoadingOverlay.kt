/*
 * Draws a blocking progress dialog, a white spinner with a caption on a rounded translucent black
 * panel, while visible is true.
 */
package app.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/** While [visible], a spinner with [text] above everything else; back and outside taps do not close it. */
@Composable
fun LoadingOverlay(text: String, visible: Boolean) {
    // Returning early takes the Dialog out of composition, which is the only way the overlay
    // closes. The caller hides it by passing false.
    if (!visible) return
    // Both dismiss flags are off and onDismissRequest does nothing, so neither back nor an outside
    // tap can close it.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    ) {
        Column(
            modifier = Modifier
                .background(Color(0xCC000000), RoundedCornerShape(8.dp))
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CircularProgressIndicator(modifier = Modifier.size(32.dp), color = Color.White)
            Text(text, color = Color.White, fontSize = 13.sp)
        }
    }
}
