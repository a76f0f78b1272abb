package app.vehicle

import androidx.compose.runtime.MutableState

/**
 * The "识别车型" menu of the VIN row: asks for a photo for the VIN field, which is read for its
 * VIN once uploaded. The photo title is shown on the source dialog; [photoCleared] is lowered.
 */
class RecognizeModelAction(
    private val photoField: MutableState<String?>,
    private val photoCleared: MutableState<Boolean>,
    private val photoTitle: MutableState<String?>,
    private val showPhotoSource: MutableState<Boolean>,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        photoField.value = "vin"
        photoCleared.value = false
        photoTitle.value = "识别车型"
        showPhotoSource.value = true
    }
}
