/*
 * Shows a full-screen splash image on white and calls onFinished once after durationMillis.
 */
package splash

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.normedor.jcs.R
import kotlinx.coroutines.delay

@Composable
fun SplashScreen(
    onFinished: () -> Unit,
    durationMillis: Long = 800L
) {
    // Keyed on Unit, the effect starts once on entering composition and ignores later changes to
    // durationMillis; leaving composition early cancels it, so onFinished is not called.
    LaunchedEffect(Unit) {
        delay(durationMillis)
        onFinished()
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        contentAlignment = Alignment.Center
    ) {
        // FillBounds stretches the image to the box without keeping its aspect ratio.
        Image(
            painter = painterResource(id = R.drawable.splash_bg_img),
            contentDescription = "启动页",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
    }
}
