/*
 * Several unrelated callback roles share this class: kind picks the role, and holder and state
 * hold the objects for that role, cast again on each use. Kind 2 and every other kind act as a
 * ResultCallback for surface processor nodes, forwarding events to a listener and reporting
 * failures. The mask constructor builds a camera session fan-out whose dispatch methods call every
 * registered session callback. Kind 4 posts font results to an executor. Calling a method under
 * the wrong role fails with a ClassCastException.
 */
package camera

import android.hardware.camera2.CameraCaptureSession
import com.bumptech.glide.e_2
import com.bumptech.glide.h_2
import com.google.android.material.datepicker.g_2
import media.compat.CompatWrapper
import concurrent.FontRunnable
import concurrent.ResultCallback
import executor.TaskExecutor
import fonts.FontResult
import listener.NodeEvent
import listener.NodeEventListener
import listener.NodeEventObserver
import listener.SurfaceNodeState
import app.camera.OutputHolder
import processor.ProcessorHolder
import registry.CallbackRegistry
import java.util.concurrent.CancellationException

class SurfaceNodeHandler : ResultCallback {

    // Selects which of the behaviours sharing this class the methods below take.
    @JvmField
    val kind: Int
    /**
     * Role object: a listener holder, a callback registry, a nested handler or an executor,
     * depending on the constructor used.
     */
    @JvmField
    val holder: Any
    /**
     * Role subject: node state, a CameraStateDispatcher, a CameraSession or a CompatWrapper.
     */
    @JvmField
    val state: Any

    constructor(holder: Any, state: SurfaceNodeState, kind: Int) {
        this.kind = kind
        this.holder = holder
        this.state = state
    }

    /**
     * Mask 1 pairs a dispatcher over an empty registry with a nested mask-0 handler. Any other
     * mask gives the session form that the dispatch methods need.
     */
    constructor(mask: Int) {
        kind = mask
        when (mask) {
            1 -> {
                val dispatcher = CameraStateDispatcher()
                dispatcher.callbacks = e_2.f(emptyList<Any>())
                state = dispatcher
                holder = SurfaceNodeHandler(0)
            }
            else -> {
                this.state = CameraSession()
                this.holder = e_2.f(emptyList<Any>())
            }
        }
    }

    constructor(dispatcher: CompatWrapper, executor: TaskExecutor) {
        kind = 4
        state = dispatcher
        holder = executor
    }

    /**
     * Kind 2 reports under the single-node name and every other kind under the dual-node name. A
     * CancellationException with target 2 gets the short message without the throwable.
     */
    override fun onFailure(failure: Throwable?) {
        when (kind) {
            2 -> {
                val state = this.state as SurfaceNodeState
                val name = "SurfaceProcessorNode"
                if (state.target == 2 && failure is CancellationException) {
                    h_2.e(name, "Downstream VideoCapture failed to provide Surface.")
                } else {
                    h_2.L(name, "Downstream node failed to provide Surface. Target: " + h_2.l(state.target), failure)
                }
            }
            else -> {
                val state = this.state as SurfaceNodeState
                val name = "DualSurfaceProcessorNode"
                if (state.target == 2 && failure is CancellationException) {
                    h_2.e(name, "Downstream VideoCapture failed to provide Surface.")
                } else {
                    h_2.L(name, "Downstream node failed to provide Surface. Target: " + h_2.l(state.target), failure)
                }
            }
        }
    }

    override fun onSuccess(event: Any) {
        when (kind) {
            2 -> {
                val event = event as NodeEvent
                ((holder as ProcessorHolder).listener as NodeEventListener).onNodeEvent(event)
            }
            else -> {
                val event = event as NodeEvent
                ((holder as OutputHolder).listener as NodeEventObserver).onNodeEvent(event)
            }
        }
    }

    /**
     * Requires the session form; each registered session callback receives the held CameraSession,
     * in list order.
     */
    fun dispatchClosed(cameraId: String) {
        for (cb in (holder as CallbackRegistry).value as List<CameraCaptureSession.StateCallback>) {
            cb.onClosed(state as CameraSession)
        }
    }

    fun dispatchConfigureFailed(cameraId: String) {
        for (cb in (holder as CallbackRegistry).value as List<CameraCaptureSession.StateCallback>) {
            cb.onConfigureFailed(state as CameraSession)
        }
    }

    fun dispatchConfigured(cameraId: String) {
        for (cb in (holder as CallbackRegistry).value as List<CameraCaptureSession.StateCallback>) {
            cb.onConfigured(state as CameraSession)
        }
    }

    /**
     * Needs the kind-4 constructor. Status 0 posts a FontRunnable carrying the typeface, and any
     * other status posts a g_2 task carrying that code; both go to the executor.
     */
    fun applyFontResult(result: FontResult) {
        val executor = holder as TaskExecutor
        val runnable = state as CompatWrapper
        if (result.statusCode == 0) {
            val typeface = result.typeface
            executor.execute(FontRunnable(6, runnable, typeface))
            return
        } else {
            val statusCode = result.statusCode
            executor.execute(g_2(runnable, statusCode, 1))
            return
        }
    }
}
