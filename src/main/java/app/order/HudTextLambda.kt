/*
 * Renders either a text element or a full-screen loading overlay from one string, choosing the
 * layout by kind. Kind 1 covers its whole parent, swallows touches and shows a spinner with an
 * optional caption. Kind 0 and every other kind draw only the text, styled or default. Nothing
 * persists between recompositions except the remembered interaction source.
 */
package app.order

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors

/**
 * 把"简单纯 Text + HUD 遮罩"这类一行模板合并。
 * kind=0: Text(text, color=AppColors.textPrimary, fontSize=15sp, fontWeight=Medium)
 * kind=1: Box fillMaxSize clickable(no indication，拦截点击) 居中 Column 圆角半透明深色底 padding 转菊花 + 非空白时的文字
 * kind=2: Text(text) 默认样式
 */
internal class HudTextLambda(
    val text: String,
    val kind: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (kind) {
            0 -> Text(text, color = AppColors.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.Medium)
            1 -> {
                // Held with remember so the clickable below keeps a single interaction source
                // across recompositions.
                val interactionSource = remember { androidx.compose.foundation.interaction.MutableInteractionSource() }
                // The empty clickable with no indication consumes taps on the whole area. Content
                // beneath cannot be pressed while the overlay is shown, and no ripple appears.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable(interactionSource = interactionSource, indication = null) {},
                    contentAlignment = Alignment.Center
                ) {
                    // Clipping before background gives the dark fill rounded corners; the padding
                    // after it spaces the spinner and caption away from the edges.
                    Column(
                        modifier = Modifier
                            .clip(RoundedCornerShape(8.dp))
                            .background(Color(0xCC1E2128))
                            .padding(horizontal = 32.dp, vertical = 24.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        CircularProgressIndicator(modifier = Modifier.size(36.dp), color = Color.White, strokeWidth = 3.dp)
                        // Blank text, whether empty or only spaces, shows the spinner alone; the
                        // spacer comes with the caption, so a lone spinner has no gap under it.
                        if (!text.isBlank()) {
                            Spacer(Modifier.height(12.dp))
                            Text(text, fontSize = 13.sp, color = Color.White, textAlign = TextAlign.Center)
                        }
                    }
                }
            }
            else -> Text(text)
        }
    }
}
