/*
 * Fetches a file off the main thread through ImageLoadTask and stores it in stateArg. It then runs
 * t_2 with that file and listArg on the IO dispatcher, and publishes listArg's size as the page
 * count. A failure becomes a message in errorState, and loadingState is cleared after success or
 * failure.
 */
package app.editor

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.t_2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.share.ImageLoadTask
import java.io.File

class EditorLoadTask(
    private val listArg: SnapshotStateList<*>,
    private val urlArg: String,
    private val contextArg: Context,
    private val stateArg: MutableState<File?>,
    private val countState: MutableIntState,
    private val errorState: MutableState<String>,
    private val loadingState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    // Launched by PdfLoadEffect.
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        try {
            val file = withContext(Dispatchers.IO) { ImageLoadTask(urlArg, contextArg).downloadPdf() }

            // A null file is reported as a download failure with the URL, and stateArg stays
            // unchanged.
            if (file == null) {
                errorState.value = "PDF 下载失败\nURL: " + urlArg
            } else {
                stateArg.value = file
                withContext(Dispatchers.IO, t_2(file, listArg, null, 12) as suspend CoroutineScope.() -> Unit)
                // Read only after the IO block returns, so the count matches what listArg holds at
                // that point.
                countState.intValue = listArg.size
            }
        } catch (e: CancellationException) {
            // Rethrown so cancellation propagates; this also skips clearing loadingState.
            throw e
        } catch (e: Exception) {
            errorState.value = "加载失败: " + e.message + "\nURL: " + urlArg
        }
        // Reached after the success path and after either error message, so the loading flag drops
        // in both cases.
        loadingState.value = false
    }
}
