/*
 * Runs one of nine suspend bodies, chosen by an integer label, on a payload whose expected type
 * depends on that label. The bodies set a shared flag, clear a shared reference, hand off to
 * camera library bodies through librarySuspendBody, download a URL into a cache JPEG, or read and
 * compress an image from a content Uri. Callers build an instance with a payload and label; invoke
 * calls create, which copies both into a fresh instance bound to the new continuation, and then
 * runs invokeSuspend, which picks the body by label. A payload of the wrong type fails at its
 * cast.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package app.camera.jobs

import app.webview.WebViewAction
import android.net.Uri
import android.util.Log
import androidx.camera.camera2.impl.DeferredUseCaseCameraRequestControl
import androidx.camera.camera2.impl.FlashControl
import androidx.camera.camera2.impl.UseCaseCameraImpl
import app.editor.ImageCompressUtils
import app.editor.OpenStatus
import app.compat.librarySuspendBody
import app.editor.UploadImageResult
import com.normedor.jcs.NormedorApp
import androidx.camera.core.impl.SessionConfig
import support.decodeRotatedBitmap
import androidx.camera.camera2.pipe.core.WakeLock

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.Collections

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.io.closeFinally
import kotlin.jvm.internal.Ref.BooleanRef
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

    /**
     * The two secondary constructors differ only in argument order, payload first or continuation
     * first, and both forward to the private constructor with the label unchanged.
     */
    constructor(payload: Any?, completion: Continuation<*>?, label: Int) :
        this(label, payload, completion as Continuation<Any?>?)

    constructor(completion: Continuation<*>?, payload: Any?, label: Int) :
        this(label, payload, completion as Continuation<Any?>?)

    /**
     * Casts the payload to the type its label expects and returns a new instance with the same
     * label; the value argument is ignored, and any label other than 0 to 7 is treated as 8, whose
     * payload must be a UseCaseCameraImpl.
     */
    override fun create(`value`: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (label) {
            0 -> CameraTask(payload as BooleanRef, completion, 0)
            1 -> CameraTask(payload as ObjectRef<Any?>, completion, 1)
            2 -> CameraTask(payload as WakeLock, completion, 2)
            3 -> CameraTask(payload as String?, completion, 3)
            4 -> CameraTask(payload as Uri, completion, 4)
            5 -> CameraTask(payload as SessionConfig, completion, 5)
            6 -> CameraTask(completion, payload as DeferredUseCaseCameraRequestControl, 6)
            7 -> CameraTask(payload as FlashControl, completion, 7)
            else -> CameraTask(completion, payload as UseCaseCameraImpl, 8)
        }
    }

    /**
     * Label 1 requires p1 to be Unit, while every other label requires a CoroutineScope; only
     * labels 3 and 4 return invokeSuspend's result, such as a Pair, an UploadImageResult or null,
     * and all other labels discard it and return Unit.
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

    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        when (label) {
            // activity-compose's PredictiveBackHandler: marks its back gesture's flow completed
            0 -> {
                // Labels 0 to 5 call throwOnFailure first, so a failed resume result is rethrown
                // instead of running the body; labels 6 to 8 skip this check.
                `$result`.throwOnFailure()
                (payload as BooleanRef).element = true
            }
            1 -> {
                // Clears the shared reference so its holder sees null once this body has run.
                `$result`.throwOnFailure()
                (payload as ObjectRef<Any?>).element = null
            }
            // WakeLock.release (CameraX camera-pipe): runs the lock's private callback once released
            2 -> {
                `$result`.throwOnFailure()
                // The value returned by librarySuspendBody is not used here; this branch ends at
                // the final return Unit.
                librarySuspendBody("androidx.camera.camera2.pipe.core.WakeLock\$release\$2", null, completion, payload)
            }
            3 -> {
                `$result`.throwOnFailure()
                // Declared outside the try so the finally block can disconnect on every exit,
                // including a failed connect or read.
                var tlsConn: HttpURLConnection? = null
                try {
                    val urlStr = payload as String?
                    tlsConn = URL(urlStr).openConnection() as HttpURLConnection
                    tlsConn.doInput = true
                    tlsConn.connect()
                    val inputStream = tlsConn.getInputStream()
                    // If reading throws, closeFinally closes the stream with t attached and t is
                    // rethrown, and the outer catch turns any Exception into null; if closing
                    // itself throws an Exception, null is returned at once.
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
                    val cacheDir = NormedorApp.instance.cacheDir
                    // The file goes into the app cache directory, and its name carries the current
                    // time in milliseconds.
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
                    // The bitmap is decoded from the in-memory bytes, not from the saved file;
                    // success returns the file's absolute path paired with that bitmap, and any
                    // Exception along the way returns null instead.
                    val bitmap = decodeRotatedBitmap(bytes)
                    return Pair(outFile.absolutePath, bitmap)
                } catch (e: Exception) {
                    return null
                } finally {
                    tlsConn?.disconnect()
                }
            }
            4 -> {
                `$result`.throwOnFailure()
                val context = NormedorApp.instance
                val input = try {
                    // A failure to open is logged and mapped to null, so both a throwing resolver
                    // and a null stream end in the OPEN_FAILED result below.
                    context.contentResolver.openInputStream(payload as Uri)
                } catch (e: Exception) {
                    Log.e("BasicInfoVM", "打开图片流失败", e)
                    null
                }
                if (input == null) return UploadImageResult(null, OpenStatus.OPEN_FAILED)
                // use closes the stream whether reading succeeds or throws; an IOException while
                // reading or compressing is logged and becomes OPEN_FAILED, otherwise the
                // compression result is returned unchanged.
                return input.use {
                    try {
                        val originalBytes = input.readBytes()
                        val result = ImageCompressUtils.compressImageBytes(originalBytes)
                        // The size change is logged only when compression produced bytes.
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
            // SessionConfigAdapter.reportSurfaceInvalid (CameraX): tells the session's error listener
            5 -> {
                // The payload is cast as nullable, so a null config is skipped; otherwise its
                // error listener, if one is set, receives the config itself with
                // SESSION_ERROR_SURFACE_NEEDS_RESET.
                `$result`.throwOnFailure()
                (payload as SessionConfig?)?.let { data -> data.errorListener?.onError(data, SessionConfig.SessionError.SESSION_ERROR_SURFACE_NEEDS_RESET) }
            }
            // DeferredUseCaseCameraRequestControl.close (CameraX)
            6 -> return librarySuspendBody("androidx.camera.camera2.impl.DeferredUseCaseCameraRequestControl\$close\$\$inlined\$confineLaunch\$1", null, completion, payload)
            // FlashControl (CameraX): clears the screen flash after a capture
            7 -> return librarySuspendBody("androidx.camera.camera2.impl.FlashControl\$stopScreenFlashCaptureTasks\$2", null, completion, payload)
            // UseCaseCameraImpl.start (CameraX): starts the camera graph and sets up its surfaces
            else -> return librarySuspendBody("androidx.camera.camera2.impl.UseCaseCameraImpl\$start\$\$inlined\$confineLaunch\$1", null, completion, payload)
        }
        // Labels 0, 1, 2 and 5 end here, while labels 3 and 4 return their own result and labels 6
        // to 8 return whatever librarySuspendBody gives back directly to the caller.
        return Unit
    }
}
