/*
 * Handles the two buttons of MainActivity's privacy dialog: declining dismisses the dialog and
 * finishes the activity, while the details button opens the bundled HTML policy through a chooser.
 */
package l9

import android.content.Intent
import android.net.Uri
import com.normedor.jcs.MainActivity
import com.normedor.jcs.R

/** 隐私协议弹窗按钮：kind 0 不同意（关闭弹窗并退出），kind 1 查看详情（打开隐私政策页面）。 */
class PrivacyButtonAction(private val activity: MainActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 0) {
            activity.privacyDialog?.dismiss()
            activity.finish()
        } else {
            // Any kind other than 0 opens the raw resource by its android.resource URI.
            val page = Uri.parse("android.resource://${activity.packageName}/${R.raw.privacy_policy}")
            val view = Intent(Intent.ACTION_VIEW).setDataAndType(page, "text/html")
            activity.startActivity(Intent.createChooser(view, activity.getString(R.string.privacy_dialog_title)))
        }
    }
}
