/*
 * Acts as a callback: a non-blank url becomes the image url, while a blank url stores the field
 * name as the OCR url, clears ocrField and sets ocrVisible.
 */
package app.basicinfo

import androidx.compose.runtime.MutableState

class UrlFieldUpdater(
    private val imageUrl: MutableState<String?>,
    private val ocrUrl: MutableState<String?>,
    private val ocrField: MutableState<Boolean>,
    private val ocrVisible: MutableState<Boolean>,
) : (String, String) -> Unit {

    override fun invoke(field: String, url: String) {
        if (!url.isBlank()) {
            imageUrl.value = url
        } else {
            ocrUrl.value = field
            ocrField.value = false
            ocrVisible.value = true
        }
    }
}
