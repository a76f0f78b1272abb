package app.editor

import app.media.MediaCallbackBuilder
import app.media.MediaPickRequest
import app.media.MediaType
import app.picker.PhotoCallback
import kotlin.jvm.internal.Ref

class PickModeHandler(
    val modeHolder: Ref.ObjectRef<PickMode>,
    val collector: PhotoCallback,
    val kind: Int
) : Function1<MediaType, Unit> {

    /**
     * Kind 0 picks in Single mode with 1 as the first request argument. Any other kind uses
     * Multiple mode with 9.
     */
    override fun invoke(mediaType: MediaType): Unit {
        when (this.kind) {
            0 -> {
                // The mode is written to the shared holder before launch, so it is already set
                // when the request is handed over.
                this.modeHolder.element = PickMode.Single
                val builder = MediaCallbackBuilder()
                val notHandled = MediaPickRequest(1, builder, mediaType, 228)
                this.collector.launch(notHandled)
            }

            else -> {
                this.modeHolder.element = PickMode.Multiple
                val request = MediaPickRequest(9, MediaCallbackBuilder(), mediaType, 236)
                this.collector.launch(request)
            }
        }
        return Unit
    }
}
