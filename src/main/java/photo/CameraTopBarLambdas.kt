package photo

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The standard photo page's top-bar parts (TopBarLambda kinds 5 and 6): its title and back arrow. */
object CameraTopBarLambdas {
    @JvmField val title: @Composable () -> Unit = { Text("标准拍照") }

    @JvmField val icon: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回") }
}
