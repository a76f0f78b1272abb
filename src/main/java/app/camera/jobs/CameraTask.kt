@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package app.camera.jobs

// PENDING(app/webview/WebViewAction.kt): import app.webview.WebViewAction
import android.net.Uri
import android.util.Log
import androidx.camera.camera2.impl.DeferredUseCaseCameraRequestControl
import androidx.camera.camera2.impl.FlashControl
import androidx.camera.camera2.impl.UseCaseCameraImpl
// PENDING(app/editor/ImageCompressUtils.kt): import app.editor.ImageCompressUtils
// PENDING(app/editor/ImageCompressUtils.kt): import app.editor.OpenStatus
import app.compat.librarySuspendBody
// PENDING(app/editor/UploadImageResult.kt): import app.editor.UploadImageResult
import com.normedor.jcs.NormedorApp
// PENDING(session/ResultData.kt): import session.ResultData
import support.decodeRotatedBitmap
// PENDING(view/ViewAction.kt): import view.ViewAction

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
            // PENDING(app/camera/jobs/ToggleTarget.kt): 0 -> CameraTask(payload as ToggleTarget, completion, 0)
            1 -> CameraTask(payload as ObjectRef<Any?>, completion, 1)
            // PENDING(view/ViewAction.kt): 2 -> CameraTask(payload as ViewAction, completion, 2)
            3 -> CameraTask(payload as String?, completion, 3)
            4 -> CameraTask(payload as Uri, completion, 4)
            // PENDING(session/ResultData.kt): 5 -> CameraTask(payload as ResultData, completion, 5)
            6 -> CameraTask(completion, payload as DeferredUseCaseCameraRequestControl, 6)
            7 -> CameraTask(payload as FlashControl, completion, 7)
            else -> CameraTask(completion, payload as UseCaseCameraImpl, 8)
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
            // PENDING(app/camera/jobs/ToggleTarget.kt): 0 -> {
            // PENDING(app/camera/jobs/ToggleTarget.kt):     `$result`.throwOnFailure()
            // PENDING(app/camera/jobs/ToggleTarget.kt):     (payload as ToggleTarget).enabled = true
            // PENDING(app/camera/jobs/ToggleTarget.kt): }
            1 -> {
                `$result`.throwOnFailure()
                (payload as ObjectRef<Any?>).element = null
            }
            // PENDING(app/webview/WebViewAction.kt): 2 -> {
            // PENDING(app/webview/WebViewAction.kt):     `$result`.throwOnFailure()
            // PENDING(app/webview/WebViewAction.kt):     ((payload as ViewAction).action as WebViewAction).invoke()
            // PENDING(app/webview/WebViewAction.kt): }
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
                    val cacheDir = NormedorApp.instance.cacheDir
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
            // PENDING(app/editor/ImageCompressUtils.kt): 4 -> {
            // PENDING(app/editor/ImageCompressUtils.kt):     `$result`.throwOnFailure()
            // PENDING(app/editor/ImageCompressUtils.kt):     val context = NormedorApp.instance
            // PENDING(app/editor/ImageCompressUtils.kt):     val input = try {
            // PENDING(app/editor/ImageCompressUtils.kt):         context.contentResolver.openInputStream(payload as Uri)
            // PENDING(app/editor/ImageCompressUtils.kt):     } catch (e: Exception) {
            // PENDING(app/editor/ImageCompressUtils.kt):         Log.e("BasicInfoVM", "打开图片流失败", e)
            // PENDING(app/editor/ImageCompressUtils.kt):         null
            // PENDING(app/editor/ImageCompressUtils.kt):     }
            // PENDING(app/editor/ImageCompressUtils.kt):     // A null stream from the content resolver and an exception while opening it both
            // PENDING(app/editor/ImageCompressUtils.kt):     // yield OPEN_FAILED.
            // PENDING(app/editor/ImageCompressUtils.kt):     if (input == null) return UploadImageResult(null, OpenStatus.OPEN_FAILED)
            // PENDING(app/editor/ImageCompressUtils.kt):     // use closes the stream on every path. Only IOException maps to OPEN_FAILED; other
            // PENDING(app/editor/ImageCompressUtils.kt):     // exceptions propagate.
            // PENDING(app/editor/ImageCompressUtils.kt):     return input.use {
            // PENDING(app/editor/ImageCompressUtils.kt):         try {
            // PENDING(app/editor/ImageCompressUtils.kt):             val originalBytes = input.readBytes()
            // PENDING(app/editor/ImageCompressUtils.kt):             val result = ImageCompressUtils.compressImageBytes(originalBytes)
            // PENDING(app/editor/ImageCompressUtils.kt):             // The size log needs compressed bytes, but the result is returned even
            // PENDING(app/editor/ImageCompressUtils.kt):             // when its bytes are null.
            // PENDING(app/editor/ImageCompressUtils.kt):             result.bytes?.let { compressed ->
            // PENDING(app/editor/ImageCompressUtils.kt):                 Log.d("BasicInfoVM",
            // PENDING(app/editor/ImageCompressUtils.kt):                     "上传图片: ${ImageCompressUtils.formatSize(originalBytes.size)} -> " +
            // PENDING(app/editor/ImageCompressUtils.kt):                             "${ImageCompressUtils.formatSize(compressed.size)}")
            // PENDING(app/editor/ImageCompressUtils.kt):             }
            // PENDING(app/editor/ImageCompressUtils.kt):             result
            // PENDING(app/editor/ImageCompressUtils.kt):         } catch (e: IOException) {
            // PENDING(app/editor/ImageCompressUtils.kt):             Log.e("BasicInfoVM", "读取图片字节失败", e)
            // PENDING(app/editor/ImageCompressUtils.kt):             UploadImageResult(null, OpenStatus.OPEN_FAILED)
            // PENDING(app/editor/ImageCompressUtils.kt):         }
            // PENDING(app/editor/ImageCompressUtils.kt):     }
            // PENDING(app/editor/ImageCompressUtils.kt): }
            // PENDING(session/ResultData.kt): 5 -> {
            // PENDING(session/ResultData.kt):     `$result`.throwOnFailure()
            // PENDING(session/ResultData.kt):     (payload as ResultData?)?.let { data -> data.listener?.onResult(data) }
            // PENDING(session/ResultData.kt): }
            // DeferredUseCaseCameraRequestControl.close (CameraX)
            6 -> return librarySuspendBody("androidx.camera.camera2.impl.DeferredUseCaseCameraRequestControl\$close\$\$inlined\$confineLaunch\$1", null, completion, payload)
            // FlashControl (CameraX): clears the screen flash after a capture
            7 -> return librarySuspendBody("androidx.camera.camera2.impl.FlashControl\$stopScreenFlashCaptureTasks\$2", null, completion, payload)
            // UseCaseCameraImpl.start (CameraX): starts the camera graph and sets up its surfaces
            else -> return librarySuspendBody("androidx.camera.camera2.impl.UseCaseCameraImpl\$start\$\$inlined\$confineLaunch\$1", null, completion, payload)
        }
        return Unit
    }
}
