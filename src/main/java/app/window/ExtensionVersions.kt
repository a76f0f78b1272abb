/*
 * Reads the window extensions vendor API level, turning a missing class, a stub or a broken
 * implementation into level 0.
 */
package app.window

import android.util.Log
import androidx.window.extensions.WindowExtensionsProvider

internal object ExtensionVersions {
    internal val TAG = ExtensionVersions::class.simpleName

    fun loadVendorApiLevel(): Int {
        try {
            return WindowExtensionsProvider.getWindowExtensions().vendorApiLevel
        } catch (e: NoClassDefFoundError) {
            // Failures are logged only in LOG verification mode and are silent otherwise.
            if (WindowConfig.verificationMode == ConfirmHandler.LOG) {
                Log.d(TAG, "Embedding extension version not found")
            }
        } catch (e: UnsupportedOperationException) {
            if (WindowConfig.verificationMode == ConfirmHandler.LOG) {
                Log.d(TAG, "Stub Extension")
            }
        } catch (e: NullPointerException) {
            if (WindowConfig.verificationMode == ConfirmHandler.LOG) {
                Log.d(TAG, "Error with Extension implementation")
            }
        }
        // Reached only after one of the three caught errors, so callers see 0.
        return 0
    }
}
