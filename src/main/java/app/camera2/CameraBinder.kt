package app.camera2

import android.content.Context
import android.util.Size
import androidx.compose.runtime.MutableFloatState
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import app.editor.ImageCompressUtils
/* PENDING(app/editor/CaptureResolution.kt and loadCaptureConfig: the app's own, nowhere in the tree; nothing in the app calls CameraBinder):
import config.ActionLambda
*/
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
/* PENDING(app/editor/CaptureResolution.kt and loadCaptureConfig: the app's own, nowhere in the tree; nothing in the app calls CameraBinder):
import resolution.AspectRatioRule
import resolution.SizeRule
import resolution.SizeSelector
*/

class CameraBinder(
    private val lifecycleOwner: LifecycleOwner,
    private val isEnabled: MutableState<Boolean>,
    private val previewState: MutableState<PreviewView?>,
    private val busyFlag: MutableState<Boolean>,
    private val context: Context,
    private val cameraInfoState: MutableState<ImageCapture?>,
    private val zoomRatio: MutableFloatState,
    private val camera: MutableState<Camera?>
) {
    private var cameraProvider: ProcessCameraProvider? = null

    suspend fun bindCamera() {
        // Returns without touching busyFlag or camera state when disabled or without a preview
        // view.
        if (isEnabled.value==false || previewState.value==null) {
            return
        }
        // busyFlag becomes true only after every step succeeds; any exception below leaves it
        // false.
        busyFlag.value = false
        try {
            cameraProvider = withContext(Dispatchers.Default) {
                loadCameraProvider(context)
            }
            /* PENDING(app/editor/CaptureResolution.kt and loadCaptureConfig: the app's own, nowhere in the tree; nothing in the app calls CameraBinder):
            val bestCaptureConfig = withContext(Dispatchers.IO) {
                loadCaptureConfig(context, cameraProvider!!)
            }
            */
            val previewUseCase = Preview.Builder().build().apply {
                setSurfaceProvider(previewState.value?.surfaceProvider)
            }

            val captureUseCase = ImageCapture.Builder().also { builder ->
                builder.setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                // Without a capture config the resolution option is left unset.
                /* PENDING(app/editor/CaptureResolution.kt and loadCaptureConfig: the app's own, nowhere in the tree; nothing in the app calls CameraBinder):
                if (bestCaptureConfig != null) {
                    val targetSize = bestCaptureConfig.targetResolution
                    val boundSize = Size(targetSize.longSide(), targetSize.shortSide())
                    val sizeRule = SizeRule()
                    sizeRule.boundSize = boundSize
                    sizeRule.fallbackRule = 3
                    builder.options.insertOption(
                        ActionLambda.RESOLUTION_SELECTOR,
                        SizeSelector(AspectRatioRule.DEFAULT, sizeRule, 0)
                    )
                }
                */
            }.build()

            // Published before binding; cleared again if a later step throws.
            cameraInfoState.value = captureUseCase

            // Clears earlier bindings so repeated calls do not stack use cases.
            cameraProvider!!.unbindAll()
            val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
            // This local shadows the camera property; this.camera below is the state holder.
            val camera = cameraProvider!!.bindToLifecycle(
                lifecycleOwner,
                cameraSelector,
                previewUseCase,
                captureUseCase
            )
            // State and camera are both reset to 1 so the pinch listener starts from a matching
            // value.
            zoomRatio.floatValue = 1f
            camera.cameraControl.setZoomRatio(1f)
            val cameraInfo = camera.cameraInfo
            // Passes null when the capture use case reports no resolution info.
            ImageCompressUtils.logCaptureSize(cameraInfo, captureUseCase.resolutionInfo?.let { it.resolution })

            this.camera.value = camera
            busyFlag.value = true
        } catch (e: Exception) {
            // Binding failed; the camera stays unbound
            cameraInfoState.value = null
            if (e is CancellationException) throw e
        }
    }
}

/** The process camera provider, waited for; call it off the main thread. */
fun loadCameraProvider(context: Context): ProcessCameraProvider = ProcessCameraProvider.getInstance(context).get()
