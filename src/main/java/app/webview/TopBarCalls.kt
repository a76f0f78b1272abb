@file:JvmName("TopBarCalls")

package app.webview

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import theme.AppColors

/**
 * TopAppBar for TopBarLambda.java. Java cannot name members whose names Kotlin mangles for Dp and
 * Color (TopAppBar-GHTll3U, topAppBarColors-5tl4gsc, AppColors' colours), so the bars call this:
 * the title and navigation icon on the top-bar colours, other parameters at their defaults.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun topAppBar(title: @Composable () -> Unit, navigationIcon: @Composable () -> Unit) {
    TopAppBar(
        title,
        navigationIcon = navigationIcon,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = AppColors.topBarContainer,
            titleContentColor = AppColors.topBarContent,
        ),
    )
}
