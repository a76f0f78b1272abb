/*
 * Reads the painter's state once per call and sets both flags from that one reading. The suspend
 * CoroutineScope function type lets it run as a coroutine block.
 */
package app.editor

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter
import kotlinx.coroutines.CoroutineScope

/** Mirrors the painter's load state into the preview's loading and error flags. */
internal class LoadStateSyncCoroutine(
    private val painter: AsyncImagePainter,
    private val loading: MutableState<Boolean>,
    private val error: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // This is a snapshot read, not a watch, so later state changes need another call.
        val state = painter.state
        loading.value = state is AsyncImagePainter.State.Loading
        // Success and Empty leave both flags false.
        error.value = state is AsyncImagePainter.State.Error
    }
}
