/*
 * Renders an image preview dialog body. It shows a centred title, an image that can be zoomed and
 * panned, loading and failure overlays, and a one-button save row. Every piece of state is a
 * MutableState passed in by the caller, so gestures write scale and offset straight back to it,
 * and the button reads isSaving and isDone from it. invoke picks the layout by index: 0 draws a
 * sized, rounded Surface and builds a second instance with index 1 inside it, and any other index
 * draws the content column itself.
 */
package app.editor

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImagePainter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.remember
import app.order.ActionClickHandler

internal class ImagePreviewContent(
    val title: String,
    val imageModel: Any?,
    val painter: AsyncImagePainter,
    val contentDesc: String,
    val scale: MutableState<Float>,
    val offset: MutableState<Offset>,
    val loading: MutableState<Boolean>,
    val loadFailed: MutableState<Boolean>,
    val scope: CoroutineScope,
    val context: Context,
    val isSaving: MutableState<Boolean>,
    val isDone: MutableState<Boolean?>,
    val index: Int,
) {
    @Composable
    operator fun invoke() {
        // Index 0 draws only the outer card, and every other value goes to the content branch, so
        // the nesting stops after one level.
        when (index) {
            0 -> {
                // The card takes 90% of the available width and 70% of the height, which limits
                // the size of the image box below.
                Surface(
                    modifier = Modifier.fillMaxWidth(0.9f).fillMaxHeight(0.7f),
                    shape = RoundedCornerShape(10.dp),
                    color = MaterialTheme.colorScheme.surface,
                ) {
                    // This passes the same arguments with index 1 so that the else branch fills
                    // the card. Passing 0 here would nest Surfaces without end.
                    ImagePreviewContent(title, imageModel, painter, contentDesc, scale, offset, loading, loadFailed, scope, context, isSaving, isDone, 1)()
                }
            }
            else -> {
                Column {
                    Text(
                        text = title,
                        modifier = Modifier.fillMaxWidth().padding(13.dp),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 15.sp,
                        textAlign = TextAlign.Center,
                    )
                    // weight(1f) gives the image box all the column height left after the title
                    // and the 44dp button row.
                    Box(
                        modifier = Modifier.weight(1f).padding(horizontal = 10.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        // With a null model no Image is drawn, but the loading and failure
                        // overlays below still show in the box.
                        if (imageModel != null) {
                            Image(
                                painter = painter,
                                contentDescription = contentDesc,
                                modifier = Modifier
                                    .fillMaxSize()
                                    .graphicsLayer(
                                        scaleX = scale.value,
                                        scaleY = scale.value,
                                        translationX = offset.value.x,
                                        translationY = offset.value.y,
                                    )
                                    .pointerInput(imageModel) {
                                        // 双击切换缩放，双指缩放/拖动
                                        coroutineScope {
                                            // The tap and transform detectors run in two child
                                            // coroutines so that both listen to the same pointer
                                            // stream. pointerInput restarts them when imageModel
                                            // changes.
                                            launch {
                                                detectTapGestures(onDoubleTap = {
                                                    if (scale.value > 1f) {
                                                        // A double tap while zoomed returns to 1x and clears
                                                        // the pan. At 1x or below, it jumps to 2x and keeps
                                                        // the current offset.
                                                        scale.value = 1f
                                                        offset.value = Offset(0f, 0f)
                                                    } else {
                                                        scale.value = 2f
                                                    }
                                                })
                                            }
                                            launch {
                                                detectTransformGestures { _, pan, zoom, _ ->
                                                    val newScale = (scale.value * zoom).coerceIn(0.5f, 5f)
                                                    // The product is clamped to 0.5..5 first, and any
                                                    // result at or below 1 snaps to exactly 1 with no
                                                    // offset, so the image never shows smaller than fit.
                                                    // For example, scale 1.2 with zoom 0.8 gives 0.96,
                                                    // which resets to 1, and scale 4 with zoom 1.5 gives
                                                    // 6, which is clamped to 5.
                                                    if (newScale > 1f) {
                                                        scale.value = newScale
                                                        // Each pan delta adds to the stored offset, and no
                                                        // bound is applied here.
                                                        offset.value = offset.value + pan
                                                    } else {
                                                        scale.value = 1f
                                                        offset.value = Offset(0f, 0f)
                                                    }
                                                }
                                            }
                                        }
                                    },
                                contentScale = ContentScale.Fit,
                            )
                        }
                        // The overlays come from the caller's loading and loadFailed flags, not
                        // from painter.state, and the Box centres them over the image.
                        if (loading.value) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(32.dp),
                                strokeWidth = 3.dp,
                            )
                        }
                        if (loadFailed.value) {
                            Text(
                                text = "图片加载失败",
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                fontSize = 14.sp,
                            )
                        }
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth().height(44.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The click handler is remembered per painter, so it is rebuilt only when
                        // the painter changes. The button is enabled only while no save is running
                        // and the painter state is Success.
                        TextButton(
                            onClick = remember(painter) { ActionClickHandler(painter, scope, isSaving, isDone, context, 3) },
                            enabled = !isSaving.value && painter.state is AsyncImagePainter.State.Success,
                        ) {
                            // The button's label content gets the same isSaving and isDone states,
                            // with index 1.
                            DialogButtonContent(isSaving, isDone, 1).invoke(this, currentComposer, 0)
                        }
                    }
                }
            }
        }
    }
}
