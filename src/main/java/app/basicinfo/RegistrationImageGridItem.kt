/*
 * Draws one photo cell of the form's grids. RegistrationImageGridItem decides what a tap means and
 * owns the preview flag. PhotoSlot only draws the photo or the empty mark and forwards taps and
 * removals.
 */
package app.basicinfo

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.editor.ImagePreviewDialog
import coil.compose.AsyncImage

/**
 * One photo slot of a grid: a photo (a tap opens its preview) with a remove badge, or an empty
 * slot that raises [expandedState] to add one.
 */
@Composable
internal fun RegistrationImageGridItem(
    imageField: String,
    imageState: String,
    label: String,
    expandedState: MutableState<Boolean>,
    selectedState: MutableState<Boolean>,
    errorState: MutableState<Boolean>,
    loadingState: MutableState<Boolean>,
    context: Context,
    handler: BasicInfoViewModel
) {
    val preview = remember { mutableStateOf(false) }
    // A blank address means an empty slot, so a tap asks to add a photo; otherwise the tap opens
    // the preview. The remove badge passes the address, which removePhoto drops from the other
    // photos when it is listed there.
    PhotoSlot(imageState, label, onClick = { if (imageState.isBlank()) expandedState.value = true else preview.value = true }) {
        handler.removePhoto(imageState)
    }
    // The preview flag is local, so each cell previews only its own photo; closing the preview
    // lowers the flag.
    if (preview.value) ImagePreviewDialog(imageState, "图片预览", "图片预览") { preview.value = false }
}

/** A photo slot: the photo at [url] with a remove badge, or "+" while empty; a tap runs [onClick]. */
@Composable
internal fun PhotoSlot(url: String, label: String, onClick: () -> Unit, onRemove: () -> Unit) {
    // aspectRatio is width over height, so a cell 110 dp wide is 90 dp tall. clip comes before
    // background and clickable, so the fill and the ripple both keep the rounded corners.
    Box(
        Modifier
            .fillMaxWidth()
            .aspectRatio(1.2222222f)
            .clip(RoundedCornerShape(7.dp))
            .background(photoSlotBackground)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        if (url.isNotBlank()) {
            AsyncImage(model = url, contentDescription = label, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
            // The badge is declared after the image, so it is drawn on top. Its own clickable
            // takes the tap, so × removes the photo without opening the preview.
            Box(
                Modifier
                    .align(Alignment.TopEnd)
                    .size(16.dp)
                    .background(Color.Black.copy(alpha = 0.5f))
                    .clickable(onClick = onRemove),
                contentAlignment = Alignment.Center
            ) { Text("×", color = Color.White, fontSize = 10.sp) }
        } else {
            Text("+", color = addIconColor, fontSize = 18.sp)
        }
    }
}
