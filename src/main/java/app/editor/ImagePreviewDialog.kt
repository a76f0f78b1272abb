/*
 * Shows a full-width dialog that previews one image loaded asynchronously through Coil. Zoom, pan,
 * loading, error and share/success state are held here and handed to ImagePreviewContent for
 * display. A blank model becomes null, which opens the dialog already in the error state and
 * starts no load. Two effects keep this state in step: one follows the painter's load state, and
 * the other reacts to changes of isSuccess.
 */
package app.editor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil.compose.rememberAsyncImagePainter

@Composable
fun ImagePreviewDialog(
    imageModel: String,
    name: String,
    adaptName: String,
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    val resolvedImageModel: String? = if (imageModel.isBlank()) null else imageModel

    val painter = rememberAsyncImagePainter(
        model = resolvedImageModel
    )

    // Keying on the model resets the loading and error flags whenever a different image is passed.
    // Loading starts true only when there is something to load.
    val isLoading = remember(resolvedImageModel) {
        mutableStateOf(resolvedImageModel != null)
    }
    val isError = remember(resolvedImageModel) {
        mutableStateOf(resolvedImageModel == null)
    }

    // Zoom and pan are keyed the same way, so a new image starts at scale 1 with no offset, while
    // isShared and isSuccess below keep their values.
    val scale = remember(resolvedImageModel) {
        mutableStateOf(1f)
    }

    val offset = remember(resolvedImageModel) {
        mutableStateOf(Offset.Zero)
    }

    val isShared = remember { mutableStateOf(false) }
    val isSuccess = remember { mutableStateOf<Boolean?>(null) }

    val state = painter.state

    // This effect restarts each time the painter's state object changes, syncing isLoading and
    // isError with the load progress.
    LaunchedEffect(state) {
        LoadStateSyncCoroutine(painter, isLoading, isError)(this)
    }

    LaunchedEffect(isSuccess.value) {
        ResetStateAfterDelay(isSuccess, 0)(this)
    }

    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        ImagePreviewContent(
            name,
            resolvedImageModel,
            painter,
            adaptName,
            scale,
            offset,
            isLoading,
            isError,
            scope,
            context,
            isShared,
            isSuccess,
            0
        )()
    }
}
