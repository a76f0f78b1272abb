/*
 * Renders one row of a lazy list in one of two layouts, chosen by the constructor that built the
 * instance. The status layout (mode 0) shows a clickable label with an optional count badge and
 * reports taps through a callback. The area layout (mode 1) shows a full-width row, highlighted
 * when its node is the one held in the first state, and hands taps to SelectAreaAction along with
 * all three states. Both layouts share untyped fields, so invoke casts them back according to
 * mode.
 */
package app.order

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.editor.SelectAreaAction
import theme.AppColors
import com.normedor.jcs.model.AreaNode
import com.normedor.jcs.model.WorkStatusCount
import com.normedor.jcs.model.WorkStatusDictItem

class ListItemContent : @Composable (LazyItemScope, Int) -> Unit {
    /**
     * Set to 0 for the status layout and 1 for the area layout; invoke tests only for 0, so any
     * other value takes the area path.
     */
    private val mode: Int
    private val items: List<*>
    /**
     * Holds the List<WorkStatusCount> in mode 0 and the MutableState of the selected AreaNode in
     * mode 1; selection holds the click callback only in mode 0, and secondState and thirdState
     * are set only in mode 1.
     */
    private val state: Any?
    private val selectedCode: Int?
    private val selection: Any?
    private val secondState: MutableState<*>?
    private val thirdState: MutableState<*>?

    constructor(
        items: List<AreaNode>,
        state: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>
    ) {
        // Mode 1 leaves selectedCode and selection null, and the area branch never reads them.
        this.mode = 1
        this.items = items
        this.state = state
        this.selectedCode = null
        this.selection = null
        this.secondState = secondState
        this.thirdState = thirdState
    }

    constructor(
        items: List<WorkStatusDictItem>,
        selectedCode: Int?,
        counts: List<WorkStatusCount>,
        onClick: (Int?) -> Unit
    ) {
        this.mode = 0
        this.items = items
        this.state = counts
        this.selectedCode = selectedCode
        this.selection = onClick
        this.secondState = null
        this.thirdState = null
    }

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        if (mode == 0) {
            val item = items[index] as WorkStatusDictItem
            val code = item.code
            // A null name falls back to the fixed label.
            val name = item.name ?: "全部"
            // Both sides may be null, so an item whose code is null counts as selected while
            // selectedCode is null.
            val selected = selectedCode == code
            // Takes the first count whose workStatus equals this code; with counts [{workStatus 2,
            // count 5}], code 2 gives 5 and code 3 gives null.
            val workCount = (state as List<WorkStatusCount>).firstOrNull { it.workStatus == code }?.count
            val onClick = selection as (Int?) -> Unit
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                Text(
                    text = name,
                    color = if (selected) AppColors.TextPrimary else AppColors.TextSecondary,
                    fontSize = if (selected) 14.sp else 13.sp,
                    fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal,
                    modifier = Modifier.clickable { onClick(code) }
                )
                // The badge appears only for a positive count, so a missing or zero count shows
                // the label alone.
                if (workCount != null && workCount.toInt() > 0) {
                    Spacer(Modifier.width(3.dp))
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(1.dp))
                            .background(AppColors.BadgeBackground)
                            .height(15.dp)
                            .padding(horizontal = 6.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = workCount.toInt().toString(),
                            color = if (selected) AppColors.TextPrimary else AppColors.TextSecondary,
                            fontSize = 8.sp,
                            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
                        )
                    }
                }
            }
        } else {
            val node = items[index] as AreaNode
            val currentState = state as MutableState<AreaNode?>
            // With no area selected the left side is null, so only a node whose id is also null
            // would show as selected.
            val selected = currentState.value?.id == node.id
            // Background and clickable are applied before padding, so the highlight and the tap
            // target cover the whole padded row.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(if (selected) AppColors.Primary.copy(alpha = 0.1f) else Color.Transparent)
                    .clickable { SelectAreaAction(node, currentState, secondState!!, thirdState!!)() }
                    .padding(horizontal = 8.dp, vertical = 10.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = node.name ?: "",
                    color = if (selected) AppColors.Primary else AppColors.TextPrimary,
                    fontSize = 13.sp,
                    fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal
                )
            }
        }
    }
}
