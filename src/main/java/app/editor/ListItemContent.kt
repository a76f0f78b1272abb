/*
 * Adds items to a LazyListScope for two image strips. Each page bitmap is placed in a card and
 * rendered by PageImageCard along with its position and the shared selection list. Each photo
 * becomes a 64dp cropped thumbnail whose tap goes to the view model through a remembered
 * DeferredIntAction built from its index.
 */
package app.editor

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.detection.DeferredIntAction
import app.detection.DetectionDetailViewModel
import app.ui.ClipUtil

// 页面图片卡片列表：每项是一张 4dp 圆角、1dp 阴影的卡片
internal fun LazyListScope.pageImageCards(
    pages: ArrayList<Bitmap>,
    selection: SnapshotStateList<Bitmap>,
) {
    // No keys are given, so items are identified by position, and the index passed on is the
    // bitmap's place in pages.
    itemsIndexed(pages) { index, bitmap ->
        Card(
            shape = RoundedCornerShape(4.dp),
            elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
        ) {
            PageImageCard(bitmap, index, selection)
        }
    }
}

// 照片缩略图列表：64dp 裁剪显示，点击交给 ViewModel 处理
internal fun LazyListScope.photoThumbnails(
    photos: List<Bitmap>,
    viewModel: DetectionDetailViewModel,
) {
    itemsIndexed(photos) { index, bitmap ->
        val onClick = remember(viewModel, index) { DeferredIntAction(viewModel, index, 0) }
        Box(
            modifier =
                ClipUtil
                    .clip(Modifier.size(64.dp), 6)
                    .clickable(onClick = onClick as () -> Unit),
        ) {
            Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = "照片",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }
    }
}
