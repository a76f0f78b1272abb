package app.webview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/** The H5 page's top-bar parts that WebViewComposable kind 0 reads. */
object H5WebViewLambdas {
    // The bar's actions: nothing in the tree gives the page's bar an action, and the screen's bar
    // showed none, so the slot is empty.
    @JvmField val topBarActions: @Composable RowScope.() -> Unit = {}
}
