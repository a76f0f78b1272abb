package coil.decode

import android.app.AlertDialog
import android.content.Context
import app.webview.SettingsDialogListener

/** A click on the Mine tab that needs only a context; [kind] 4 offers the customer service line. */
class b_2(
    val context: Context,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            4 -> {
                val builder = AlertDialog.Builder(context)
                    .setTitle("联系客服")
                    .setMessage("客服电话：555-010-0100")
                    .setNegativeButton("取消", null)
                builder.setPositiveButton("拨打", SettingsDialogListener(context, 1))
                builder.show()
            }
        }
    }
}
