/*
 * Packs many unrelated deferred tasks into one Runnable: a target, two arguments and a tag are
 * fixed at construction. run casts them according to the tag and performs that one task. The tasks
 * include delivering a bitmap, finishing or restarting a failed export with metrics, and
 * completing a surface request. Others refresh a playback queue tracker, load emoji font metadata,
 * forward camera results, attach a camera-state observer, or pick one of two Runnables by a
 * released or closed flag. A mismatch between tag and argument types surfaces as
 * ClassCastException.
 */
package app.camera

import android.graphics.Bitmap
import android.media.metrics.EditingEndedEvent
import android.media.metrics.EditingSession
import android.media.metrics.MediaItemInfo
import android.util.Pair
import android.util.Size
import android.view.View
import android.view.ViewGroup

import java.util.Objects
import java.util.concurrent.ThreadPoolExecutor

/**
 * Shared task object; [tag] selects which work [run] performs on the stored arguments.
 */
class TaggedRunnable(
  @JvmField val target: Any?,
  @JvmField val argument0: Any?,
  @JvmField val argument1: Any?,
  @JvmField val tag: Int,
) : Runnable {
  /**
   * The wrappers argument is not kept. The registry, subject and extra become the target,
   * argument0 and argument1.
   */
  constructor(
    registry: cameraimpl.ObserverRegistry,
    wrappers: wrapping.Wrappers,
    subject: common.Subject,
    extra: Any?,
    tag: Int,
  ) : this(registry, subject, extra, tag)

  override fun run() {
    when (tag) {
      0 -> {
        val holder = target as shared.Holder
        val bitmap = argument0 as Bitmap?
        val format = argument1 as media.TrackFormat?
        (holder.value as BitmapConsumer).onBitmap(bitmap, format)
      }

      // Tag 1 handles an export failure. For error 7003 while the exporter is in state 5 or 6, or
      // is recovering, it clears the export, records optimization result 6 and starts again from
      // time 0 instead of failing.
      1 -> {
        val exportSession = target as ExportSession
        val inputsBuilder = argument0 as collect.ListBuilder
        val failure = argument1 as ExportFailure
        val holder = exportSession.holder
        val inputs = inputsBuilder.build()
        val names = exportSession.encoderNames
        val audioName = names.first as String?
        val videoName = names.second as String?
        val exporter = holder.value as Exporter
        val resultBuilder = exporter.resultBuilder
        val errorCode = failure.errorCode
        if (errorCode == 7003) {
          val state = exporter.state
          if ((state == 5 || state == 6) || exporter.isRecovering()) {
            exporter.pendingResume = null
            exporter.activeExport = null
            resultBuilder.reset()
            resultBuilder.optimizationResult = 6
            exporter.state = 0
            val composition = checkNotNull(exporter.composition)
            exporter.startExport(
              composition,
              ExportJob(Objects.requireNonNull(exporter.output), exporter.settings, exporter.config, 0, null),
              exporter.config,
              0L,
            )
            return
          }
        }
        (resultBuilder.processedInputs as collect.ListBuilder).addAll(inputs)
        // Encoder names are set only when known, so a null leaves the builder's existing value.
        if (audioName != null) {
          resultBuilder.audioEncoder = audioName
        }
        if (videoName != null) {
          resultBuilder.videoEncoder = videoName
        }
        resultBuilder.error = failure
        exporter.finishExport()
        val outcome = resultBuilder.build()
        exporter.listeners.sendEvent(-1, shared.FailureEvent(exporter, outcome, failure))
        if (exporter.isMetricsEnabled()) {
          // The message object serves only as the holder that getProgress writes progress into.
          val progressHolder = DigitCountMessage()
          // 2 means a progress value was written into the holder.
          val progress = if (exporter.getProgress(progressHolder) == 2) {
            // Any other return from getProgress gives -1, which skips setFinalProgress below.
            progressHolder.n
          } else {
            -1
          }
          val metrics = exporter.metricsCollector
          val recovering = exporter.isRecovering()
          val reporter = metrics.reporter
          // The error code is looked up in ERROR_CODES, with 1 as the default when it has no
          // entry.
          val builder: EditingEndedEvent.Builder =
            metrics.newEventBuilder(3).setErrorCode(EditingMetrics.ERROR_CODES.get(errorCode, 1))
          if (progress != -1) {
            EditingApi.setFinalProgress(builder, progress)
          }
          metrics.fillResult(builder, outcome, recovering)
          val infos = EditingMetrics.inputInfos(outcome.inputs)
          for (i in 0 until infos.size) {
            EditingApiHelper.addInputInfo(builder, infos[i] as MediaItemInfo?)
          }
          EditingApi.setOutputInfo(builder, EditingMetrics.outputInfo(outcome))
          val event: EditingEndedEvent = builder.build()
          // The ended event is sent at most once per reporter, and only when a session exists. The
          // reporter goes to the closing call either way, and failures there are only logged.
          if (!reporter.reported) {
            val session: EditingSession? = reporter.session
            if (session != null) {
              session.reportEditingEndedEvent(event)
              reporter.reported = true
            }
          }
          try {
            androidx.compose.ui.focus.a_2.z(reporter)
          } catch (e: Exception) {
            mediautil.Logs.warn("EditingMetricsCollector", "error while closing the metrics reporter", e)
          }
        }
        // The 7003 restart returns early, so these resets run only on the failure path.
        exporter.state = 0
        exporter.activeExport = null
      }

      // Tag 2: if a cancel is pending, the request finishes without a surface and its cancellation
      // completes. Otherwise the request, listener and size are stored, and if the request cannot
      // complete yet the SurfaceView holder is resized to the resolution.
      2 -> {
        val surfacePreview = target as preview.SurfaceViewPreview
        val request = argument0 as cameracore.SurfaceRequestHandle
        val releaseListener = argument1 as preview.SurfaceReleaseListener?
        val callback = surfacePreview.surfaceCallback
        callback.clearRequest()
        if (callback.cancelPending) {
          callback.cancelPending = false
          request.willNotProvideSurface()
          request.cancellationCompleter.set(null)
        } else {
          callback.request = request
          callback.listener = releaseListener
          val resolution: Size = request.resolution
          callback.targetSize = resolution
          callback.surfaceDrawn = false
          if (!callback.tryCompleteRequest()) {
            com.bumptech.glide.h_2.e("SurfaceViewImpl", "Wait for new Surface creation.")
            callback.owner.surfaceView.holder.setFixedSize(resolution.width, resolution.height)
          }
        }
      }

      // Tag 3 replaces the tracker's items with a copy of the queue. For a non-empty queue the
      // first entry becomes head, and the reading period, which must then be non-null, becomes
      // latest.
      3 -> {
        val core = target as exo.PlayerCore
        val queueBuilder = argument0 as collect.ListBuilder
        val readingPeriod = argument1 as mediasource.PeriodId?
        val hub = core.analytics
        val queue = queueBuilder.build()
        val tracker = hub.queueTracker
        val player = checkNotNull(hub.player)
        tracker.items = collect.FrozenListBase.copyOf(queue)
        if (!queue.isEmpty()) {
          tracker.head = queue.get(0) as mediasource.PeriodId?
          tracker.latest = checkNotNull(readingPeriod)
        }
        // The active period is resolved only when none is set, and this happens before the tracker
        // refreshes against the current timeline.
        if (tracker.active == null) {
          tracker.active = nodes.SharedNode.resolveActive(
            player,
            tracker.items as collect.FrozenListBase?,
            tracker.head as mediasource.PeriodId?,
            tracker.current as media.TimelinePeriod?,
          )
        }
        tracker.refresh((player as exo.PlayerImpl).currentTimeline())
      }

      4 -> {
        val forwarder = target as exo.EventForwarder
        val pair = argument0 as Pair<*, *>
        val loadData = argument1 as mediasource.LoadData?
        (forwarder.owner.analytics as analytics.AnalyticsHub).onMediaEvent(
          pair.first as Int,
          pair.second as mediasource.PeriodId?,
          loadData,
        )
      }

      // Tag 5: a missing font config or any other failure goes to onFailed and shuts the executor
      // down. On success the executor is set on the loader under its lock before loading starts.
      5 -> {
        val loader = target as EmojiFontLoader
        val callback = argument0 as emojicore.LoadCallback
        val executor = argument1 as ThreadPoolExecutor
        try {
          val config = emojiconfig.EmojiConfigs.create(loader.context)
          if (config == null) {
            throw RuntimeException("EmojiCompat font provider not available on this device.")
          }
          val fontLoader = config.loader as emoji.FontMetadataLoader
          synchronized(fontLoader.lock) {
            fontLoader.executor = executor
          }
          (config.loader as emoji.MetadataLoader).load(emoji.ExecutorLoadCallback(callback, executor))
        } catch (e: Throwable) {
          callback.onFailed(e)
          executor.shutdown()
        }
      }

      // Tag 6 sends the error if there is one, and otherwise the result list, which may be null.
      6 -> {
        val error = target as Throwable?
        val forwarder = argument0 as cameraimpl.ResultForwarder
        val results = argument1 as List<*>?
        if (error != null) {
          forwarder.callback.onError(error)
        } else {
          forwarder.callback.onResult(results)
        }
      }

      // Tag 7 finds the first camera whose id equals the given one. The bound is checked before
      // each read, so an empty list or no match leaves match null. For example, with ids [0, 1]
      // and a target of 1, it reads index 0, then index 1, and stops.
      7 -> {
        val cameras = target as ArrayList<*>
        val observer = argument0 as androidx.lifecycle.h0_2?
        val cameraId = argument1 as String?
        try {
          val size = cameras.size
          var index = 0
          var match: Any? = null
          do {
            if (index >= size) {
              match = null
              break
            }
            match = cameras[index]
            index++
          } while ((match as cameraimpl.CameraDetails).cameraId() != cameraId)
          val camera: cameracore.CameraDescriptor? = match as cameraimpl.CameraDetails?
          if (camera != null) {
            val liveData = camera.cameraState()
            if (liveData != null) {
              liveData.g(observer)
            }
          }
        } catch (e: IllegalArgumentException) {
        }
      }

      // Ends the view transition first, then completes the effect through its operation's
      // controller.
      8 -> {
        val container = target as ViewGroup
        val view = argument0 as View?
        val effect = argument1 as transitions.ViewAnimationEffect
        container.endViewTransition(view)
        (effect.operation.controller as transitions.EffectController).complete(effect)
      }

      // Tags 9 and 10 wrap the subject before submitting a state update or forwarding a signal to
      // the registry.
      9 -> {
        (target as cameraimpl.ObserverRegistry).submit(
          wrapping.Wrappers.wrap(argument0 as common.Subject?),
          argument1 as camerapipe.StateUpdate?,
        )
      }

      10 -> {
        (target as cameraimpl.ObserverRegistry).forward(
          wrapping.Wrappers.wrap(argument0 as common.Subject?),
          argument1 as events.Signal?,
        )
      }

      // Tag 11 runs argument0 when the recorder state is released and argument1 otherwise, so
      // exactly one of them runs.
      11 -> {
        val state = target as recorder.RecorderState
        if (state.released) {
          (argument0 as Runnable).run()
        } else {
          (argument1 as Runnable).run()
        }
      }

      12 -> {
        (target as buffers.ImageRingBuffer).applyEntry(
          argument0 as recorder.Recording?,
          argument1 as Map.Entry<*, *>?,
        )
      }

      else -> {
        // The else branch picks the same way, running argument0 when the encoder state is closed.
        val state = target as encoder.EncoderState
        if (state.closed) {
          (argument0 as Runnable).run()
        } else {
          (argument1 as Runnable).run()
        }
      }
    }
  }
}
