/*
 * Shows the order's standard photo slots from PhotoUploadResult and turns a tap on a slot into a
 * preview dialog, whose edit and retake buttons lead out to the editor and the camera page. The
 * caller owns previewName and previewIndex so that they outlive recomposition. previewName also
 * serves as the dialog's open flag, and previewIndex holds the slot shown in it. readSlots fills
 * the slots from the saved photos, or from the template only when none are saved, and
 * observeSelectedPhoto takes the editor's result back in.
 */
package app.camera2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.google.gson.Gson
import com.normedor.jcs.model.BaseResponse
import com.normedor.jcs.model.DetectionPhotoTemplate
import com.normedor.jcs.model.StandardPhotoDetail
import com.normedor.jcs.model.StandardPhotoItem
import kotlinx.coroutines.CoroutineScope
import app.webview.ActionLambda
import app.webview.CaptureContinuation

/** The slot grid, three to a row; a tapped slot opens the preview, whose buttons edit and retake it. */
@Composable
fun StandardPhotoContent(
    viewModel: PhotoUploadResult,
    navController: NavController,
    orderId: String,
    previewName: MutableState<String?>,
    previewIndex: MutableIntState,
    paddingValues: PaddingValues
) {
    Box(modifier = Modifier.padding(paddingValues).fillMaxSize()) {
        // The grid is left out while loading with no photos yet
        if (!viewModel.loadingState.value || viewModel.photos.isNotEmpty()) {
            Column(modifier = Modifier.fillMaxSize()) {
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    modifier = Modifier.fillMaxSize().weight(1f),
                    contentPadding = PaddingValues(12.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // index is the slot's position in photos, the same number the preview and the
                    // camera route use for it.
                    itemsIndexed(viewModel.photos) { index, item ->
                        StandardPhotoCard(item) {
                            // readSlots gives every slot a name, at worst an empty string, so
                            // tapping any slot it built sets a non-null value here and opens the
                            // preview.
                            previewName.value = item.photoName
                            previewIndex.intValue = index
                        }
                    }
                }
            }
        }
        if (previewName.value != null) {
            // Retake closes the preview, stores the current slot list as JSON under photos_json in
            // this entry's saved state, and then opens the camera page at that slot index.
            StandardPhotoPreviewDialog(
                viewModel.photos,
                previewIndex.intValue,
                // Edit (ActionLambda kind 22): the editor hands its result back under "edited_image_path".
                onIndexChange = ActionLambda(viewModel, navController, previewName, 22) as (Int) -> Unit,
                onRetake = { index ->
                    previewName.value = null
                    navController.currentBackStackEntry?.savedStateHandle?.set("photos_json", Gson().toJson(viewModel.photos))
                    navController.navigate("camera_photo/$orderId/$index")
                },
                onDismiss = { previewName.value = null }
            )
        }
    }
}

/** The editor's result back into the list (CaptureContinuation kind 6): the edited photo takes its slot. */
suspend fun CoroutineScope.observeSelectedPhoto(navController: NavController, viewModel: PhotoUploadResult, lastPath: MutableState<String?>) {
    // Kind 6 picks what the continuation does, and it runs on the caller's scope.
    CaptureContinuation(navController, viewModel, lastPath, 6)(this)
}

/** The saved standard photos of the order, or its detection photo template while none is saved. */
@Suppress("UNCHECKED_CAST")
internal suspend fun readSlots(viewModel: PhotoUploadResult) {
    // loadingState stays true for the whole read, which hides the grid while no photos exist. The
    // finally block clears it on success and on failure.
    viewModel.loadingState.value = true
    try {
        // Request 0 reads the saved photos. The generic cast only names the expected payload and
        // does not check the list's elements at run time.
        val saved = PhotoDetailLoader(0, viewModel) as BaseResponse<List<StandardPhotoDetail>>
        check(saved.isSuccess()) { saved.msg ?: "加载失败" }
        var slots = saved.data.orEmpty().map { StandardPhotoItem(it.photoId, it.photoName ?: "", it.photoUrl) }
        // An empty saved list, such as an order with zero saved photos, falls back to the
        // template. Each template slot is built from its position id and name, with no photo URL.
        if (slots.isEmpty()) {
            val template = PhotoDetailLoader(1, viewModel) as BaseResponse<List<DetectionPhotoTemplate>>
            check(template.isSuccess()) { template.msg ?: "加载失败" }
            slots = template.data.orEmpty().map { StandardPhotoItem(it.positionPhotoId, it.positionPhotoName ?: "") }
        }
        // photos is replaced only when every read succeeds. On a failure the previous list stays
        // and a message goes to errorMessage.
        viewModel.photosState.value = slots
    } catch (e: Exception) {
        // A failed check also lands here, so the server's msg or 加载失败 is shown. 网络异常 appears only
        // for exceptions without a message.
        viewModel.errorMessage.value = e.message ?: "网络异常"
    } finally {
        viewModel.loadingState.value = false
    }
}
