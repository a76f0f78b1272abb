/*
 * Keeps fixed composable lambdas as object properties, created once and reused by the detection
 * list's dialog button, menu icon and top bar.
 */
package app.detection2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.normedor.jcs.R

/** 检测列表的固定内容：必看对话框按钮与更多菜单图标 */
internal object DetectionListSingletons {
    val textButtonContent: @Composable RowScope.() -> Unit = { Text("我知道了") }
    /**
     * The menu icon is a drawable resource drawn 22 dp square.
     */
    val iconButtonContent: @Composable () -> Unit = {
        Image(painterResource(R.drawable.ic_gengduosel), contentDescription = "更多选项", modifier = Modifier.size(22.dp))
    }
}

/** 检测列表顶栏的标题与返回图标 */
object TopBarDefaultContent {
    val title: @Composable () -> Unit = { Text("检测项目") }
    @JvmField val icon: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回") }
}
