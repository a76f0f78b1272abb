/*
 * Lays out the two rows of the photo source dialog. Each row is a full-width tap target that runs
 * an action built once and kept by remember.
 */
package app.basicinfo

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.internal.o_2
import app.editor.ToolHolder
import androidx.activity.result.ActivityResultLauncher

/**
 * The photo source dialog's choices: 拍照 takes a photo into [cameraImageUri] (asking for the
 * camera permission first where it is missing), 从相册选择 opens the photo picker for one image.
 */
@Composable
fun PhotoSourceOptions(
    context: Context,
    cameraLauncher: ActivityResultLauncher<*>,
    permissionLauncher: ActivityResultLauncher<*>,
    toolHolder: ToolHolder,
    cameraImageUri: MutableState<Uri?>
) {
    Column(Modifier.fillMaxWidth()) {
        // This is rebuilt only when context or cameraLauncher change. permissionLauncher and
        // cameraImageUri are captured at first creation.
        val takePhoto = remember(context, cameraLauncher) { o_2(context, cameraLauncher, permissionLauncher, cameraImageUri, 4) }
        // This is rebuilt only when toolHolder changes.
        val pickPhoto = remember(toolHolder) { ImageSelectAction(toolHolder, 0) }
        // clickable comes before padding, so the 12 dp above and below the label count as part of
        // the tap area.
        Text("拍照", fontSize = 15.sp, modifier = Modifier.fillMaxWidth().clickable { takePhoto() }.padding(vertical = 12.dp))
        HorizontalDivider(thickness = 0.5.dp)
        Text("从相册选择", fontSize = 15.sp, modifier = Modifier.fillMaxWidth().clickable { pickPhoto.invoke() }.padding(vertical = 12.dp))
    }
}
