/*
 * ScreenContentLambda is a three-argument function object whose arity field picks one of four
 * composable bodies: a URI-opening text button, a text-field decoration box with a placeholder,
 * the Mine tab menu, and the tab NavHost. Each body casts captured1 and captured2 to the types it
 * needs, and treats arg2 and arg3 as the Composer and the changed flags. MineMenu builds a card of
 * SettingsItem rows separated by MenuDivider bars. Callers must pass values that match the chosen
 * arity, because every cast is unchecked and a mismatch throws ClassCastException.
 */
package app.compose.lambda

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.basicinfo.BasicInfoColors
import app.basicinfo.BasicInfoViewModel
import app.callbacks.NavControllerCallback
import app.mine.SettingsItem
import app.navigation.NavGraphLambda
import app.order.OpenUriAction
import app.pdf.PdfViewerComposables
import theme.AppColors
import app.ui.ClipUtil
import com.normedor.jcs.R
import com.normedor.jcs.model.SessionManager

/**
 * Several merged lambda bodies sharing two captured values; [arity] selects which body runs.
 */
class ScreenContentLambda(
    val arity: Int,
    val captured1: Any?,
    val captured2: Any?,
) : (Any?, Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        // Exactly one body runs per call. Values 3, 5 and 6 pick the matching branch, and every
        // other value falls through to the tab-scaffold body in else. (Kinds 0, 1, 2 and 4 were
        // Compose and coroutines library lambdas that nothing in the app creates; the libraries
        // run their own.)
        return when (arity) {
            // The remember is keyed on both url and context, so the click action is rebuilt only
            // when one of them changes.
            3 -> runComposable(arg2, arg3) {
                val url = captured1 as String
                val context = captured2 as Context
                val onClick = remember(url, context) { OpenUriAction(1, context, url) }
                TextButton(onClick = onClick, content = PdfViewerComposables.actionContent)
            }
            5 -> {
                val viewModel = captured1 as BasicInfoViewModel
                val state = captured2 as MutableState<Boolean>
                // arg1 is the caller's field content. It is invoked last inside the Box, so it is
                // laid out after the placeholder and drawn over it.
                val inner = arg1 as (Composer, Int) -> Unit
                runComposable(arg2, arg3) {
                    Box(contentAlignment = Alignment.TopStart) {
                        // Placeholder is shown while the field text is empty
                        if ((if (state.value) "" else viewModel.info.registrationCertificateInfo.transferCount).length == 0) {
                            Text("\u8bf7\u8f93\u5165", color = BasicInfoColors.hint, fontSize = 12.sp)
                        }
                        // It is given the current composer so that it composes as a child of this
                        // Box. A changed value of 0 marks no argument as known-unchanged.
                        inner(currentComposer, 0)
                    }
                }
            }
            6 -> runComposable(arg2, arg3) {
                val navController = captured1 as NavHostController
                val context = captured2 as Context
                MineMenu(navController, context)
            }
            else -> {
                val tabNavController = captured1 as NavHostController
                val navController = captured2 as NavHostController
                val innerPadding = arg1 as PaddingValues
                runComposable(arg2, arg3) {
                    // The padding keeps content clear of the scaffold bars. consumeWindowInsets
                    // marks those insets as used, so inset-aware children do not pad for them
                    // again.
                    val modifier = Modifier.padding(innerPadding).consumeWindowInsets(innerPadding)
                    // Keying on both controllers means the graph builder survives recomposition
                    // and is recreated only when a controller instance changes.
                    val builder = remember(navController, tabNavController) { NavGraphLambda(navController, tabNavController, 1) }
                    // The graph built by the builder must contain a route named "work_order",
                    // because it is the start destination.
                    NavHost(tabNavController, "work_order", modifier, builder = builder as (androidx.navigation.NavGraphBuilder) -> Unit)
                }
            }
        }
    }

    /**
     * The content lambda is cast to its (Composer, Int) form and run with the caller's composer
     * and flags. Non-Composer or non-Int arguments throw here.
     */
    private fun runComposable(composer: Any?, changed: Any?, content: @Composable () -> Unit): Unit =
        (content as (Composer, Int) -> Unit)(composer as Composer, changed as Int)
}

/** The Mine tab's menu card (MineScreen.kt). */
@Composable
private fun MineMenu(navController: NavHostController, context: Context) {
    val horizontalPadding = 14.dp
    // The same 14.dp both insets the card from its parent and insets each divider from the card's
    // edges.
    Column(
        Modifier.fillMaxWidth().padding(horizontal = horizontalPadding).let { ClipUtil.clip(it, 7) }
            .background(AppColors.cardBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val onPrivacyClick = remember(navController) { NavControllerCallback(navController, 18) }
        SettingsItem(R.drawable.ic_lock, "\u9690\u79c1\u653f\u7b56", onPrivacyClick)
        MenuDivider(horizontalPadding)
        // The remember is keyed on context only, so this handler is rebuilt only when the context
        // changes.
        val onServiceClick = remember(context) { coil.decode.b_2(context, 4) }
        SettingsItem(R.drawable.ic_phone, "\u8054\u7cfb\u5ba2\u670d", onServiceClick)
        // This is checked on every composition. Its divider sits before the row, so hiding the row
        // leaves exactly one divider between its neighbours.
        if (SessionManager.isReportReviewer()) {
            MenuDivider(horizontalPadding)
            val onReviewClick = remember(navController) { NavControllerCallback(navController, 19) }
            SettingsItem(R.drawable.ic_report_review, "\u62a5\u544a\u590d\u6838", onReviewClick)
        }
        MenuDivider(horizontalPadding)
        val onSettingsClick = remember(navController) { NavControllerCallback(navController, 15) }
        SettingsItem(R.drawable.ic_setting, "\u7cfb\u7edf\u8bbe\u7f6e", onSettingsClick)
    }
}

@Composable
private fun MenuDivider(horizontalPadding: androidx.compose.ui.unit.Dp) {
    // This draws a full-width bar 1.dp tall in the divider colour, inset by the padding that is
    // passed in.
    Box(Modifier.fillMaxWidth().padding(horizontal = horizontalPadding).height(1.dp).background(AppColors.divider))
}
