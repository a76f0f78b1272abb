@file:JvmName("TopBarCalls")

package app.webview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import theme.AppColors

/**
 * TopAppBar for TopBarLambda.java. Java cannot name members whose names Kotlin mangles for Dp and
 * Color (TopAppBar-GHTll3U, topAppBarColors-5tl4gsc, AppColors' colours), so the bars call this:
 * the title and navigation icon on the top-bar colours, other parameters at their defaults. The
 * editor's bar parts (TopBarContent.java) call icon and text below for the same reason.
 */
@Composable
fun topAppBar(title: @Composable () -> Unit, navigationIcon: @Composable () -> Unit) {
    topAppBar(title, navigationIcon) {}
}

/** The same bar with [actions] at its end (WebViewComposable.java, the H5 page's bar). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun topAppBar(title: @Composable () -> Unit, navigationIcon: @Composable () -> Unit, actions: @Composable RowScope.() -> Unit) {
    TopAppBar(
        title,
        navigationIcon = navigationIcon,
        actions = actions,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = AppColors.topBarContainer,
            titleContentColor = AppColors.topBarContent,
        ),
    )
}

/** Icon for TopBarContent.java (Icon-ww6aTOc): [imageVector] tinted with the packed colour [tint]. */
@Composable
fun icon(imageVector: ImageVector, contentDescription: String?, tint: Long) {
    Icon(imageVector, contentDescription, tint = Color(tint.toULong()))
}

/** Text for TopBarContent.java (Text-Nvy7gAk): [text] in the packed colour [color], the rest at defaults. */
@Composable
fun text(text: String, color: Long) {
    Text(text, color = Color(color.toULong()))
}
