/*
 * Builds the "mine" screen as a lazy list with two items: the header, then content from
 * `ScreenContentLambda`. Login status and profile are taken from `SessionManager` when the screen
 * composes. The profile is wrapped in a remembered `MutableState` and handed to the header, so
 * setting that state redraws the header. `SettingsItem` is a separate row composable with an icon,
 * a label and an arrow.
 */
package app.mine

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForwardIos
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.compose.lambda.ScreenContentLambda
import com.normedor.jcs.model.SessionManager
import theme.AppColors

@Composable
fun MineScreen(navController: NavHostController) {
    val context = LocalContext.current
    // With no keys, `remember` captures `SessionManager.userProfile` only on the first
    // composition. A later change in `SessionManager` reaches the header only if this state is
    // written.
    val userState = remember { mutableStateOf(SessionManager.userProfile) }
    // Read again on each recomposition, unlike the profile, which is captured once.
    val isLoggedIn = SessionManager.isLogin()
    // Takes the first role's name only. For example, roles [A, B] gives A's name, while null or
    // empty roles give null and the header shows no badge.
    val primaryRoleName = userState.value?.roles?.firstOrNull()?.name

    LaunchedEffect(Unit) {
    }

    LazyColumn(
        modifier = Modifier.fillMaxSize().background(AppColors.screenBackground)
    ) {
        item {
            MineHeaderItem(isLoggedIn, navController, context, userState, primaryRoleName)
        }
        item {
            // The second item's content comes from `ScreenContentLambda`, built with the same
            // `navController` and `context` as the header.
            ScreenContentLambda(6, navController, context).invoke(this, currentComposer, 0)
        }
    }
}

@Composable
internal fun SettingsItem(@DrawableRes iconRes: Int, text: String, onClick: () -> Unit) {
    // `clickable` comes before `padding`, so the whole padded row, not just its contents, responds
    // to taps.
    Row(modifier = Modifier.fillMaxWidth().background(AppColors.itemBackground).clickable(onClick = onClick).padding(horizontal = 20.dp, vertical = 16.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        val iconSize = 14.dp
        // `Color.Unspecified` keeps the drawable's own colours. The trailing arrow shares the 14dp
        // size but is tinted.
        Icon(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.size(iconSize), tint = Color.Unspecified)
        Spacer(Modifier.width(12.dp))
        // `weight(1f)` lets the label take the remaining width, which pins the arrow to the right
        // edge even for short labels.
        Text(text = text, modifier = Modifier.weight(1f), color = AppColors.primaryText, style = MaterialTheme.typography.bodyLarge)
        Icon(Icons.AutoMirrored.Filled.ArrowForwardIos, contentDescription = null, modifier = Modifier.size(iconSize), tint = AppColors.arrowColor)
    }
}
