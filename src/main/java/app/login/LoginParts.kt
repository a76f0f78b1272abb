package app.login

import android.app.AlertDialog
import android.content.Context
import android.text.Html
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import theme.AppColors
import com.normedor.jcs.R

/** The back arrow of the login screen's top row. */
@Composable
fun backIcon() {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回", tint = AppColors.textColor)
}

/** Shows the bundled privacy policy in a dialog. */
fun openPrivacyAgreement(context: Context) {
    val html = context.resources.openRawResource(R.raw.privacy_policy).bufferedReader().use { it.readText() }
    AlertDialog.Builder(context)
        .setTitle("隐私协议")
        .setMessage(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT))
        .setPositiveButton("关闭", null)
        .show()
}
