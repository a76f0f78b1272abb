/*
 * Wraps the system photo picker for the editor. It checks whether the picker can run on the device
 * and builds requests with a media type, an item limit, the photos tab and, from API 35, the
 * accent color. It also sets up in composition the launchers a caller uses to pick one or many
 * items. Each launcher's callback is built from the caller's onResult. A remembered PickMode Ref
 * is shared by the Matisse launcher's result handler and both mode handlers.
 */
package app.editor

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.ext.SdkExtensions
import android.provider.MediaStore
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.b_2
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.contextmenu.j_2
import app.webview.ActionLambda
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.DefaultTab.PhotosTab as DefaultTab
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageAndVideo as DefaultMediaType
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.VisualMediaType as MediaType
import github.leavesczy.matisse.MatisseContract
import kotlin.jvm.internal.Ref
import theme.AppColors

object PhotoPickerUtils {

    /**
     * The mask keeps the 32-bit ARGB value as a non-negative Long. For example, opaque black is
     * -16777216 as an Int and becomes 4278190080 here instead of sign-extending.
     */
    val defaultColorArgb: Long = AppColors.accent.toArgb().toLong() and 0xFFFFFFFFL

    /**
     * True on API 33+, or on API 30+ when SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) is at least 2; otherwise true only if some
     * activity resolves the picker action.
     */
    fun isPhotoPickerAvailable(context: Context): Boolean {
        if (Build.VERSION.SDK_INT >= 33) return true
        if (Build.VERSION.SDK_INT >= 30 && SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2) return true

        // Fallback: check whether an activity handles the picker action
        val intent = Intent("androidx.activity.result.contract.action.PICK_IMAGES")
        // The result is true only when resolveActivity finds an activity for the intent.
        val resolved = context.packageManager.resolveActivity(intent, 1114112) != null
        return resolved
    }

    /**
     * Each remember is keyed, so its callbacks, handlers or holder are rebuilt only when onResult
     * or the listed launchers change.
     */
    @Composable
    fun rememberPhotoPicker(onResult: (List<Uri>) -> Unit): ToolHolder {
        val context = LocalContext.current

        // The four callbacks differ only in the integer passed to b_2 with onResult.
        val singleCallback = remember(onResult) { b_2(onResult, 1) }
        val singleLauncher = rememberLauncherForActivityResult(
            ActivityResultContracts.PickVisualMedia(), singleCallback
        )

        val galleryCallback = remember(onResult) { b_2(onResult, 2) }
        val galleryLauncher = rememberLauncherForActivityResult(
            ActivityResultContracts.PickMultipleVisualMedia(), galleryCallback
        )

        val singleModeCallback = remember(onResult) { b_2(onResult, 3) }
        val multiModeCallback = remember(onResult) { b_2(onResult, 4) }

        // Current pick mode, shared by the launcher callback and the mode handlers
        val launchMode = remember { Ref.ObjectRef<PickMode>().apply { element = PickMode.Single } }
        // The Ref is kept across compositions and starts in the Single mode.
        val multiLauncher = rememberLauncherForActivityResult(
            MatisseContract()
        ) { ActionLambda(launchMode, singleModeCallback, multiModeCallback, 15)(it) }

        // Both handlers share launchMode and multiLauncher and differ only in their last argument.
        // The pair is rebuilt only when multiLauncher changes.
        val launchers = remember(multiLauncher) {
            TwoNodePair(
                PickModeHandler(launchMode, multiLauncher, 0),
                PickModeHandler(launchMode, multiLauncher, 1)
            )
        }

        // context is captured when the holder is built but is not one of its keys.
        return remember(singleLauncher, galleryLauncher, launchers) {
            ToolHolder(
                ActionLambda(16, context, singleLauncher, launchers, false),
                j_2(context, galleryLauncher, launchers, 6)
            )
        }
    }

    /**
     * A maxItems of zero or less falls back to the device limit. For example, 0 on API 33 gives
     * getPickImagesMaxLimit(), while 5 gives 5 whatever the limit.
     */
    fun buildRequest(mediaType: MediaType, maxItems: Int): PickVisualMediaRequest {
        val appropriateLimit = if (Build.VERSION.SDK_INT >= 33 ||
            (Build.VERSION.SDK_INT >= 30 && SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2)
        ) {
            MediaStore.getPickImagesMaxLimit()
        } else {
            // Without picker support there is no limit to query, so the limit is left unbounded.
            Int.MAX_VALUE
        }

        val maxItemsAllowed = if (maxItems > 0) maxItems else appropriateLimit

        val hasColor = Build.VERSION.SDK_INT >= 35
        // accentColor stays 0L below API 35 and is then never passed to the builder.
        val accentColor = if (hasColor) defaultColorArgb else 0L

        val request = PickVisualMediaRequest.Builder()
        // This media type is replaced by the setMediaType(mediaType) call below, so the built
        // request carries mediaType.
        request.setMediaType(DefaultMediaType)
        // The limit is queried again here, its result is not used
        if (Build.VERSION.SDK_INT >= 33 ||
            (Build.VERSION.SDK_INT >= 30 && SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2)
        ) {
            MediaStore.getPickImagesMaxLimit()
        }
        request.setMediaType(mediaType)
        request.setMaxItems(maxItemsAllowed)
        // The picker opens on its photos tab.
        request.setDefaultTab(DefaultTab)
        // The builder marks the accent color as used once it is set, so only with hasColor.
        if (hasColor) request.setAccentColor(accentColor)
        return request.build()
    }
}
