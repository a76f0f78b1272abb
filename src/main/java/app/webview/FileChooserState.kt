package app.webview

import android.net.Uri
import android.webkit.ValueCallback

/**
 * The page's open file chooser: its callback, answered once, and the number of the latest request
 * (a result for an older request is dropped).
 */
class FileChooserState {
    @JvmField var callback: ValueCallback<Array<Uri>>? = null
    @JvmField var requestCount: Int = 0
    val requestId: Int get() = requestCount
}
