package app.order

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.detection2.DetectionItemRow
import app.editor.ItemActionRunner
/* OUT(the Matisse picker's media grid, used only by kind 1, out below):
import app.media.GridConfig
import app.media.GridItem
*/
import androidx.navigation.NavController
import com.normedor.jcs.model.AreaNode
import com.normedor.jcs.model.DetectionItem
import com.normedor.jcs.model.StoreAuditor
/* OUT(the Matisse picker's media grid, used only by kind 1, out below):
import mediagrid.GridItemComposables
*/
import theme.AppColors

/**
 * A single item renderer shared by several lists. Kind decides how items, state and extra are
 * cast, so a kind that doesn't match its list fails with ClassCastException.
 */
class AuditorListItemContent(@JvmField val items: List<*>, @JvmField val state: Any?, @JvmField val extra: Any?, @JvmField val kind: Int) {
  @Composable
  operator fun invoke(scope: Any, index: Int) {
    when (kind) {
      0 -> {
        val onSelect = extra as (Any?) -> Unit
        val item = items.get(index) as StoreAuditor
        // The comparison uses ==, so an auditor with a null id counts as selected when state is
        // also null.
        val selected = item.auditorId == state as Long?
        val auditorName = item.auditorName ?: ""
        // Keyed on item and onSelect, so the click lambda is rebuilt only when one of them
        // changes.
        val onClick = remember(item, onSelect) { ActionLambda(0, item, onSelect) }
        Column(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 18.dp, vertical = 19.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
          Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            Text(text = auditorName, color = Color(4280295718), fontSize = 15.sp)
            Spacer(modifier = Modifier.weight(1f))
            // RoundedCornerShape(50) is 50 percent, which makes the 17dp box a circle. Unselected
            // rows get a 1dp outline, and selected rows get a primary fill with a check mark.
            Box(modifier = Modifier.size(17.dp).clip(RoundedCornerShape(50)).background(if (selected) AppColors.primary else Color.White).then(if (!selected) Modifier.border(width = 1.dp, color = Color(4292664540), shape = RoundedCornerShape(50)) else Modifier), contentAlignment = Alignment.Center) {
              if (selected) Text(text = "\u2713", color = Color.White, fontSize = 8.sp, fontWeight = FontWeight.Bold)
            }
          }
        }
        // The divider sits outside the Column, so it follows every row, the last one included.
        HorizontalDivider(thickness = 0.5.dp, color = Color(4293718004))
        return
      }
      /* OUT(the Matisse picker's media grid cell (GridConfig, GridItem, GridItemComposables), made only by ActionLambda kind 10, which is out):
      1 -> {
        val config = state as GridConfig
        scope as LazyGridItemScope
        val item = items.get(index) as GridItem
        // Compact cells receive only item.value plus extra as the callback. Cards receive the
        // whole item and the click handlers from config.
        if (config.compact) GridItemComposables.compact(GridItemComposables.itemModifier(Modifier, scope), item.value, config.options, extra as (Any?) -> Unit)
        else GridItemComposables.card(GridItemComposables.itemModifier(Modifier, scope), item, config.options, config.onClick, config.onLongClick)
        return
      }
      */
      2 -> {
        val selectedNode = state as MutableState<AreaNode?>
        val item = items.get(index) as AreaNode
        // With no node selected, an item whose id is null still counts as selected.
        val selected = selectedNode.value?.id == item.id
        val displayName = item.name ?: ""
        val onClick = remember(item) { ItemActionRunner(item, selectedNode, extra as MutableState<*>, 0) }
        Box(modifier = Modifier.fillMaxWidth().background(if (selected) AppColors.primary.copy(alpha = 0.1f) else Color.Transparent).clickable(onClick = onClick).padding(horizontal = 8.dp, vertical = 10.dp), contentAlignment = Alignment.TopStart) {
          Text(text = displayName, color = if (selected) AppColors.primary else AppColors.textNormal, fontSize = 13.sp, fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal)
        }
        return
      }
      else -> {
        val onActionTrigger = extra as String
        val goBack = state as NavController
        val item = items.get(index) as DetectionItem
        // Rebuilt whenever goBack, the trigger string or the item changes.
        val onClick = remember(goBack, onActionTrigger, item) { ItemActionRunner(goBack, onActionTrigger, item, 1) }
        DetectionItemRow(item, onClick)
        return
      }
    }
  }
}
