/*
 * Draws the top section of the "mine" screen: a round avatar, a display name, an optional role
 * badge, the mobile number, and a trailing arrow when the user is logged out. The whole padded box
 * is one click target. A tap navigates to "login" only when `isLoggedIn` is false and does nothing
 * otherwise. The profile is read through `userState.value` on every composition, so writing a new
 * value into that state redraws the avatar, name and mobile number.
 */
package app.mine

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForwardIos
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import androidx.navigation.NavHostController
import com.normedor.jcs.R
import com.normedor.jcs.model.UserProfile
import theme.AppColors

/**
 * “我的”页面顶部的区域，显示头像和基本信息。
 *
 * @param isLoggedIn 是否已登录
 * @param navController 导航控制器
 * @param context Android 上下文
 * @param userState 当前用户资料的状态
 * @param roleName 角色显示名称
 */
@Composable
internal fun MineHeaderItem(
    isLoggedIn: Boolean,
    navController: NavHostController,
    context: Context,
    userState: MutableState<UserProfile?>,
    roleName: String?
) {
    // Keyed on `isLoggedIn` and `navController`, so the handler is rebuilt when the login status
    // changes. Without the keys, a lambda built while logged out would keep navigating to "login"
    // after login.
    val onClick: () -> Unit = remember(isLoggedIn, navController) {
        // The outer braces are the `if` branch and the inner braces are the lambda, so the
        // logged-in case yields a no-op handler and the box stays clickable.
        if (isLoggedIn) {{ }}
        else {{ navController.navigate("login") }}
    }
    Box(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 20.dp, vertical = 24.dp), contentAlignment = Alignment.TopStart) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // Coil shows the fallback drawable when `avatar` is null and the error drawable when
            // loading fails, and both use the default avatar. The clip runs before the background,
            // so the background colour is also circular.
            AsyncImage(
                model = ImageRequest.Builder(context).data(userState.value?.avatar).crossfade(true).build(),
                contentDescription = "头像",
                modifier = Modifier.size(60.dp).clip(CircleShape).background(AppColors.avatarBackground),
                fallback = painterResource(R.drawable.ic_default_avatar),
                error = painterResource(R.drawable.ic_default_avatar),
                contentScale = ContentScale.Crop
            )
            Spacer(modifier = Modifier.width(16.dp))
            // `weight(1f)` gives the text column all the width the avatar and spacer leave, which
            // keeps the arrow against the right edge.
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                    // Falls back from nickname to username to "--" when logged in. For example,
                    // nickname null and username "amy" gives "amy", and both null gives "--". When
                    // logged out, "未登录" is shown even if a profile is present.
                    val displayName = if (isLoggedIn) userState.value?.nickname ?: userState.value?.username ?: "--" else "未登录"
                    Text(displayName, color = AppColors.primaryText, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
                    // The badge appears only when logged in and `roleName` is non-null and
                    // non-empty. The spacer sits inside the `let`, so no 8dp gap is left when the
                    // badge is hidden.
                    roleName?.takeIf { isLoggedIn && it.isNotEmpty() }?.let {
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(it, fontSize = 10.sp, color = AppColors.badgeColor, modifier = Modifier.border(BorderStroke(1.dp, AppColors.badgeColor), RoundedCornerShape(10.dp)).padding(horizontal = 8.dp, vertical = 2.dp))
                    }
                }
                if (isLoggedIn) {
                    Spacer(modifier = Modifier.height(4.dp))
                    // A null mobile still renders an empty text line, so the 4dp spacer and the
                    // line height remain.
                    Text(userState.value?.mobile?: "", fontSize = 12.sp, color = AppColors.mobileColor)
                }
            }
            // The arrow marks the logged-out header as a tap-to-login entry, and it is omitted
            // once logged in.
            if (!isLoggedIn) {
                Icon(Icons.AutoMirrored.Filled.ArrowForwardIos, contentDescription = null, modifier = Modifier.size(16.dp), tint = AppColors.arrowColor)
            }
        }
    }
}
