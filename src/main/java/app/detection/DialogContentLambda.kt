/*
 * Builds the contents of two dialogs: a zoomable photo preview with a row of action buttons, and a
 * two-option chooser menu. PhotoPreviewDialogContent sends pinch and drag gestures on the image to
 * the caller's transformState, and on every recomposition it draws the bitmap using the caller's
 * scale and offset values. Each button's click handler is an object built inside remember, so it
 * is reused across recompositions and rebuilt only when its keys change. The save button's handler
 * and its label share the saving and saveResult states. WebViewChooserOptions builds both of its
 * options from identical ChooserLaunchAction arguments, except for a trailing 0 or 1. All mutable
 * state is owned by the caller and passed in.
 */
package app.detection

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.Image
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
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.SnackbarHostState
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
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.editor.DialogButtonContent
import app.order.ActionClickHandler
import app.order.IntCallbackInvoker
import theme.AppColors
import app.webview.ChooserLabels
import app.webview.ChooserLaunchAction
import app.webview.WebBridge
import app.webview.FileChooserState as WebCallback
import app.webview.DialogStateAction
import kotlinx.coroutines.CoroutineScope

// 图片预览对话框内容：可缩放/平移的大图、说明文字和底部操作按钮
@Composable
internal fun PhotoPreviewDialogContent(
    caption: String,
    transformState: TransformableState,
    bitmap: Bitmap,
    scale: MutableFloatState,
    offset: MutableState<Offset>,
    scope: CoroutineScope,
    context: Context,
    onPrimaryAction: (Int) -> Unit,
    index: Int,
    onSecondaryAction: (Int) -> Unit,
    dialogState: MutableState<Boolean>,
    saving: MutableState<Boolean>,
    saveResult: MutableState<Boolean?>
) {
    // The surface fills 85% of the available width and 65% of the available height, so a tall or
    // wide bitmap is fitted inside that box and never sizes the dialog.
    Surface(
        modifier = Modifier.fillMaxWidth(0.85f).fillMaxHeight(0.65f),
        shape = RoundedCornerShape(10.dp),
        color = AppColors.dialogBackground
    ) {
        Column {
            Text(
                "图片预览",
                modifier = Modifier.fillMaxWidth().padding(13.dp),
                color = AppColors.dialogText,
                fontSize = 13.sp,
                textAlign = TextAlign.Center
            )
            // weight(1f) gives the image whatever height is left after the title, the optional
            // caption and the 44dp button row, so the image is the part that shrinks when a
            // caption is present.
            Box(modifier = Modifier.weight(1f).padding(horizontal = 10.dp), contentAlignment = Alignment.Center) {
                // 缩放和平移由 transformState 驱动，通过 graphicsLayer 应用到图片
                Image(
                    bitmap = bitmap.asImageBitmap(),
                    contentDescription = "预览",
                    modifier = Modifier.fillMaxSize()
                        .graphicsLayer(
                            scaleX = scale.floatValue,
                            scaleY = scale.floatValue,
                            translationX = offset.value.x,
                            translationY = offset.value.y
                        )
                        .transformable(transformState),
                    contentScale = ContentScale.Fit
                )
            }
            // A caption that is empty or only whitespace skips this row entirely, and the image
            // box above takes the freed height.
            if (caption.isNotBlank()) {
                Text(
                    caption,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 2.dp),
                    color = AppColors.dialogText,
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            // The four buttons share the 44dp row with equal spacing between them.
            Row(horizontalArrangement = Arrangement.SpaceEvenly, modifier = Modifier.fillMaxWidth().height(44.dp)) {
                // remember has no keys here, so this handler is created once and keeps the
                // dialogState instance and the value 22 it captured the first time.
                TextButton(
                    onClick = remember { DialogStateAction(dialogState, 22) }::invoke,
                    content = PhotoPreviewButtonLabels.closeLabel
                )
                // While saving.value is true the button is disabled, so its handler cannot be
                // triggered again until the flag is cleared.
                TextButton(
                    onClick = remember(scope, context, bitmap) {
                        // The handler is rebuilt only when scope, context or bitmap changes, which
                        // means a new bitmap gets a fresh handler instead of one holding the old
                        // image.
                        ActionClickHandler(scope, saving, context, bitmap, saveResult)
                    },
                    enabled = !saving.value
                ) {
                    // The label is given the same saving and saveResult states that the handler
                    // receives, so it recomposes whenever either of them changes.
                    DialogButtonContent(saving, saveResult)
                }
                // Keyed on the callback and the index, so previewing a different item or passing a
                // new lambda replaces the invoker. This button passes 1 to it.
                TextButton(
                    onClick = remember(onPrimaryAction, index) { IntCallbackInvoker(index, 1, onPrimaryAction) },
                    content = PhotoPreviewButtonLabels.primaryActionLabel
                )
                // The same pattern as the previous button, except that it passes 2 and the
                // secondary callback.
                TextButton(
                    onClick = remember(onSecondaryAction, index) { IntCallbackInvoker(index, 2, onSecondaryAction) },
                    content = PhotoPreviewButtonLabels.secondaryActionLabel
                )
            }
        }
    }
}

// H5 页面选择菜单：两个选项之间以分隔线隔开
@Composable
internal fun WebViewChooserOptions(
    context: Context,
    firstLauncher: androidx.activity.compose.ManagedActivityResultLauncher<*, *>,
    webCallback: WebCallback,
    bridge: WebBridge,
    scope: CoroutineScope,
    secondLauncher: androidx.activity.compose.ManagedActivityResultLauncher<*, *>,
    requestId: Int,
    chooserState: MutableState<*>,
    pendingState: MutableState<*>,
    busyState: MutableState<*>,
    resultState: MutableState<*>,
    photoUriState: MutableState<*>,
    snackbarHostState: SnackbarHostState
) {
    // The Column stacks the two options vertically, with no padding of its own.
    Column {
        TextButton(
            onClick = remember(context, firstLauncher, webCallback, bridge, scope, secondLauncher, requestId) {
                // The remember keys leave out the MutableState arguments and snackbarHostState, so
                // the action built here keeps the instances it first captured until one of the
                // listed keys changes.
                ChooserLaunchAction(
                    requestId, chooserState, pendingState, context, busyState, resultState, firstLauncher,
                    scope, webCallback, photoUriState, bridge, snackbarHostState, secondLauncher, 0
                )
            }::invoke,
            modifier = Modifier.fillMaxWidth(),
            content = ChooserLabels.firstOptionLabel
        )
        // A thin divider visually separates the two otherwise identical full-width options.
        HorizontalDivider(thickness = 0.5.dp, color = AppColors.divider)
        TextButton(
            onClick = remember(context, firstLauncher, webCallback, bridge, scope, secondLauncher, requestId) {
                // The arguments match the first option except for the final 1 instead of 0, which
                // is the only difference between the two click actions.
                ChooserLaunchAction(
                    requestId, chooserState, pendingState, context, busyState, resultState, firstLauncher,
                    scope, webCallback, photoUriState, bridge, snackbarHostState, secondLauncher, 1
                )
            }::invoke,
            modifier = Modifier.fillMaxWidth(),
            content = ChooserLabels.secondOptionLabel
        )
    }
}
