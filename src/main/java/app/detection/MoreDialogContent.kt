/*
 * Renders a Compose dialog body from a list of loosely typed items: a top strip that holds only a
 * close button, then a grid of tappable labelled cells, three per row. The class is configured
 * once through its constructor and drawn by calling the instance, so its invoke operator is the
 * single entry point and runs again whenever the caller recomposes. Taps leave through onClose and
 * through a per-cell StateResetAction built from onItemClick, the item and the dialog-wide
 * position. The class itself holds no mutable state.
 */
package app.detection

import app.webview.StateResetAction
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import modifiers.clip
import theme.AppColors

/**
 * Content of the "more" dialog: a close button followed by the items laid out in rows of three.
 * Mode 0 renders the body only; any other mode wraps it in a rounded surface.
 */
class MoreDialogContent(
    val items: List<Any?>,
    val onClose: () -> Unit,
    val onItemClick: (Any?, Int) -> Unit,
    val position: Int,
    val mode: Int
) {

    /**
     * Calling the instance as a function emits the UI. The mode check only decides whether a
     * rounded surface frames the content.
     */
    @Composable
    operator fun invoke() {
        // Only mode 0 is matched exactly. Every other value, negative ones included, falls to the
        // surfaced layout.
        when (mode) {
            0 -> {
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Box(
                        modifier = Modifier.fillMaxWidth().height(24.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The box's TopStart alignment is overridden here by CenterEnd, so the
                        // 24dp button sits at the right end of the full-width strip, vertically
                        // centred.
                        IconButton(
                            onClick = onClose,
                            modifier = Modifier.size(24.dp).align(Alignment.CenterEnd),
                            content = ComposableSingletons.closeButtonContent
                        )
                    }
                    Spacer(modifier = Modifier.height(12.dp))
                    // Integer ceiling of size over three: 7 items give (7+2)/3 = 3 rows and 6 give
                    // 2. An empty list gives 0, which leaves just the close button and the 12dp
                    // gap.
                    val rowCount = (items.size + 2) / 3
                    for (rowIndex in 0 until rowCount) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.Top
                        ) {
                            for (colIndex in 0 until 3) {
                                // Row-major index: row 1, column 2 maps to item 5.
                                val itemIndex = rowIndex * 3 + colIndex
                                if (itemIndex < items.size) {
                                    val item = items[itemIndex]
                                    // Only OrderDetailData names and TimedItem labels are shown. A
                                    // null name or label, a null item or any other type yields a
                                    // blank cell that is still clickable.
                                    val label = if (item is OrderDetailData) item.name ?: "" else if (item is TimedItem) item.label ?: "" else ""
                                    // Keyed on the callback, the item and position, so the click
                                    // action keeps its identity across recompositions and is
                                    // rebuilt only when one of them changes. The position passed
                                    // is the constructor's, the same for every cell, not
                                    // itemIndex.
                                    val itemClick  = remember(onItemClick, item, position) {
                                        StateResetAction(onItemClick, item, position)
                                    }
                                    // Padding comes before clip, background and clickable, so the
                                    // tinted, clipped, tappable area is inset 4dp inside the 40dp
                                    // cell. weight(1f) splits the row width equally among the
                                    // three slots.
                                    Box(
                                        modifier = Modifier
                                            .weight(1f)
                                            .height(40.dp)
                                            .padding(4.dp)
                                            .clip(10)
                                            .background(Color(0xFFF7F8FC))
                                            .clickable(onClick = itemClick ),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        // With maxLines = 1 a long label is clipped instead of
                                        // wrapping, so every cell keeps the same fixed height.
                                        Text(
                                            text = label,
                                            color = Color(0xFF333333),
                                            fontSize = 14.sp,
                                            textAlign = TextAlign.Center,
                                            maxLines = 1
                                        )
                                    }
                                } else {
                                    // Fills a missing slot in a short last row with the same
                                    // weight, so its real cells keep the width of those above.
                                    // With 7 items the last row holds one cell and two spacers.
                                    Spacer(modifier = Modifier.weight(1f))
                                }
                            }
                        }
                        // Gaps go between rows only, so nothing trails the last row.
                        if (rowIndex < rowCount - 1) {
                            Spacer(modifier = Modifier.height(8.dp))
                        }
                    }
                }
            }

            else -> {
                // Width is 85 percent of the incoming maximum, and height follows the content.
                Surface(
                    modifier = Modifier.fillMaxWidth(0.85f).wrapContentHeight(),
                    shape = RoundedCornerShape(20.dp),
                    color = AppColors.surfaceColor
                ) {
                    // Everything inside mirrors the mode 0 branch line for line. A layout or click
                    // change made in one branch does not reach the other unless it is repeated.
                    Column(
                        modifier = Modifier.padding(16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Box(
                            modifier = Modifier.fillMaxWidth().height(24.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            IconButton(
                                onClick = onClose,
                                modifier = Modifier.size(24.dp).align(Alignment.CenterEnd),
                                content = ComposableSingletons.closeButtonContent
                            )
                        }
                        Spacer(modifier = Modifier.height(12.dp))
                        val rowCount = (items.size + 2) / 3
                        for (rowIndex in 0 until rowCount) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                                verticalAlignment = Alignment.Top
                            ) {
                                for (colIndex in 0 until 3) {
                                    val itemIndex = rowIndex * 3 + colIndex
                                    if (itemIndex < items.size) {
                                        val item = items[itemIndex]
                                        val label = if (item is OrderDetailData) item.name ?: "" else if (item is TimedItem) item.label ?: "" else ""
                                        // The same keys as in mode 0 apply, so switching mode
                                        // alone does not change which item or position a cell
                                        // reports.
                                        val itemClick = remember(onItemClick, item, position) {
                                            StateResetAction(onItemClick, item, position)
                                        }
                                        Box(
                                            modifier = Modifier
                                                .weight(1f)
                                                .height(40.dp)
                                                .padding(4.dp)
                                                .clip(10)
                                                .background(Color(0xFFF7F8FC))
                                                .clickable(onClick = itemClick),
                                            contentAlignment = Alignment.Center
                                        ) {
                                            Text(
                                                text = label,
                                                color = Color(0xFF333333),
                                                fontSize = 14.sp,
                                                textAlign = TextAlign.Center,
                                                maxLines = 1
                                            )
                                        }
                                    } else {
                                        // Keeps the last row aligned to the grid in the surfaced
                                        // layout as well.
                                        Spacer(modifier = Modifier.weight(1f))
                                    }
                                }
                            }
                            // The 8dp gap is added only while rowIndex is below rowCount - 1. With
                            // 3 rows, gaps follow rows 0 and 1 only.
                            if (rowIndex < rowCount - 1) {
                                Spacer(modifier = Modifier.height(8.dp))
                            }
                        }
                    }
                }
            }
        }
    }
}
