package mine

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The privacy policy page's top-bar parts (TopBarLambda kinds 7 and 8): its title and back arrow. */
object PrivacyPolicyLambdas {
    @JvmField val title: @Composable () -> Unit = { Text("隐私政策") }

    // "返回" is the icon's content description, read by accessibility services.
    @JvmField val icon: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回") }
}
