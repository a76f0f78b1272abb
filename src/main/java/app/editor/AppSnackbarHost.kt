/*
 * Renders each snackbar of hostState as one full-width box showing only the message text, drawn in
 * the given background and content colors.
 */
package app.editor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.ClipUtil

@Composable
fun AppSnackbarHost(
    hostState: SnackbarHostState,
    modifier: Modifier = Modifier,
    background: Color = Color(0xFF1E2128),
    contentColor: Color = Color.White,
) {
    // Modifier order matters: the first padding comes before ClipUtil.clip and background, so it
    // leaves an unfilled outer margin, while the padding after background insets the text inside
    // the colored area; any action label in data is not drawn.
    androidx.compose.material3.SnackbarHost(hostState, modifier) { data ->

        Box(
            modifier = ClipUtil.clip(
                Modifier
                    .padding(horizontal = 16.dp, vertical = 12.dp)
                    .fillMaxWidth(),
                6
            )
                .background(background)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            contentAlignment = Alignment.TopStart
        ) {

                Text(
                    text = data.visuals.message,
                    fontSize = 12.sp,
                    color = contentColor
                )

        }
    }
}
