/*
 * Saves a loaded image off the main thread while flagging progress. It sets loadingState, runs
 * SaveBitmapCoroutine on Dispatchers.IO with the successful painter state and the context, stores
 * its result in resultState, and then clears loadingState.
 */
package app.editor

import android.content.Context
import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveImageCoroutine (
    private val loadingState: MutableState<Boolean>,
    private val successPainter: AsyncImagePainter.State.Success,
    private val context: Context,
    private val resultState: MutableState<Boolean?>,
) : suspend (Any?) -> Unit {
    /** The launched form of the preview's save (`ActionClickHandler` kind 3); the continuation slot is not used. */
    constructor(loadingState: MutableState<Boolean>, successPainter: AsyncImagePainter.State.Success, context: Context,
        resultState: MutableState<Boolean?>, completion: kotlin.coroutines.Continuation<*>?) : this(loadingState, successPainter, context, resultState)

    /**
     * The argument is ignored, so whatever scope a launcher passes leads to the same save.
     */
    override suspend fun invoke(scope: Any?) = invoke()

    suspend operator fun invoke() {
        loadingState.value = true
        resultState.value = withContext(Dispatchers.IO) {
            SaveBitmapCoroutine(
                successPainter = successPainter,
                context = context
            ).invoke()
        }
        loadingState.value = false
    }
}
