/*
 * Renders one of several button-like composables chosen by kind, each wired to the same action
 * callback. The instance is itself the composable lambda, so callers can pass it to any slot that
 * expects a composable with no parameters. Kind is fixed at construction and only read inside
 * invoke. A kind outside 0 to 5 builds a top bar that nests a new kind-5 instance as its
 * navigation icon, so its back icon runs the same action.
 */
package app.order

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import changepassword.ChangePasswordComposableSingletons
import app.basicinfo.BasicInfoComposables
import app.editor.ToolbarComposables
import theme.AppColors
import ui.clippedRounded

/**
 * 几个按钮类 composable lambda 合并到一个类里，按 kind 区分：
 * kind=0/1/3: TextButton，kind=2/5: IconButton，kind=4: "取消"按钮，其他: 带返回按钮的 TopAppBar。
 */
internal class ButtonContentLambda(
    val kind: Int,
    val action: () -> Unit
) : @Composable () -> Unit {
    /**
     * Opt-in is needed because TopAppBar, used in the fallback branch, is marked experimental in
     * Material 3.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke() {
        // For example, kind=7 matches no case and falls through to the top bar; a negative kind
        // does the same.
        when (kind) {
            0 -> TextButton(
                onClick = action,
                content = ScreenLambdas.contentEight
            )
            1 -> TextButton(
                onClick = action,
                content = ScreenLambdasB.contentEight
            )
            // remember keyed on action keeps one wrapper across recompositions and builds a new
            // one only when a different action instance is passed in.
            2 -> IconButton(
                onClick = remember(action) { ForwardingAction(17, action) },
                content = ChangePasswordComposableSingletons.navigationIconContent
            )
            3 -> TextButton(
                onClick = action,
                content = ToolbarComposables.toolbarLambda
            )
            // The cancel row is drawn by hand rather than with a Material button, so taps reach
            // action only through the clickable modifier on the Box.
            4 -> {
                // Modifier order matters here: clipping before background rounds the filled area,
                // and padding after clickable puts the 12dp vertical padding inside the tappable
                // region.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clippedRounded(8)
                        .background(AppColors.cancelBackground)
                        .clickable(onClick = action)
                        .padding(vertical = 12.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text("取消", fontSize = 15.sp, color = AppColors.textPrimary)
                }
            }
            5 -> IconButton(
                onClick = action,
                content = BasicInfoComposables.navigationIconContent
            )
            else -> TopAppBar(
                title = BasicInfoComposables.titleContent,
                navigationIcon = ButtonContentLambda(5, action),
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = AppColors.topBarBackground,
                    titleContentColor = AppColors.textPrimary
                )
            )
        }
    }
}
