package lists

import android.graphics.Bitmap
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.editor.pageImageCards

/**
 * LazyColumn contents chosen by [kind]; kind 3 lists the PDF viewer's rendered pages
 * (carousel a_2 kind 4).
 */
class ListContentLambda(private val captured: Any?, private val kind: Int) : (LazyListScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyListScope) {
        when (kind) {
            3 -> {
                val pages = captured as SnapshotStateList<Bitmap>
                scope.pageImageCards(ArrayList(pages), pages)
            }
        }
    }
}
