/*
 * Turns a saved draft decision into a no-argument callback, with mode choosing the branch. Modes 0
 * and 1 discard the stored draft and reload the info from scratch. Any other mode reads the draft
 * JSON from DraftStore preferences, parses it with Gson and applies it to the view model.
 */
package app.basicinfo

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.basicinfo.DraftStore.clearDraft
import app.basicinfo.DraftStore.draftKey
import app.basicinfo.DraftStore.gson
import kotlinx.coroutines.launch

class RestoreStateAction(val viewModel: BasicInfoViewModel, val context: Context, val mode: Int) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                viewModel.loading.value = false
                // The draft is cleared before the reload is launched, so a discarded draft is not
                // offered again.
                clearDraft(context, viewModel.draftId)
                viewModel.viewModelScope.launch { viewModel.loadInfo() }
            }
            1 -> {
                viewModel.loading.value = false
                clearDraft(context, viewModel.draftId)
                viewModel.viewModelScope.launch { viewModel.loadInfo() }
            }
            else -> {
                viewModel.loading.value = false
                var restored: CarBasicInfoForm? = null
                // The key is derived from draftId; a missing entry yields null and nothing is
                // restored.
                val json = DraftStore.preferences(context).getString(draftKey(viewModel.draftId), null)
                if (json != null) {
                    // A parse failure leaves restored null, so the form is left unchanged and no
                    // message is shown.
                    try {
                        restored = gson.fromJson(json, CarBasicInfoForm::class.java)
                    } catch (e: Exception) {
                    }
                }
                if (restored != null) {
                    viewModel.applyForm(restored)
                    viewModel.showMessage("已恢复上次填写内容")
                }
                // Cleared whether or not a draft was applied.
                viewModel.restoring = false
            }
        }
    }
}
