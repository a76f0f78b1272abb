package app.input

import androidx.compose.runtime.MutableState
import app.basicinfo.BasicInfoViewModel

/**
 * A typed value of the registration card: kind 2 is the transfer count, whose "unknown" mark
 * ([unknown]) goes off once a count is typed.
 */
class InfoValueCallback(
    private val kind: Int,
    private val viewModel: BasicInfoViewModel,
    private val unknown: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(text: String) {
        if (kind == 2) {
            if (text.isNotEmpty()) unknown.value = false
            viewModel.setFieldValue("transferCount", text)
        }
    }
}
