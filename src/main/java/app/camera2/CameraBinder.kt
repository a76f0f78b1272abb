package app.camera2

import android.content.Context
import android.util.Size
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.z_2
import app.editor.ImageCompressUtils
import config.ActionLambda
import config.CameraState
import core.CameraController
import core.CameraSelectorHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import preview.ZoomableImageView
import provider.CameraProvider
import provider.StateHolder
import resolution.AspectRatioRule
import resolution.SizeRule
import resolution.SizeSelector
import usecase.UseCaseBuilder

class CameraBinder(
    private val lifecycleOwner: z_2,
    private val isEnabled: MutableState<Boolean>,
    private val previewState: MutableState<ZoomableImageView?>,
    private val busyFlag: MutableState<Boolean>,
    private val context: Context,
    private val cameraInfoState: MutableState<CameraController?>,
    private val zoomRatio: MutableFloatState,
    private val camera: MutableState<StateHolder?>
) {
    private var cameraProvider: CameraProvider? = null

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
            val bestCaptureConfig = withContext(Dispatchers.IO) {
                loadCaptureConfig(context, cameraProvider!!)
            }
            val previewUseCase = UseCaseBuilder(4).buildPreview().apply {
                setSurfaceProvider(previewState.value?.surfaceProvider)
            }

            val captureUseCase = UseCaseBuilder(3).also { builder ->
                builder.options.insertOption(CameraState.CAPTURE_MODE, 1)
                // Without a capture config the resolution option is left unset.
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
            }.buildCapture()

            // Published before binding, so it holds this use case even if a later step throws.
            cameraInfoState.value = captureUseCase

            // Clears earlier bindings so repeated calls do not stack use cases.
            cameraProvider!!.cameraRepository.unbindAll()
            val cameraSelector = CameraSelectorHolder.DEFAULT_BACK_CAMERA
            // This local shadows the camera property; this.camera below is the state holder.
            val camera = cameraProvider!!.bind(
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
            ImageCompressUtils.logCaptureSize(cameraInfo, captureUseCase.resolutionInfo?.let { it.info.size })

            this.camera.value = camera
            busyFlag.value = true
        } catch (e: Exception) {
            // Binding failed; the camera stays unbound
        }
    }
}
