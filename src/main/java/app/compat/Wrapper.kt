/*
 * Holds one object in the mutable `value` field plus a `kind` tag that the constructors fix, and
 * each method casts `value` to the type it expects. Calling a method on a wrapper built for
 * another kind therefore throws ClassCastException. onFailure, onSuccess, create, equals, hashCode
 * and toString branch on `kind`; the other methods assume a single type. The result callbacks
 * drive image export progress and camera provider shutdown, while other methods forward to content
 * info builders, scroll views, image planes and preview layouts. `value` is set at construction,
 * except that setDelegate can fill it once while it is still null.
 */
package app.compat

import android.content.ClipData
import android.graphics.Bitmap
import android.graphics.Rect
import android.media.Image
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.Rational
import android.util.Size
import android.view.ContentInfo
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.widget.NestedScrollView
import androidx.profileinstaller.ProfileInstallReceiver
import atomic.AtomicValue
import base.InterruptedFailure
import callbacks.ImmediateResults
import callbacks.ResultListener
import checks.Checks
import com.google.android.material.behavior.SwipeDismissBehavior
import content.MainExecutors
import device.CameraConfig
import device.ConfigProvider
import factory.InstanceFactory
import format.ColorSpec
import format.FormatBuilder
import format.MimeTypeNames
import format.TrackFormat
import listing.ListOps
import listing.OwnerFilter
import media.BitmapTask
import media.Environment
import media.ExportError
import media.ExportRun
import media.ImageAssetLoader
import media.MainThreadStep
import media.RequestQueue
import media.ServiceParts
import media.ShutdownStep
import messaging.HandlerWrapper
import preview.PreviewCallback
import preview.PreviewImpl
import preview.PreviewLayout
import preview.StreamStateObserver
import preview.SurfaceViewImpl
import preview.TextureViewImpl
import profile.InstallCallback
import provider.InstanceSource
import runtime.CameraRuntime
import runtime.FutureAdapter
import runtime.LockedSetting
import runtime.PreviewSurfaceRequest
import runtime.ResolutionDetails
import runtime.StateOrdinals
import runtime.SurfaceRequestHandler
import scheduling.Scheduler
import scroll.FlingTarget
import service.ScheduledService
import service.SourceService
import service.SourceSettings
import session.ConcurrentSequencer
import session.CreationState
import session.ProviderState
import session.QueuedItem
import source.DataSource
import sync.SharedState
import tasks.PendingTask
import tracking.IndexTracker
import validation.Arguments
import java.nio.ByteBuffer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * Wraps one of several platform or library objects, selected by [kind].
 */
open class Wrapper(@JvmField var value: Any?, @JvmField val kind: Int) :
    ConfigProvider, androidx.core.view.c_2, androidx.core.view.e_2, ResultListener, SurfaceRequestHandler,
    InstanceFactory, InstanceSource, androidx.core.view.h_2, FlingTarget, InstallCallback {

    /**
     * Kind 0 wraps a camera config, which getConfig returns unchanged.
     */
    constructor(config: CameraConfig) : this(config, 0)

    /**
     * Kind 28 wraps resolution details, and equals, hashCode and toString defer to them, so two
     * wrappers with equal details compare equal and hash alike.
     */
    constructor(rotation: Int, cropRect: Rect, size: Size) : this(ResolutionDetails(rotation, cropRect, size), 28)

    /**
     * The sequencer argument is ignored: `value` is whatever the helper returns for
     * CreationState.PENDING, and kind is 8.
     */
    constructor(concurrentSequencer: ConcurrentSequencer) : this(com.bumptech.glide.e_2.f(CreationState.PENDING), 8)

    /**
     * Kind 4 wraps a platform ContentInfo, which toString prints inside "ContentInfoCompat{...}".
     */
    constructor(info: ContentInfo) : this(info, 4)

    /**
     * The initial value depends on kind: 12 gets a new SharedState, 19 starts with null so
     * setDelegate will accept it, and any other kind gets IndexTracker(1).
     */
    constructor(kind: Int) : this(
        when (kind) {
            12 -> SharedState()
            19 -> null
            else -> IndexTracker(1)
        },
        kind
    )

    /**
     * Kind 3 stores whatever the helper builds from the clip and source.
     */
    constructor(data: ClipData, source: Int) : this(androidx.compose.ui.scrollcapture.b_2.j(data, source), 3)

    companion object {
        /** Sets the delegate once; a second call fails. */
        @JvmStatic
        fun setDelegate(target: Wrapper, delegate: InstanceSource) {
            // The nullable cast means a non-null value that is not an InstanceSource throws
            // ClassCastException rather than IllegalStateException.
            if ((target.value as InstanceSource?) != null) {
                throw IllegalStateException()
            }
            target.value = delegate
        }
    }

    private fun ignoreFailure(e: Throwable) {}

    override fun onFailure(t: Throwable) {
        // Only kinds 1 and 13 react to a failure; every other kind ignores it.
        when (kind) {
            // Kind 1 passes the failure to the loader's listener as an ExportError created with
            // code 2000.
            1 -> {
                (value as ImageAssetLoader).listener.onError(ExportError.create(t, 2000))
                return
            }
            13 -> {
                val provider = value as ProviderState
                val task = MainThreadStep(provider, 20)
                // When the helper reports that the caller is already on the main thread, the task
                // runs inline; otherwise it is posted and this thread blocks until it finishes.
                if (com.bumptech.glide.e_2.u()) {
                    task.run()
                } else {
                    // Runs the task on the main thread and waits for it to finish.
                    val latch = CountDownLatch(1)
                    // Handler.post returns false when the message cannot be queued; that result
                    // goes to checkState together with the message.
                    Checks.checkState(
                        "Unable to post to main thread",
                        Handler(Looper.getMainLooper()).post {
                            task.run()
                            latch.countDown()
                        }
                    )
                    try {
                        // Waits at most 30000 ms; a timeout throws IllegalStateException and an
                        // interrupt is rethrown as InterruptedFailure, so shutdown only proceeds
                        // after the task has run.
                        if (!latch.await(30000L, TimeUnit.MILLISECONDS)) {
                            throw IllegalStateException("Timeout to wait main thread execution")
                        }
                    } catch (e: InterruptedException) {
                        throw InterruptedFailure(e)
                    }
                }
                val runtime = provider.cameraX as CameraRuntime?
                val shutdown = if (runtime != null) {
                    // Removes this provider's entries from the camera registry, matched by
                    // OwnerFilter(provider, 2), before shutting down the runtime.
                    ListOps.removeMatching(runtime.cameraRegistry.entries, OwnerFilter(provider, 2))
                    val current = provider.cameraX as CameraRuntime
                    synchronized(current.lock) {
                        current.schedulerHandler.removeCallbacksAndMessages("retry_token")
                        // Ordinal 0 sets state 5 and yields an immediate null result; 1 throws; 2
                        // or 3 set state 5, cancel the init completer and start a new shutdown
                        // future; any other ordinal returns the stored shutdownResult unchanged.
                        // Doing this under the runtime lock keeps the check and the transition
                        // atomic.
                        val stateIndex = StateOrdinals.of(current.state)
                        if (stateIndex != 0) {
                            if (stateIndex == 1) {
                                throw IllegalStateException("CameraX could not be shutdown when it is initializing.")
                            }
                            if (stateIndex == 2 || stateIndex == 3) {
                                current.state = 5
                                CameraRuntime.cancelPending(current.initCompleter)
                                current.shutdownResult = FutureAdapter.getFuture(ShutdownStep(current, 14))
                            }
                            current.shutdownResult
                        } else {
                            current.state = 5
                            ImmediateResults.NULL_RESULT
                        }
                    }
                } else {
                    ImmediateResults.NULL_RESULT
                }
                // Under the provider lock, drops the init result and the camera lists and records
                // the shutdown future for later callers.
                synchronized(provider.lock) {
                    provider.initResult = null
                    provider.shutdownResult = shutdown
                    provider.cameras.clear()
                    provider.cameraIds.clear()
                }
                // update runs only after the provider lock has been released.
                provider.update(null, null)
                return
            }
            else -> return
        }
    }

    override fun startFling(velocity: Float): Boolean {
        // A zero velocity returns false and leaves any running fling alone; otherwise the running
        // scroller animation is aborted before the new fling starts.
        if (velocity == 0.0f) {
            return false
        }
        stopFling()
        (value as NestedScrollView).fling(velocity.toInt())
        return true
    }

    override fun D(): Int {
        return (value as ContentInfo).flags
    }

    override fun getScrollFactor(): Float {
        // Returns the view's vertical scroll factor with its sign flipped.
        return -(value as NestedScrollView).getVerticalScrollFactorCompat()
    }

    override fun stopFling() {
        (value as NestedScrollView).mScroller.abortAnimation()
    }

    fun onItemToggled(index: Int, checked: Boolean) {
        val tracker = value as IndexTracker
        // Only a checked item is recorded; unchecking does nothing.
        if (checked) {
            tracker.record(index)
            return
        }
    }

    suspend fun beginCreation() {
        throw NullPointerException()
    }

    fun getBuffer(): ByteBuffer {
        return (value as Image.Plane).buffer
    }

    fun getPixelStride(): Int {
        return (value as Image.Plane).pixelStride
    }

    fun getRowStride(): Int {
        return (value as Image.Plane).rowStride
    }

    fun hideSoftInput() {
        // A null view is ignored; the zero flag value requests no special hiding behaviour.
        val view = value as View?
        if (view != null) {
            (view.context.getSystemService("input_method") as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    fun releaseItem(item: QueuedItem) {
        // Retained items stay queued; removal holds the pending list's monitor so it cannot race
        // with other users of that list.
        if (!item.retained) {
            val queue = value as RequestQueue
            synchronized(queue.pending) {
                queue.pending.remove(item)
            }
            return
        }
    }

    fun onOutputMeasured(durationUs: Long, fileSizeBytes: Long) {
        val run = value as ExportRun
        val stats = run.stats
        // Duration must be non-negative or equal to the one negative sentinel allowed; file size
        // must be positive or -1, so for example a size of 0 fails the check before stats are
        // updated.
        Arguments.checkArgument(durationUs >= 0L || durationUs == -9223372036854775807L)
        stats.durationUs = durationUs
        Arguments.checkArgument(fileSizeBytes, "Invalid file size = %s", fileSizeBytes > 0L || fileSizeBytes == -1L)
        stats.fileSizeBytes = fileSizeBytes
        val playback = run.playbackThread
        // Verifies the thread before using the playback handler.
        playback.checkThread()
        val handlerWrapper = playback.handler
        // Wraps a handler message with what 4 and no payload in a pooled message, then sends it to
        // the playback handler.
        val message = HandlerWrapper.obtainPooledMessage()
        message.message = handlerWrapper.handler.obtainMessage(4, 0, 0, null)
        message.sendToTarget()
    }

    fun markCreated() {
        val state = value as AtomicValue
        // getAndSet sets CREATED and returns the prior state in one atomic step, so when several
        // callers race only one of them sees any given prior value.
        if (AtomicValue.UPDATER.getAndSet(state, CreationState.CREATED) == CreationState.CREATING) {
            throw NullPointerException()
        }
    }

    fun showSoftInput() {
        val view = value as View?
        if (view != null) {
            var target: View?
            if (!view.isInEditMode && !view.onCheckIsTextEditor()) {
                target = view.rootView.findFocus()
            } else {
                view.requestFocus()
                target = view
            }
            if (target == null) {
                target = view.rootView.findViewById(android.R.id.content)
            }
            // The show request is posted only when the target exists and its window has focus.
            if (target != null && target.hasWindowFocus()) {
                target.post(androidx.core.view.f0_2(0, target))
            }
        }
    }

    fun releaseLockedValue() {
        val setting = value as LockedSetting
        // Clears the locked value under its own monitor; nothing else happens when it was already
        // null.
        synchronized(setting.lockedValue) {
            val previous = setting.lockedValue.getAndSet(null)
            if (previous != null) {
                // The setting is reapplied only when the released value differs from the current
                // one.
                if (previous != setting.currentValue()) {
                    setting.applyValue()
                }
                return
            }
        }
    }

    override fun build(): androidx.core.view.f_2 {
        // The built ContentInfo goes through the single-argument constructor, so the new wrapper
        // has kind 4.
        return androidx.core.view.f_2(Wrapper((value as ContentInfo.Builder).build()))
    }

    override fun equals(other: Any?): Boolean {
        return when (kind) {
            // For kind 28, the other object must also be a kind 28 wrapper with equal details; all
            // other kinds keep identity equality.
            28 -> other is Wrapper && other.kind == 28 && (value as ResolutionDetails).equals(other.value)
            else -> super.equals(other)
        }
    }

    override fun get(): Any? {
        // Throws IllegalStateException until setDelegate has supplied a delegate.
        val delegate = value as InstanceSource? ?: throw IllegalStateException()
        return delegate.get()
    }

    override fun getClip(): ClipData {
        return (value as ContentInfo).clip
    }

    override fun getSource(): Int {
        return (value as ContentInfo).source
    }

    override fun getWrapped(): ContentInfo {
        return value as ContentInfo
    }

    override fun hashCode(): Int {
        return when (kind) {
            28 -> (value as ResolutionDetails).hashCode()
            else -> super.hashCode()
        }
    }

    override fun i(view: View): Boolean {
        val behavior = value as SwipeDismissBehavior<*>
        // A view the behavior refuses is left untouched and false is returned.
        if (behavior.canSwipeDismissView(view)) {
            val isRtl = view.layoutDirection == 1
            val direction = behavior.swipeDirection
            // Direction 0 in right-to-left layout or direction 1 in left-to-right moves the view
            // left by its width, and anything else moves it right. For example, a view 300 px wide
            // in left-to-right layout with direction 0 shifts by +300.
            val offset = if (direction == 0 && isRtl || direction == 1 && !isRtl) -view.width else view.width
            view.offsetLeftAndRight(offset)
            view.alpha = 0.0f
            return true
        }
        return false
    }

    override fun onSurfaceRequested(request: PreviewSurfaceRequest) {
        // Off the main thread, the same call is re-dispatched on the layout's main executor and
        // this invocation returns.
        if (!com.bumptech.glide.e_2.u()) {
            MainExecutors.of((value as PreviewLayout).context).execute { onSurfaceRequested(request) }
            return
        }
        com.bumptech.glide.h_2.e("PreviewView", "Surface requested by Preview.")
        val camera = request.camera
        (value as PreviewLayout).cameraInfo = camera.cameraInfo()
        val geometry = (value as PreviewLayout).sensorGeometry
        val rect = camera.cameraInfo().sensorRect()
        // Rational reduces by the greatest common divisor, so a 4000x3000 sensor rect gives 4/3.
        geometry.aspectRatio = Rational(rect.width(), rect.height())
        // Only the rect assignment is synchronized on the geometry; the aspect ratio above is
        // written without the lock.
        synchronized(geometry) {
            geometry.sensorRect = rect
        }
        request.setInfoListener(
            MainExecutors.of((value as PreviewLayout).context),
            PreviewCallback(this, camera, request, 0)
        )
        val layout = value as PreviewLayout
        val current = layout.implementation
        val mode = layout.mode
        // Replaces the implementation unless a surface view one can be reused.
        if (current !is SurfaceViewImpl || PreviewLayout.shouldUseTextureView(request, mode)) {
            val target = value as PreviewLayout
            val replacement: PreviewImpl
            // A new texture implementation starts with surfaceReleased false and an empty
            // frame-update reference.
            if (PreviewLayout.shouldUseTextureView(request, target.mode)) {
                val owner = value as PreviewLayout
                val textureImpl = TextureViewImpl(owner, owner.transformation)
                replacement = textureImpl
                textureImpl.surfaceReleased = false
                textureImpl.frameUpdate = AtomicReference()
            } else {
                val owner = value as PreviewLayout
                replacement = SurfaceViewImpl(owner, owner.transformation)
            }
            target.implementation = replacement
        }
        val owner = value as PreviewLayout
        // The observer tracks whichever implementation is current after any replacement above, is
        // stored as the active observer and is registered on the camera state through the main
        // executor.
        val observer = StreamStateObserver(camera.cameraInfo(), owner.streamState, owner.implementation)
        (value as PreviewLayout).activeObserver.set(observer)
        camera.cameraState().addObserver(MainExecutors.of((value as PreviewLayout).context), observer)
        (value as PreviewLayout).implementation.onSurfaceRequested(request, PreviewCallback(this, observer, camera))
        val parent = value as PreviewLayout
        // indexOfChild returns -1 when the overlay is not yet a child, so the overlay is added
        // only once.
        if (parent.indexOfChild(parent.overlayView) == -1) {
            val container = value as PreviewLayout
            container.addView(container.overlayView)
        }
    }

    override fun getConfig(): CameraConfig {
        return value as CameraConfig
    }

    override fun create(): Any {
        when (kind) {
            // Kind 23 builds a ScheduledService from a scheduler and an environment; every other
            // kind expects ServiceParts with four data sources, two settings and an environment.
            23 -> {
                val parts = value as ServicePair
                return ScheduledService(parts.scheduler as Scheduler, parts.environment as Environment)
            }
            else -> {
                val parts = value as ServiceParts
                return SourceService(
                    parts.localSource as DataSource, parts.remoteSource as DataSource,
                    parts.cacheSource as DataSource, parts.backupSource as DataSource,
                    parts.readSettings as SourceSettings, parts.writeSettings as SourceSettings,
                    parts.environment as Environment
                )
            }
        }
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            1 -> {
                val bitmap = result as Bitmap
                (value as ImageAssetLoader).progress = 50
                val builder = FormatBuilder()
                builder.height = bitmap.height
                builder.width = bitmap.width
                builder.sampleMimeType = MimeTypeNames.normalize("image/raw")
                builder.colorSpec = ColorSpec.SRGB_FULL
                val inputFormat = TrackFormat(builder)
                val outputFormat: TrackFormat
                // The SDK check comes before hasGainmap, which needs API 34. Output switches to
                // the jpeg_r type only when HDR is retained and a gainmap exists; otherwise input
                // and output formats are the same object.
                if ((value as ImageAssetLoader).retainHdr && Build.VERSION.SDK_INT >= 34 && bitmap.hasGainmap()) {
                    val hdrBuilder = inputFormat.buildUpon()
                    hdrBuilder.sampleMimeType = MimeTypeNames.normalize("image/jpeg_r")
                    outputFormat = TrackFormat(hdrBuilder)
                } else {
                    outputFormat = inputFormat
                }
                try {
                    (value as ImageAssetLoader).listener.onOutputFormat(2, inputFormat)
                    (value as ImageAssetLoader).executor.submit(BitmapTask(this, bitmap, outputFormat, 0))
                } catch (e: RuntimeException) {
                    (value as ImageAssetLoader).listener.onError(ExportError.create(e, 1000))
                }
                return
            }
            13 -> {
                return
            }
            else -> {
                (value as PendingTask).run()
                return
            }
        }
    }

    override fun onDiagnosticReceived() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun onResultReceived(code: Int, data: Any?) {
        // Codes 9 and anything outside the table map to an empty message.
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 are logged as errors with `data` cast to a Throwable; every other code
        // is logged at debug level. The receiver's result code is set in both cases.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message)
        } else {
            Log.e("ProfileInstaller", message, data as Throwable?)
        }
        (value as ProfileInstallReceiver).setResultCode(code)
    }

    override fun r(uri: Uri?) {
        androidx.compose.ui.scrollcapture.b_2.y(value as ContentInfo.Builder, uri)
    }

    override fun setExtras(bundle: Bundle?) {
        androidx.compose.ui.scrollcapture.b_2.z(value as ContentInfo.Builder, bundle)
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 4 prints the wrapped ContentInfo; kind 28 uses the details' own text.
            4 -> "ContentInfoCompat{${value as ContentInfo}}"
            28 -> (value as ResolutionDetails).toString()
            else -> super.toString()
        }
    }

    override fun u(flags: Int) {
        androidx.compose.ui.scrollcapture.b_2.x(value as ContentInfo.Builder, flags)
    }
}
