/*
 * Shows one pending message from a PhotoUploadResult in a snackbar and then clears it. Kind 0
 * reads errorState and any other kind reads uploadState.
 */
package app.camera2

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

class SnackbarMessageEffect(
    private val holder: PhotoUploadResult,
    private val snackbarHostState: SnackbarHostState,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                // A null value returns without showing anything. A non-null value that is not a
                // String throws on the cast.
                val error = holder.errorState.value as String?
                val message = error ?: return
                snackbarHostState.showSnackbar(message)
                // This runs only after showSnackbar returns, that is once the snackbar is
                // dismissed.
                holder.errorState.value = null
            }

            else -> {
                val message = holder.uploadState.value as String?
                val next = message ?: return
                snackbarHostState.showSnackbar(next)
                holder.uploadState.value = null
            }
        }
    }
}
