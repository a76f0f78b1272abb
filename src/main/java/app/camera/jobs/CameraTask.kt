@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.camera.jobs

import app.webview.WebViewAction
import android.net.Uri
import android.os.Trace
import android.util.Log
import core.CameraStatus
import core.SurfaceStream
import app.editor.ImageCompressUtils
import app.editor.OpenStatus
import app.editor.UploadImageResult
import session.CameraStateValue
import session.ClosedSurfaceException
import session.GraphState
import session.ResultData
import support.CameraSetupTask
import support.decodeRotatedBitmap
import usecase.CameraController
import usecase.CameraSession
import usecase.CameraStartCallback
import usecase.FlashHolder
import util.ListFactory
import view.ViewAction

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.Collections

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.io.closeFinally
import kotlin.jvm.internal.Ref.ObjectRef
import kotlin.throwOnFailure
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Suspend block shared by several call sites; [label] selects which body runs on [payload].
 */
class CameraTask private constructor(
    val label: Int,
    val payload: Any?,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    constructor(payload: Any?, completion: Continuation<*>?, label: Int) :
        this(label, payload, completion as Continuation<Any?>?)

    constructor(completion: Continuation<*>?, payload: Any?, label: Int) :
        this(label, payload, completion as Continuation<Any?>?)

    /**
     * Builds a fresh instance with the same label and payload. Labels 6 and 8 use the (completion,
     * payload, label) constructor; any unknown label falls through to 8 and needs a
     * CameraController payload.
     */
    override fun create(`value`: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (label) {
            0 -> CameraTask(payload as ToggleTarget, completion, 0)
            1 -> CameraTask(payload as ObjectRef<Any?>, completion, 1)
            2 -> CameraTask(payload as ViewAction, completion, 2)
            3 -> CameraTask(payload as String?, completion, 3)
            4 -> CameraTask(payload as Uri, completion, 4)
            5 -> CameraTask(payload as ResultData, completion, 5)
            6 -> CameraTask(completion, payload as CameraSession, 6)
            7 -> CameraTask(payload as FlashHolder, completion, 7)
            else -> CameraTask(completion, payload as CameraController, 8)
        }
    }

    /**
     * Labels 3 and 4 return the body's value (Pair or null, UploadImageResult); all other labels
     * discard it and return Unit. Label 1 expects Unit as p1, the rest a CoroutineScope.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (label) {
            1 -> {
                (create(p1 as Unit, p2 as Continuation<*>) as CameraTask).invokeSuspend(Result.success(Unit))
                Unit
            }
            3, 4 -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as CameraTask).invokeSuspend(Result.success(Unit))
            else -> {
                (create(p1 as CoroutineScope, p2 as Continuation<*>) as CameraTask).invokeSuspend(Result.success(Unit))
                Unit
            }
        }
    }

    /**
     * Every branch is entered with Result.success(Unit) straight from invoke, so nothing suspends;
     * each body runs to completion on the caller's thread. throwOnFailure only matters if a failed
     * result is passed in.
     */
    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        when (label) {
            0 -> {
                `$result`.throwOnFailure()
                (payload as ToggleTarget).enabled = true
            }
            1 -> {
                `$result`.throwOnFailure()
                (payload as ObjectRef<Any?>).element = null
            }
            2 -> {
                `$result`.throwOnFailure()
                ((payload as ViewAction).action as WebViewAction).invoke()
            }
            3 -> {
                `$result`.throwOnFailure()
                try {
                    val urlStr = payload as String?
                    val tlsConn = URL(urlStr).openConnection() as HttpURLConnection
                    tlsConn.doInput = true
                    tlsConn.connect()
                    val inputStream = tlsConn.getInputStream()
                    // closeFinally closes the stream while keeping t as the thrown exception. The
                    // rethrown t then reaches the outer catch, which turns any Exception into
                    // null.
                    val bytes = try {
                        inputStream.readBytes()
                    } catch (t: Throwable) {
                        try {
                            inputStream.closeFinally(t)
                        } catch (e: Exception) {
                            return null
                        }
                        throw t
                    }
                    inputStream.close()
                    tlsConn.disconnect()
                    val cacheDir = com.bumptech.glide.h_2.m().cacheDir
                    // The millisecond timestamp keeps successive downloads from overwriting each
                    // other in the cache directory.
                    val outFile = File(cacheDir, "old_photo_${System.currentTimeMillis()}.jpg")
                    val out = try {
                        FileOutputStream(outFile)
                    } catch (e: Exception) {
                        return null
                    }
                    try {
                        out.write(bytes)
                    } catch (t: Throwable) {
                        try {
                            out.closeFinally(t)
                        } catch (e: Exception) {
                            return null
                        }
                        throw t
                    }
                    out.close()
                    // The bitmap is decoded from the bytes in memory, not re-read from the written
                    // file.
                    val bitmap = decodeRotatedBitmap(bytes)
                    return Pair(outFile.absolutePath, bitmap)
                } catch (e: Exception) {
                    return null
                }
            }
            4 -> {
                `$result`.throwOnFailure()
                val context = com.bumptech.glide.h_2.m()
                val input = try {
                    context.contentResolver.openInputStream(payload as Uri)
                } catch (e: Exception) {
                    Log.e("BasicInfoVM", "打开图片流失败", e)
                    null
                }
                // A null stream from the content resolver and an exception while opening it both
                // yield OPEN_FAILED.
                if (input == null) return UploadImageResult(null, OpenStatus.OPEN_FAILED)
                // use closes the stream on every path. Only IOException maps to OPEN_FAILED; other
                // exceptions propagate.
                return input.use {
                    try {
                        val originalBytes = input.readBytes()
                        val result = ImageCompressUtils.compressImageBytes(originalBytes)
                        // The size log needs compressed bytes, but the result is returned even
                        // when its bytes are null.
                        result.bytes?.let { compressed ->
                            Log.d("BasicInfoVM",
                                "上传图片: ${ImageCompressUtils.formatSize(originalBytes.size)} -> " +
                                        "${ImageCompressUtils.formatSize(compressed.size)}")
                        }
                        result
                    } catch (e: IOException) {
                        Log.e("BasicInfoVM", "读取图片字节失败", e)
                        UploadImageResult(null, OpenStatus.OPEN_FAILED)
                    }
                }
            }
            5 -> {
                `$result`.throwOnFailure()
                (payload as ResultData?)?.let { data -> data.listener?.onResult(data) }
            }
            6 -> {
                `$result`.throwOnFailure()
                (payload as CameraSession).session?.close()
            }
            7 -> {
                `$result`.throwOnFailure()
                (payload as FlashHolder).flash?.clear()
                if (com.bumptech.glide.h_2.v(3, "CXCP")) {
                    Log.d("CXCP", "screenFlashPostCapture: ScreenFlash.clear() invoked")
                }
            }
            else -> {
                `$result`.throwOnFailure()
                val controller = payload as CameraController
                // A controller closed before this point skips the whole graph start and surface
                // setup and returns Unit.
                if (controller.closeState.isClosed()) {
                    if (com.bumptech.glide.h_2.v(3, "CXCP")) {
                        Log.d("CXCP", "UseCaseCamera is closed before starting the CameraGraph, skipping setup.")
                    }
                } else {
                    val config = controller.graphContext.current()
                    val controllerRef = controller.graphContext
                    controllerRef.holder.graph = controllerRef.current()
                    val tracker = controllerRef.stateTracker
                    val updated = controllerRef.current()
                    synchronized(tracker.lock) {
                        if (com.bumptech.glide.h_2.v(3, "CXCP")) {
                            Log.d("CXCP", "Camera graph updated from ${tracker.graph} to $updated")
                        }
                        val state = tracker.state
                        // A graph that is not already CLOSED is stepped through CLOSING and then
                        // CLOSED, so both transitions are reported before the new graph is
                        // installed.
                        if (state != GraphState.CLOSED) {
                            tracker.setState(GraphState.CLOSING, null)
                            tracker.setState(GraphState.CLOSED, null)
                        }
                        tracker.graph = updated
                        // State is forced to CLOSED even when it already was, so the new graph
                        // always starts from CLOSED.
                        tracker.state = GraphState.CLOSED
                    }
                    // Starting a config that was closed is an error rather than a no-op.
                    if (config.closeState.isClosed()) {
                        throw IllegalStateException("Cannot start $config after calling close()".toString())
                    }
                    // The trace section is closed after the pipe starts, so it covers listener
                    // notification and the start.
                    Trace.beginSection("$config#start")
                    Log.i("CXCP", "Starting $config")
                    config.listener.let {
                        Log.d("CXCP", "$it onGraphStarting")
                        // The status sink is notified first, then each registered entry with its
                        // own key.
                        it.statusSink.publish(CameraStatus.STARTING)
                        it.entries.forEach { entry -> entry.target.onStatusChanged(entry.key(), CameraStatus.STARTING) }
                    }
                    val cameraPipe = config.pipeController
                    synchronized(cameraPipe.lock) { cameraPipe.start() }
                    Trace.endSection()
                    // The surface-to-stream map is read before setup starts and handed to
                    // CameraSetupTask unchanged.
                    val pending = controller.graphContext.surfaceToStreamMap.value as Map<*, *>
                    val currentController = controller.sessionConfigAdapter.value
                    val activeResults = currentController.validation.value as CameraStateValue
                    val chosen = if (activeResults.isValid()) {
                        currentController.sessionConfig.value
                    } else null
                    if (chosen != null) {
                        val requestList = Collections.unmodifiableList(chosen.repeatingConfig.surfaces)
                        val alternate = chosen.surfaces.firstOrNull { it !in requestList }
                        if (alternate != null) {
                            val stream = ma.s_2.o0(controller.graphContext.streamsFor(ListFactory.of(alternate))) as SurfaceStream
                        }
                    }
                    if (com.bumptech.glide.h_2.v(3, "CXCP")) {
                        Log.d("CXCP", "Setting up Surfaces with UseCaseSurfaceManager")
                    }
                    // Surfaces are set up only when the session config validates; otherwise only
                    // an error is logged.
                    if ((controller.sessionConfigAdapter.value.validation.value as CameraStateValue).isValid()) {
                        val manager = controller.useCaseSurfaceManager.value
                        val current = controller.sessionConfigAdapter.value
                        // The three checks and the setupJob assignment share one lock, so a second
                        // caller sees the stored job and throws instead of starting a duplicate
                        // setup.
                        synchronized(manager.lock) {
                            if (manager.setupJob != null) {
                                throw IllegalStateException("Surfaces should only be set up once!")
                            }
                            val newStarted = manager.stopJob
                            if (newStarted != null) {
                                throw IllegalStateException("Surfaces being setup after stopped!")
                            }
                            if (manager.openSession != null) {
                                throw IllegalStateException("Check failed.".toString())
                            }
                            val snapshot = current.surfaceList.value
                            try {
                                com.bumptech.glide.h_2.s(snapshot)
                            } catch (closed: ClosedSurfaceException) {
                                if (com.bumptech.glide.h_2.v(5, "CXCP")) {
                                    Log.w("CXCP", "Failed to increment DeferrableSurfaces: Surfaces closed")
                                }
                                val callback = androidx.lifecycle.t_2(current, closed, null, 19)
                                manager.threading.scope.launch(block = callback)
                                // On closed surfaces a completed CompletableDeferred(false) is
                                // returned and setupJob stays null, so a later setup attempt is
                                // not rejected by the once-only check.
                                return@synchronized CompletableDeferred(false)
                            }
                            val lambda = CameraSetupTask(current, manager, snapshot, pending, config, null)
                            val launched = manager.threading.scope.async(block = lambda)
                            launched.invokeOnCompletion(ma.a_2(snapshot, 9))
                            manager.setupJob = launched
                            launched
                        }.invokeOnCompletion(CameraStartCallback)
                    } else if (com.bumptech.glide.h_2.v(6, "CXCP")) {
                        Log.e("CXCP", "Unable to create capture session due to conflicting configurations")
                    }
                }
            }
        }
        return Unit
    }
}
