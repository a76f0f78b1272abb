package l9

import android.app.AlertDialog
import android.content.DialogInterface
import com.normedor.jcs.MainActivity

/** Keeps the shown privacy dialog in MainActivity.privacyDialog. */
class PrivacyDialogShowListener(private val activity: MainActivity, private val dialog: AlertDialog) :
    DialogInterface.OnShowListener {
    override fun onShow(d: DialogInterface?) {
        activity.privacyDialog = dialog
    }
}

/** Clears MainActivity.privacyDialog once that dialog is gone. */
class PrivacyDialogDismissListener(private val activity: MainActivity, private val dialog: AlertDialog) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(d: DialogInterface?) {
        if (activity.privacyDialog === dialog) activity.privacyDialog = null
    }
}
