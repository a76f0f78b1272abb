/*
 * A no-argument action whose untyped fields are cast according to kind: kind 0 stores the AreaNode
 * held in navigator into the name state and clears the detectionItem state, while any other kind
 * builds a detection_detail route from a DetectionItem and navigates to it.
 */
package app.editor

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.normedor.jcs.model.AreaNode
import com.normedor.jcs.model.DetectionItem

class ItemActionRunner(
    val navigator: Any,
    val name: Any,
    val detectionItem: Any,
    val kind: Int
) : Function0<Unit> {

    override fun invoke() {
        when (this.kind) {
            0 -> {
                (name as MutableState<AreaNode?>).value = navigator as AreaNode
                (detectionItem as MutableState<AreaNode?>).value = null
                return Unit
            }

            else -> {
                val navigator = navigator as NavController
                val targetName2 = name as String
                val item = detectionItem as DetectionItem
                // A null id, name or traceRequired falls back to a default rather than failing;
                // traceRequired becomes 0.
                val itemId = item.itemId?.toString() ?: ""
                val itemName = item.itemName ?: ""
                val traceRequired = (item.traceRequired ?: 0).toString()
                // Uri.encode escapes characters such as '/' so the item name stays within one
                // route segment.
                val encodedName = Uri.encode(itemName)
                navigator.navigate(
                    "detection_detail/${targetName2}/${itemId}/${encodedName}/${traceRequired}"
                )
                return Unit
            }
        }
    }
}
