/*
 * Loads the area tree and the basic-info detail for the view model's id, and writes the results
 * into the view model's state. loadFormData takes one of three paths. A successful response
 * replaces the form and clears the stored draft. A failed response with a stored draft only sets
 * hasDraft. Any other failure loads order data in a new coroutine on the view model's scope.
 */
package app.basicinfo

import android.content.Context
import android.util.Log
import androidx.lifecycle.viewModelScope
import network.ApiClient
import app.editor.AreaTreeCache
import com.bumptech.glide.h_2
import kotlinx.coroutines.launch

class FormDataLoader(
    private val appContext: Context,
    private val viewModel: BasicInfoViewModel
) {
    suspend fun loadAreaTree() {
        try {
            val tree = AreaTreeCache.getAreaTree(appContext)
            viewModel.areaTree.value = tree
        } catch (e: Exception) {
            Log.e("BasicInfoVM", "loadAreaTree error", e)
        }
    }

    suspend fun loadFormData() {
        try {
            val resp = ApiClient.service().getBasicInfoDetail(viewModel.id())
            if (resp.isSuccess && resp.data != null) {
                // When hasLoadedForm() is true, the response is ignored and the current form and
                // draft are left untouched.
                if (!viewModel.hasLoadedForm()) {
                    viewModel.form = h_2.I(resp.data as BasicInfoDetailResponse)
                    DraftStore.clearDraft(appContext, viewModel.id())
                }
            } else if (DraftStore.preferences(appContext).contains(DraftStore.draftKey(viewModel.id()))) {
                viewModel.hasDraft.value = true
            } else {
                viewModel.viewModelScope.launch {
                    val loader = OrderAndFuelLoader(viewModel)
                    loader.loadOrderData()
                }
            }
        } catch (e: Exception) {
            Log.e("BasicInfoVM", "loadFormData error", e)
            viewModel.showError("加载失败: ${e.message}")
        }
        // This is reached after success and after a caught exception alike, so loading is reset on
        // either path.
        viewModel.loading.value = false
    }
}
