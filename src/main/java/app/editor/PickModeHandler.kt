/*
 * Launches a Matisse media pick for the given MediaType after recording the pick mode in the
 * shared ObjectRef, so that the mode is already set when the launcher delivers its result.
 */
package app.editor

import androidx.activity.result.ActivityResultLauncher as PhotoCallback
import github.leavesczy.matisse.CoilImageEngine as MediaCallbackBuilder
import github.leavesczy.matisse.Matisse as MediaPickRequest
import github.leavesczy.matisse.MediaType
import kotlin.jvm.internal.Ref

class PickModeHandler(
    val modeHolder: Ref.ObjectRef<PickMode>,
    val collector: PhotoCallback<MediaPickRequest>,
    val kind: Int
) : Function1<MediaType, Unit> {

    override fun invoke(mediaType: MediaType): Unit {
        when (this.kind) {
            0 -> {
                this.modeHolder.element = PickMode.Single
                val builder = MediaCallbackBuilder()
                // Kind 0 allows one item with fastSelect on; every other kind allows up to 9 items
                // without it.
                val notHandled = MediaPickRequest(1, builder, mediaType, fastSelect = true)
                this.collector.launch(notHandled)
            }

            else -> {
                this.modeHolder.element = PickMode.Multiple
                val request = MediaPickRequest(9, MediaCallbackBuilder(), mediaType)
                this.collector.launch(request)
            }
        }
        return Unit
    }
}
