/*
 * Routes many unrelated callback interfaces through one object. The constructor stores a target
 * and an integer tag. Each interface method casts the target to the type it expects, and where one
 * method serves several cases it switches on the tag to pick the work. Tag 5 forwards a result to
 * a listener held in a Compose State. Tags 15, 23 and the rest give three image-reader behaviours,
 * and tags 12, 14, 25, 26 and the rest attach a future completer. The tag-14 shutdown path builds
 * a new instance with tag 25 so the camera registry can keep the completer of its deinit future.
 */
package app.camera

import android.content.ClipData
import android.content.ClipDescription
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.inputmethod.InputContentInfo

import androidx.compose.runtime.State

import coil.EventListener
import coil.ImageLoader
import coil.request.ImageRequest

import github.leavesczy.matisse.internal.MatisseActivity

import java.util.ArrayDeque

import okhttp3.Call
import okhttp3.internal.Util

/**
 * Shared callback object; [tag] selects which behaviour the implemented callbacks run.
 */
class TaggedDispatcher(
  @JvmField val target: Any?,
  @JvmField val tag: Int,
) : mediautil.ListenerEvent, mediautil.Consumer, result.ResultCallback, EventListener.Factory, supplier.ValueSupplier,
  futureutils.AsyncTransform, arch.Mapper, inputcompat.CommitContentListener, callbackfutures.Resolver,
  cameraimpl.ImageAvailableListener, playback.UpdateSink, okhttp3.EventListener.Factory, mediacodec.Scorer,
  cameracore.FlashCompletionListener {
  /**
   * Builds a tag-0 instance whose target is the event source. The payload is not kept, and tag 0
   * in invoke only casts the owner and the listener.
   */
  constructor(source: EventSource, payload: EventPayload) : this(source, 0)
  /**
   * Keeps only the playback info, with tag 19, so invoke falls to its else branch and stores that
   * info as the listener's latest info. The event stamp is dropped.
   */
  constructor(eventStamp: analytics.EventStamp, info: media.PlaybackInfo) : this(info, 19)

  /**
   * Requires the holder's state to have a handler before handing the update to its sink.
   * checkNotNull throws IllegalStateException otherwise, so nothing is delivered without a
   * handler.
   */
  override fun onUpdate(update: media.FrameUpdate) {
    val state = (target as playback.PlaybackHolder).state
    checkNotNull(state.handler)
    state.sink.deliver(update)
  }

  /**
   * Both casts are unchecked, so a value that is not an ExportFailure throws ClassCastException
   * instead of reaching the handler.
   */
  override fun accept(value: Any?) {
    (target as ExportFailureHandler).onFailure(value as ExportFailure)
  }

  override fun apply(input: Any?): concurrent.ListenableResult {
    return (target as functions.FutureFunction).invoke(input) as concurrent.ListenableResult
  }

  /**
   * Tag 5 reads the listener out of the State when the result arrives, so it uses whatever
   * listener the state holds at that moment rather than at construction.
   */
  override fun onResult(output: Any?) {
    when (tag) {
      5 -> {
        ((target as State<*>).value as callbacks.ResultListener).invoke(output)
      }
      else -> {
        // Any other tag treats the output as a map whose values are Booleans.
        val activity = target as MatisseActivity
        val result = output as Map<*, *>
        val viewModel = activity.r()
        // Granted when no permission was requested or every requested one was granted.
        var granted = true
        // Stops at the first false value. For example, {A=true, B=false} ends the loop at B with
        // granted false.
        for (entry in result.entries) {
          if (!(entry.value as Boolean)) {
            granted = false
            break
          }
        }
        val scope = androidx.lifecycle.t0_2.i(viewModel)
        // Runs the view-model action with the granted flag on the immediate main dispatcher, in
        // the scope derived from the view model.
        coroutines.CoroutineBuilders.launchDefault(
          scope,
          dispatch.MainDispatcherHolder.dispatcher.immediate,
          null,
          galleryactions.ViewModelAction(viewModel, granted, null, 1),
          2,
        )
      }
    }
  }

  override fun create(request: ImageRequest): EventListener {
    return ImageLoader.Builder.d(target as EventListener, request)
  }

  // 1 when the codec supports the format, 0 when it does not, -1 when the query fails.
  override fun score(candidate: Any?): Int {
    val format = target as media.TrackFormat?
    val codec = candidate as mediacodec.CodecDescriptor
    // Only CodecQueryException maps to -1, and any other exception from the query propagates to
    // the caller.
    return try {
      if (codec.isFormatSupported(format)) 1 else 0
    } catch (e: mediacodec.CodecQueryException) {
      -1
    }
  }

  override fun onImageAvailable(reader: cameraimpl.ImageReaderSource) {
    when (tag) {
      // Tag 15 increments pending under the reader's lock before dispatching, so the count rises
      // even if dispatching the image throws.
      15 -> {
        val countingReader = target as cameracore.CountingImageReader
        synchronized(countingReader.lock) {
          countingReader.pending++
        }
        countingReader.dispatchImage(reader)
      }
      // Tag 23 treats a null image and an IllegalStateException from acquiring alike. Both report
      // a CaptureException with code 2 for the current request, and if no request is current the
      // failure is dropped.
      23 -> {
        val node = target as nodes.SharedNode
        try {
          val image = reader.acquireLatestImage()
          val currentRequest = node.current as capturepipeline.CaptureRequestInfo?
          com.bumptech.glide.h_2.e(
            "CaptureNode",
            "OnImageAvailableListener: mCurrentRequest ID = " + currentRequest?.requestId +
              ", image.isNull = " + (image == null),
          )
          if (image != null) {
            node.acceptImage(image)
          } else {
            val request = node.current as capturepipeline.CaptureRequestInfo?
            if (request != null) {
              val requestId = request.requestId
              val exception = cameracore.CaptureException("Failed to acquire latest image", 2, null)
              node.reportFailure(capturepipeline.CaptureError(requestId, exception))
            }
          }
        } catch (e: IllegalStateException) {
          val request = node.current as capturepipeline.CaptureRequestInfo?
          if (request != null) {
            val requestId = request.requestId
            val exception = cameracore.CaptureException("Failed to acquire latest image", 2, e)
            node.reportFailure(capturepipeline.CaptureError(requestId, exception))
          }
        }
      }
      else -> {
        // Any other tag feeds the ZslControl ring buffer. Frames that fail the settled check are
        // closed at once, and settled ones are pushed to the front of the queue.
        val zslControl = target as camerapipe.ZslControl
        try {
          val image = reader.acquireLatestImage()
          if (image != null) {
            val ringBuffer = zslControl.ringBuffer
            val info = image.imageInfo()
            var removed: Any? = null
            val metadata = if (info is captureinfo.ResultImageInfo) info.metadata else null
            // Only frames whose focus, exposure and white balance have settled are buffered.
            if (metadata == null ||
              metadata.focusState() != cameraimpl.FocusState.LOCKED_FOCUSED &&
              metadata.focusState() != cameraimpl.FocusState.PASSIVE_FOCUSED ||
              (metadata.exposureState() != cameraimpl.ExposureState.CONVERGED ||
                metadata.whiteBalanceState() != cameraimpl.WhiteBalanceState.CONVERGED)
            ) {
              // A frame whose info is not ResultImageInfo has no metadata and is closed here. So
              // is a passive-focused frame whose exposure has converged but whose white balance
              // has not.
              checkNotNull(ringBuffer.removeCallback)
              image.close()
            } else {
              synchronized(ringBuffer.lock) {
                // Caps the queue: with three frames already queued, one is dequeued before the new
                // frame is added, which leaves three.
                if ((ringBuffer.queue as ArrayDeque<Any?>).size >= 3) {
                  removed = ringBuffer.dequeue()
                }
                (ringBuffer.queue as ArrayDeque<Any?>).addFirst(image)
              }
              // The evicted frame is closed outside the lock, and only when a remove callback is
              // set.
              if (ringBuffer.removeCallback != null && removed != null) {
                (removed as cameracore.FrameImage).close()
              }
            }
          }
        } catch (e: IllegalStateException) {
          // An acquire failure is logged only when the preceding check passes, and no image is
          // retried.
          if (com.bumptech.glide.h_2.v(6, "CXCP")) {
            Log.e("CXCP", "Failed to acquire latest image")
          }
        }
      }
    }
  }

  /**
   * Completes the pending flash listener under the wrapper lock. A missing listener is only
   * logged, and completePending is still called.
   */
  override fun onCompleted() {
    val wrapper = target as captureinfo.FlashWrapper
    synchronized(wrapper.lock) {
      if (wrapper.pendingListener == null) {
        com.bumptech.glide.h_2.K("ScreenFlashWrapper", "apply: pendingListener is null!")
      }
      wrapper.completePending()
    }
  }

  override fun get(): Any? {
    return com.bumptech.glide.b_2(target as com.bumptech.glide.c_2?)
  }

  override fun invoke(listener: Any?) {
    when (tag) {
      0 -> {
        // Nothing is delivered; only the owner and the listener are required to be present.
        target as EventSource
        listener as functions.EventCallback
      }
      // Tag 17 forwards the stored update, which may be null, to whichever listener invoke
      // receives.
      17 -> {
        val update = target as media.MediaUpdate?
        (listener as media.PlayerListener).onMediaUpdate(update)
      }
      else -> {
        val info = target as media.PlaybackInfo?
        (listener as analytics.SessionListener).latestInfo = info
      }
    }
  }

  /**
   * Returns false when permission cannot be obtained. Otherwise it returns true only when the
   * receive call on the view returns null.
   */
  override fun onCommitContent(contentInfo: inputcompat.ContentInfo, flags: Int, opts: Bundle?): Boolean {
    val view = target as widget.ReceivingEditText?
    var extras = opts
    // Flag bit 1 asks for permission first, and a failure returns false with nothing inserted. On
    // success the InputContentInfo goes into a copy of the extras, so the caller's Bundle is left
    // unchanged.
    if ((flags and 1) != 0) {
      try {
        (contentInfo.impl.value as InputContentInfo).requestPermission()
      } catch (e: Exception) {
        Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
        return false
      }
      val inputContentInfo = contentInfo.impl.value as InputContentInfo?
      extras = if (extras == null) {
        Bundle()
      } else {
        Bundle(extras)
      }
      extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo)
    }
    val impl = contentInfo.impl
    val description: ClipDescription = (impl.value as InputContentInfo).description
    val contentUri: Uri = (impl.value as InputContentInfo).contentUri
    // Wraps the content URI in a single-item ClipData that carries the IME's description.
    val item = ClipData.Item(contentUri)
    val data = ClipData(description, item)
    val builder: androidx.core.view.c_2
    // API 31 and later use the shared holder as the builder, while older releases fill the compat
    // builder's fields directly. Both builders get the value 2 alongside the clip data.
    if (Build.VERSION.SDK_INT >= 31) {
      builder = shared.Holder(data, 2)
    } else {
      val compatBuilder = androidx.core.view.d_2()
      builder = compatBuilder
      compatBuilder.b = data
      compatBuilder.c = 2
    }
    builder.r((impl.value as InputContentInfo).linkUri)
    builder.setExtras(extras)
    return androidx.core.view.b1_2.k(view, builder.build()) == null
  }

  /**
   * Each tag stores the completer where later work can finish it and returns a descriptive string
   * for the future.
   */
  override fun attachCompleter(completer: callbackfutures.Completer): Any? {
    return when (tag) {
      12 -> {
        (target as preview.TextureViewPreview).nextFrameCompleter.set(completer)
        "textureViewImpl_waitForNextFrame"
      }
      // Tag 14 shuts down the camera factory and stops the rotation watcher if it was created. It
      // then waits for the registry's deinit future before running the final action with the
      // completer.
      14 -> {
        val cameraX = target as cameracore.CameraRuntime
        cameraX.cameraFactory.shutdown()
        if (cameraX.rotationWatcher.isInitialized()) {
          val watcher = cameraX.rotationWatcher.value as cameracore.RotationWatcher
          synchronized(watcher.lock) {
            watcher.orientationListener.disable()
            watcher.listeners.clear()
            watcher.rotation = -1
          }
        }
        val registry = cameraX.cameraRegistry
        val lock = registry.lock
        var deinit: concurrent.ListenableResult? = null
        synchronized(lock) {
          // With no cameras, an existing deinit future is reused, or else an already completed
          // null future is used. Otherwise a deinit future is created once and stored, so repeated
          // shutdowns share it.
          if (registry.cameras.isEmpty()) {
            deinit = registry.deinitFuture
            if (deinit == null) {
              deinit = futureutils.CompletedFuture.nullFuture
            }
          } else {
            deinit = registry.deinitFuture
            if (deinit == null) {
              deinit = cameracore.FutureAdapter.getFuture(TaggedDispatcher(registry, 25))
              registry.deinitFuture = deinit
            }
            // Under the registry lock, all cameras move to the releasing set, each release gets a
            // listener and the map is cleared.
            registry.releasingCameras.addAll(registry.cameras.values)
            for (camera in registry.cameras.values) {
              val handle = camera as cameraimpl.CameraHandle
              handle.release().addListener(
                analytics.DeferredAction(13, registry, handle),
                executors.CameraExecutors.directExecutor(),
              )
            }
            registry.cameras.clear()
          }
        }
        // deinit is non-null here because both branches assign it.
        deinit!!.addListener(TaggedAction(13, cameraX, completer), cameraX.executor)
        "CameraX shutdownInternal"
      }
      // Tag 25 backs the registry deinit future built in tag 14 and keeps its completer under the
      // registry lock.
      25 -> {
        val registry = target as cameraimpl.CameraRegistry
        synchronized(registry.lock) {
          registry.deinitCompleter = completer
        }
        "CameraRepository-deinit"
      }
      // Tag 26 hands the completer to the job's completion handler.
      26 -> {
        (target as coroutines.WorkJob).onCompletion(completion.CompleterHandler(completer, 4))
        "Job.asListenableFuture"
      }
      else -> {
        // Any other tag launches the fetch coroutine in the fetcher's scope with the completer.
        val fetcher = target as playback.PresenceFetcher
        coroutines.CoroutineBuilders.launchDefault(
          fetcher.scope as dispatch.ContextScope?,
          null,
          null,
          androidx.lifecycle.t_2(fetcher, completer, null, 13),
          3,
        )
        "FetchData for PipeCameraPresence0"
      }
    }
  }

  override fun map(input: Any?): Any? {
    return (target as functions.VoidFunction).invoke(input) as Void?
  }

  override fun create(call: Call): okhttp3.EventListener {
    return Util.a(target as okhttp3.EventListener?, call)
  }
}
