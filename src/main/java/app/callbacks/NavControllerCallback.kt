package app.callbacks

import android.net.Uri
import androidx.navigation.NavHostController

/**
 * A click that navigates; [kind] 18 opens the privacy policy, 19 the report review page and any
 * other value the system settings page (both H5 pages in the h5_webview route).
 */
class NavControllerCallback(
    val navController: NavHostController,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            18 -> navController.navigate("privacy_policy")
            19 -> navController.navigate(
                "h5_webview/${Uri.encode("https://app-host.example/app/#/pages/company/reportReview")}/${Uri.encode("报告复核")}"
            )
            else -> navController.navigate(
                "h5_webview/${Uri.encode("https://app-host.example/app/#/pages/mine/setting")}/${Uri.encode("系统设置")}"
            )
        }
    }
}
