/*
 * Builds the standard-photo screen, a full-screen preview dialog for one photo of a list, and the
 * grid card for each photo. The screen relays the view model's message and error states to a
 * snackbar and starts two effects tied to the navigation controller. Its body is handed to
 * StandardPhotoContent together with the hoisted selection state. The preview dialog keeps its own
 * zoom, pan and save state and passes it with the callbacks into the dialog body it builds. Each
 * card shows the photo as a cropped thumbnail when a URL exists, or a placeholder icon otherwise.
 */
package app.camera2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.normedor.jcs.R
import com.normedor.jcs.model.StandardPhotoItem
import app.editor.ResetStateAfterDelay
import app.webview.CaptureContinuation
import app.webview.TopBarLambda
import theme.AppColors

@Composable
fun StandardPhotoScreen(
    orderId: String,
    navController: NavController,
    viewModel: PhotoUploadResult = viewModel()
) {
    val context = LocalContext.current
    // The selection starts empty, as null and -1. It is remembered here so StandardPhotoContent
    // can read and change it across recompositions.
    val selectedName = remember { mutableStateOf<String?>(null) }
    val selectedPos = remember { mutableIntStateOf(-1) }
    val selectedUrl = remember { mutableStateOf<String?>(null) }
    val snackbarHostState = remember { SnackbarHostState() }

    // The effect is keyed on the current message, so it restarts and shows a snackbar whenever the
    // value changes to a new non-null string. Setting the same string again does not retrigger it,
    // and null shows nothing.
    LaunchedEffect(viewModel.message.value) { viewModel.message.value?.let { snackbarHostState.showSnackbar(it) } }
    LaunchedEffect(viewModel.errorMessage.value) { viewModel.errorMessage.value?.let { snackbarHostState.showSnackbar(it) } }
    // Both effects are keyed only on navController, so recomposition does not restart them; they
    // run as long as the screen stays composed with that controller.
    LaunchedEffect(navController) { observeSelectedPhoto(navController, viewModel, selectedUrl) }
    LaunchedEffect(navController) { CaptureContinuation(navController, viewModel, orderId, 7)(this) }

    Scaffold(
        topBar = TopBarLambda(navController, 5) as @Composable () -> Unit,
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = AppColors.Background
    ) { paddingValues ->
        StandardPhotoContent(viewModel, navController, orderId, selectedName, selectedPos, paddingValues)
    }
}

@Composable
fun StandardPhotoPreviewDialog(
    photos: List<StandardPhotoItem>,
    currentIndex: Int,
    onIndexChange: (Int) -> Unit,
    onRetake: (Int) -> Unit,
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // getOrNull turns an out-of-range index, such as 3 in a list of three photos, into a null item
    // and an empty URL instead of throwing.
    val item = photos.getOrNull(currentIndex)
    val photoUrl = item?.photoUrl ?: ""
    // Zoom and pan are remembered without a key on currentIndex, so they carry over when the shown
    // photo changes.
    val scale = remember { mutableFloatStateOf(1f) }
    val offset = remember { mutableStateOf(Offset.Zero) }
    // Each gesture multiplies the scale and adds the pan. For example, pinches of 1.5 and then 2.0
    // leave a scale of 3.0. No bounds are applied here.
    val transformableState = rememberTransformableState { zoomChange, panChange, _ ->
        scale.floatValue *= zoomChange
        offset.value += panChange
    }
    val isSaving = remember { mutableStateOf(false) }
    val saveResult = remember { mutableStateOf<Boolean?>(null) }

    // Clears the save result shown in the preview after it has been displayed
    LaunchedEffect(saveResult.value) { ResetStateAfterDelay(saveResult, 0).invoke(this) }

    // usePlatformDefaultWidth = false frees the dialog content from the platform's default width
    // limit, so it can span the screen.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // The call builds the dialog body from the shared state and callbacks and then invokes it
        // immediately inside the Dialog content.
        PreviewDialogLambda(
            item,
            photoUrl,
            context,
            transformableState,
            scale,
            offset,
            scope,
            onIndexChange,
            currentIndex,
            onRetake,
            isSaving,
            saveResult,
            0
        ).invoke()
    }
}

@Composable
fun StandardPhotoCard(item: StandardPhotoItem, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.2222222f)
                .clip(RoundedCornerShape(7.dp))
                .background(Color.White),
            contentAlignment = Alignment.Center
        ) {
            val photoUrl = item.photoUrl
            // A null URL and an empty URL both fall through to the placeholder icon.
            if (!photoUrl.isNullOrEmpty()) {
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(item.photoUrl)
                        .crossfade(true)
                        .build(),
                    contentDescription = item.photoName,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            } else {
                Icon(
                    painter = painterResource(R.drawable.ic_camera_placeholder),
                    contentDescription = "拍照",
                    modifier = Modifier.size(40.dp),
                    tint = Color.Unspecified
                )
            }
        }
        Text(
            text = item.photoName,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            color = Color(0xFF797B86),
            fontSize = 10.sp,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
