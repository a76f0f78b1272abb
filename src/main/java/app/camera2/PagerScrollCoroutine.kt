package app.camera2

import androidx.compose.foundation.pager.PagerState

class PagerScrollCoroutine(private val scrollMode: Int,private val pagerState: PagerState, private val pageSource: CameraPhotoViewModel) {
    suspend fun scrollToPage() {
        // Scroll to the page given by the photo count
        val newIndex = pageSource.photoCount.intValue
        // Suspends until the animated scroll ends or the coroutine is cancelled.
        pagerState.animateScrollToPage(newIndex)
    }
}
