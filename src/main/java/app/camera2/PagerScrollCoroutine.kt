/*
 * Animates the pager to the page whose index equals the view model's photo count; being a suspend
 * lambda over a CoroutineScope, it can be handed straight to a launcher.
 */
package app.camera2

import androidx.compose.foundation.pager.PagerState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class PagerScrollCoroutine(private val pagerState: PagerState?, private val pageSource: CameraPhotoViewModel, completion: Continuation<Unit>?, private val scrollMode: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scrollToPage()

    suspend fun scrollToPage() {
        // Scroll to the page given by the photo count
        val newIndex = pageSource.photoCount.intValue
        // Nothing scrolls when no pager state was given.
        pagerState?.animateScrollToPage(newIndex)
    }
}
