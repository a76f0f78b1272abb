package app.editor

import androidx.compose.foundation.lazy.j_2
/* OUT(imports of the kinds that stay out):
import androidx.compose.material3.AndroidMenu_androidKt
*/
import androidx.compose.material3.MaterialTheme
/* OUT(imports of the kinds that stay out):
import androidx.compose.material3.TextKt
*/
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
/* OUT(imports of the kinds that stay out):
import androidx.compose.runtime.ComposerKt
*/
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
/* OUT(imports of the kinds that stay out):
import androidx.compose.runtime.internal.ComposableLambdaKt
*/
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.graphics.Color
import theme.AppColors
import app.webview.ComposeSwitchLambda

/** The detection photo preview's save button label (kind 3), as its dialog calls it. */
@Composable
fun DialogButtonContent(saving: MutableState<*>, saveResult: MutableState<*>) =
    DialogButtonContent(saving, saveResult, 3).invoke(null, currentComposer, 0)

/** Button and menu content shared by several dialogs; [kind] selects which one is rendered. */
class DialogButtonContent(
    val firstState: MutableState<*>,
    val secondState: MutableState<*>,
    val kind: Int
) : Function3<Any?, Composer, Int, Unit> {

    /**
     * Each kind is a separate composable body. The composer matches remembered slots and groups by
     * call order, so calls inside a branch must run in the same order on every composition.
     */
    override fun invoke(scope: Any?, composer: Composer, flags: Int) {
        when (kind) {
/* OUT(kind 0: the same part as AreaPickerDialog's confirm label (AreaPickerDialog.kt:156), which the app runs: AreaPickerDialog's is the fuller (it reads the flag the screen sets per field and names the button 自动 for 车辆检测地, 确定 for 车辆归属地; kind 0 shows a fixed 确定, only greyed until a province and a city are picked, which the dialog's path line already shows, while the button is enabled once a province is); nothing in the app creates kind 0):
            0 -> {
                // Runs the body unless the flags report that nothing changed and skipping is
                // allowed. In that case skipToGroupEnd keeps the previous output unchanged.
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            391938342,
                            flags,
                            -1,
                            "com.normedor.jcs.ui.component.AreaPickerDialog.<anonymous>.<anonymous> (AreaPickerDialog.kt:156)"
                        )
                    }
                    // Confirm is highlighted only once both levels have been selected
                    TextKt.Text_Nvy7gAk(
                        "确定", null,
                        if (firstState.value != null && secondState.value != null) AppColors.accent
                        else AppColors.textDisabled,
                        null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 6, 0, 262138
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }

*/
            // The image preview's save label (ImagePreviewContent's TextButton).
            1 -> {
                runComposable(composer, flags) {
                    // The cast requires firstState to hold a Boolean. Null or any other type
                    // throws here.
                    val saving = firstState.value as Boolean
                    // Saving takes precedence over the result. secondState has three states: true
                    // means success, false means failure, and null means nothing has been tried,
                    // which shows the download label.
                    val text = if (saving) "保存中..."
                    else if (secondState.value == true) "已保存"
                    else if (secondState.value == false) "保存失败"
                    else "下载"
                    val color: Color
                    // The colour depends only on secondState, so after a failure the error colour
                    // stays even while a new save shows the saving label.
                    if (secondState.value == false) {
                        // Each colour branch sits in its own replace group with a distinct key.
                        // Switching between error and normal replaces that group instead of
                        // mismatching the theme read's slots.
                        color = MaterialTheme.colorScheme.error
                    } else {
                        color = MaterialTheme.colorScheme.onSurface
                    }
                    Text(text, color = color)
                }
            }

            2 -> {
                runComposable(composer, flags) {
                    // Produces one DropdownMenuItem per option, in list order. Slots are
                    // positional per iteration.
                    for (option in languages) {
                        // The item content is remembered per option and reads firstState, so it
                        // follows that state without rebuilding the lambda.
                        val lambda: ComposableLambda = rememberComposableLambda(
                            -469316719, true,
                            ComposeSwitchLambda(9, option, firstState)
                        )
                        // changed() must run on every pass, even when a value is already
                        // remembered, to keep slot order stable.
                        val changed = composer.changed(option)
                        var onClick = composer.rememberedValue()
                        // The click handler is rebuilt only when this position now holds a
                        // different option or nothing was remembered yet. Otherwise the same
                        // instance is reused across recompositions.
                        if (changed || onClick === Composer.Empty) {
                            onClick = j_2(option, firstState, secondState, 7)
                            composer.updateRememberedValue(onClick)
                        }
                        DropdownMenuItem(lambda as @Composable () -> Unit, onClick as Function0<Unit>)
                    }
                }
            }

            // Same label rules as kind 1, but with fixed colours: AppColors.error on failure,
            // black otherwise, instead of theme colours.
            3 -> {
                runComposable(composer, flags) {
                    // Same precondition as kind 1: a non-Boolean or null firstState throws.
                    val saving = firstState.value as Boolean
                    Text(
                        if (saving) "保存中..."
                        else if (secondState.value == true) "已保存"
                        else if (secondState.value == false) "保存失败"
                        else "下载",
                        color = if (secondState.value == false) AppColors.error
                        else Color.Black
                    )
                }
            }

/* OUT(else: the standard photo preview's download label (StandardPhotoScreen.kt:438), the same body as kind 3, which that button shows through PreviewDialogLambda; nothing creates this kind):
            else -> {
                // Every kind other than 0 to 3 renders this body.
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -640767863,
                            flags,
                            -1,
                            "com.normedor.jcs.ui.detection.photo.StandardPhotoPreviewDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (StandardPhotoScreen.kt:438)"
                        )
                    }
                    val saving = firstState.value as Boolean
                    TextKt.Text_Nvy7gAk(
                        if (saving) "保存中..."
                        else if (secondState.value == true) "已保存"
                        else if (secondState.value == false) "保存失败"
                        else "下载",
                        null,
                        if (secondState.value == false) AppColors.error
                        else Color.Companion.getBlack_0d7_KjU(),
                        null, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 0, 0, 262138
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
*/
        }
        return Unit
    }

    /** Runs composable [content] with the composer and changed flags this lambda was invoked with. */
    @Suppress("UNCHECKED_CAST")
    private fun runComposable(composer: Composer, changed: Int, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
