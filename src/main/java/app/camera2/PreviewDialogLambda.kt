/*
 * Renders the body of a photo preview dialog from constructor-held state, choosing what to draw by
 * caseId. Case 0 draws the rounded frame, then builds a second instance with caseId 1 to fill it.
 * Both levels therefore share the same item, image source, zoom, offset, loading and error states.
 * The inner level stacks a title, a zoomable image area and a row of buttons. Paging is left to
 * the callbacks: the buttons only report the current pageIndex.
 */
package app.camera2

import actions.PhotoUrlClickAction
import android.content.Context
import androidx.compose.foundation.gestures.TransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.editor.DialogButtonContent
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.normedor.jcs.model.StandardPhotoItem
import kotlinx.coroutines.CoroutineScope

/**
 * Every value is kept so each caseId level can be rebuilt with identical arguments. The text
 * string is the image source passed to both the image request and the click action.
 */
class PreviewDialogLambda(
    private val item: StandardPhotoItem?,
    private val text: String,
    private val context: Context,
    private val scrollState: TransformableState,
    private val zoomState: MutableFloatState,
    private val offsetState: MutableState<Offset>,
    private val scope: CoroutineScope,
    private val onPrevious: (Int) -> Unit,
    private val pageIndex: Int,
    private val onNext: (Int) -> Unit,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<Boolean?>,
    private val caseId: Int,
) {
    @Composable
    fun invoke() {
        // Only caseId 0 is special; 1 or any other value takes the else branch and draws the
        // content without the frame.
        when (caseId) {
            0 -> {
                // Sized relative to the space the caller offers, 90% of its width and 70% of its
                // height; a 400 by 800 space gives a 360 by 560 frame.
                Surface(
                    modifier = Modifier
                        .fillMaxWidth(0.9f)
                        .fillMaxHeight(0.7f),
                    shape = RoundedCornerShape(10.dp),
                    color = MaterialTheme.colorScheme.surface,
                ) {
                    // 第二层 lambda：实际内容区（caseId 1）。
                    PreviewDialogLambda(
                        item = item,
                        text = text,
                        context = context,
                        scrollState = scrollState,
                        zoomState = zoomState,
                        offsetState = offsetState,
                        scope = scope,
                        onPrevious = onPrevious,
                        pageIndex = pageIndex,
                        onNext = onNext,
                        loadingState = loadingState,
                        errorState = errorState,
                        caseId = 1,
                    ).invoke()
                }
            }

            else -> {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The default title is used when item is null, or when photoName is null or
                    // blank, such as "   ". Otherwise the photo name is shown exactly as stored.
                    var title = "图片预览"
                    if (item != null) {
                        val photoName = item.photoName
                        title = if (photoName != null && photoName.isNotBlank()) {
                            photoName
                        } else {
                            "图片预览"
                        }
                    }
                    Text(
                        text = title,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(13.dp),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 15.sp,
                        textAlign = TextAlign.Center,
                    )
                    // weight(1F) gives the image area all the height left after the title and the
                    // 44dp button row, so the buttons stay inside the frame however large the
                    // image is.
                    Box(
                        modifier = Modifier
                            .weight(1F)
                            .padding(horizontal = 10.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        // With an empty source string no request is made and the area stays blank,
                        // while the title and buttons still render.
                        if (text.isNotEmpty()) {
                            // The layer scales both axes by the same zoom factor and shifts by the
                            // stored offset. A zoom of 2 with offset (30, 0) draws the image twice
                            // as large and 30 px to the right. ContentScale.Fit first fits the
                            // whole image into the box, and transformable routes pinch and drag
                            // gestures to scrollState.
                            AsyncImage(
                                model = ImageRequest.Builder(context)
                                    .data(text)
                                    .crossfade(true)
                                    .build(),
                                contentDescription = item?.photoName,
                                modifier = Modifier
                                    .fillMaxSize()
                                    .graphicsLayer(
                                        scaleX = zoomState.floatValue,
                                        scaleY = zoomState.floatValue,
                                        translationX = offsetState.value.x,
                                        translationY = offsetState.value.y,
                                    )
                                    .transformable(state = scrollState),
                                contentScale = ContentScale.Fit,
                            )
                        }
                    }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(44.dp),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // The button is disabled while loadingState is true, so a second tap
                        // cannot start another run before the first finishes.
                        TextButton(
                            onClick = remember(text, scope, context) {
                                PhotoUrlClickAction(text, scope, loadingState, context, errorState)
                            },
                            enabled = !loadingState.value,
                        ) {
                            // The download's state: 下载, 保存中..., 已保存 or 保存失败 (DialogButtonContent kind 3).
                            DialogButtonContent(loadingState, errorState)
                        }
                        // The previous and next buttons pass the current pageIndex, not a target
                        // page. The callbacks compute the new page, and nothing here checks for
                        // the first or last page.
                        TextButton(
                            onClick = { onPrevious(pageIndex) },
                        ) {
                            Text("上一张")
                        }
                        TextButton(
                            onClick = { onNext(pageIndex) },
                        ) {
                            Text("下一张")
                        }
                    }
                }
            }
        }
    }
}
