/*
 * Re-encodes a video file to H.264 with Media3 Transformer and suspends the caller until the
 * export ends. A listener turns Transformer's completion and error callbacks into resuming the
 * suspended coroutine. The encoder factory carries the requested video settings, and a single-item
 * composition applies optional height scaling before the export starts toward the output file.
 */
package app.webview

import android.content.Context
import android.net.Uri
import androidx.media3.common.Effect
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.effect.Presentation
import androidx.media3.transformer.Composition
import androidx.media3.transformer.DefaultEncoderFactory
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.EditedMediaItemSequence
import androidx.media3.transformer.Effects
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.ExportResult
import androidx.media3.transformer.Transformer
import androidx.media3.transformer.VideoEncoderSettings
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

class VideoTranscodeTask(
    private val context: Context,
    private val trackId: Int,
    private val maxDurationMs: Int,
    private val inputFile: File,
    private val outputFile: File,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Waits for one listener callback: onCompleted returns normally, and onError rethrows the
        // ExportException to the caller.
        suspendCancellableCoroutine<Unit> { cont ->
            val listener = object : Transformer.Listener {
                override fun onCompleted(c: Composition, r: ExportResult) {
                    cont.resume(Unit)
                }

                override fun onError(c: Composition, r: ExportResult, e: ExportException) {
                    cont.resumeWithException(e)
                }
            }
            // trackId is passed unchanged as the requested video encoder bitrate.
            val encoderFactory = DefaultEncoderFactory.Builder(context)
                .setRequestedVideoEncoderSettings(
                    VideoEncoderSettings.Builder()
                        .setBitrate(trackId)
                        .build()
                )
                .build()
            val transformer =
                Transformer.Builder(context).setVideoMimeType(MimeTypes.VIDEO_H264)
                    .setEncoderFactory(encoderFactory).addListener(listener).build()
            // Scale to the requested height only when one is given.
            val videoEffects: List<Effect> =
                if (maxDurationMs > 0) listOf(Presentation.createForHeight(maxDurationMs)) else emptyList()
            val mediaItem = MediaItem.fromUri(Uri.fromFile(inputFile))
            // The composition holds one sequence with one edited item. The empty first list in
            // Effects adds no audio effects, and videoEffects holds at most one Presentation built
            // from maxDurationMs, so 720 scales frames to 720 pixels high while 0 adds nothing.
            val composition = Composition.Builder(
                listOf(
                    EditedMediaItemSequence.Builder(
                        listOf(
                            EditedMediaItem.Builder(mediaItem)
                                .setEffects(Effects(emptyList(), videoEffects))
                                .build()
                        )
                    )
                        .build()
                )
            ).build()
            // start returns at once and writes to outputFile's absolute path, and the outcome
            // arrives only through the listener.
            transformer.start(composition, outputFile.absolutePath)
            // Cancelling the waiting coroutine also cancels the running export.
            cont.invokeOnCancellation { transformer.cancel() }
        }
    }
}
