/*
 * Adapts SnackbarMessageLambda to the suspend (CoroutineScope) -> Unit shape that a coroutine
 * launch takes.
 */
package app.webview

import androidx.compose.material3.SnackbarHostState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Launched form of [SnackbarMessageLambda]: shows its notice [kind] (1: 没有可分享的内容). */
class SnackbarNoticeLambda(
    private val state: SnackbarHostState,
    private val completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Builds a new SnackbarMessageLambda on each call, with the same state and kind, and invokes
     * it.
     */
    override suspend fun invoke(scope: CoroutineScope) = SnackbarMessageLambda(state, kind)()
}
