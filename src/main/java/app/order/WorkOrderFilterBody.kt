/*
 * Renders a filter panel for work orders, with a scrollable middle area and a fixed bottom bar
 * holding two pill-shaped buttons, all driven by MutableState holders passed into the constructor.
 * While isLoading is true, the middle area shows only a spinner. Once loading ends, a null
 * resultText draws three filter sections, and a non-null one shows that message with a retry
 * button. The click handlers receive the same state holders this code reads, so anything they
 * write is seen here through those shared objects.
 */
package app.order

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.material3.carousel.a_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import androidx.navigation.NavController
import com.normedor.jcs.model.OrderFilterInspectorOption
import com.normedor.jcs.model.OrderFilterStoreOption
import kotlinx.coroutines.CoroutineScope as LoadScope
import app.ui.ClipUtil
import theme.AppColors

/**
 * Implementing the composable function type lets an instance be passed directly wherever content
 * taking PaddingValues is expected. The caller owns all the state, and this class only reads it or
 * hands it to click handlers.
 */
class WorkOrderFilterBody(
    private val isLoading: MutableState<Boolean>,
    private val resultText: MutableState<String?>,
    private val viewModel: LoadScope,
    private val storeOptions: MutableState<List<OrderFilterStoreOption>>,
    private val inspectorOptions: MutableState<List<OrderFilterInspectorOption>>,
    private val selectedStoreId: MutableState<Long?>,
    private val selectedInspectorId: MutableState<Long?>,
    private val storeSite: MutableState<Boolean>,
    private val inspectorName: MutableState<Boolean>,
    private val finishDate: MutableState<String?>,
    private val finishTime: MutableState<DateField?>,
    private val filterDraft: MutableState<String?>,
    private val navigator: NavController
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(padding: PaddingValues) {
        // Applying the incoming padding first keeps the whole panel clear of the insets supplied
        // by the enclosing layout.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            HorizontalDivider(thickness = 0.5.dp, color = AppColors.divider)
            // weight(1f) gives this column whatever height is left after the two dividers and the
            // button row, so the buttons stay pinned at the bottom and only this part scrolls.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 15.dp, vertical = 0.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Loading takes priority over resultText, so both a message and the filter
                // sections stay hidden until isLoading turns false.
                if (isLoading.value) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 60.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(
                            color = AppColors.primary,
                            strokeWidth = 2.dp,
                            modifier = Modifier.size(28.dp)
                        )
                    }
                } else {
                    val result = resultText.value
                    // A null result is treated as the normal case. Any non-null string, including
                    // an empty one, switches to the message-and-retry view.
                    if (result == null) {
                        // Each name is found by matching the selected id against the current
                        // option list, and it is null if nothing is selected or no option matches.
                        // For example, with store ids 3 and 7 and selectedStoreId 7, the second
                        // option's storeName is used.
                        val selectedStoreName =
                            storeOptions.value.find { it.storeId == selectedStoreId.value }?.storeName
                        val selectedInspectorName =
                            inspectorOptions.value.find { it.inspectorId == selectedInspectorId.value }?.inspectorName
                        // Each section hands its resolved name, its own Boolean state and a fixed
                        // integer to SelectedNameLambda, then invokes the result with the
                        // section's scope.
                        FilterComponents.filterSection(title = "检测站点") {
                            SelectedNameLambda(selectedStoreName, storeSite, 0)(this)
                        }
                        FilterComponents.filterSection(title = "检测师") {
                            SelectedNameLambda(selectedInspectorName, inspectorName, 1)(this)
                        }
                        FilterComponents.filterSection(title = "完成时间") {
                            // a_2 receives the date, time and draft holders, so any value it edits
                            // lives in those states rather than in this class.
                            a_2(finishDate, finishTime, filterDraft, 1)(this, currentComposer, 0)
                        }
                    } else {
                        // Message text with a button that reloads the filter options
                        val text = resultText.value ?: ""
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 60.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(text = text, color = AppColors.textPrimary, fontSize = 13.sp)
                            Spacer(Modifier.height(12.dp))
                            // Keying remember on viewModel keeps one handler across recompositions
                            // and builds a new one only when a different scope is passed in. The
                            // handler gets the loading, message and option states.
                            TextButton(
                                onClick = remember(viewModel) { ActionClickHandler(viewModel, isLoading,resultText, storeOptions,inspectorOptions,1) },
                                content = { ScreenLambdas.retryButtonContent(this, currentComposer, 0) }
                            )
                        }
                    }
                }
                // The trailing spacer keeps 20dp below whichever content is shown, so the last
                // item does not sit flush against the divider.
                Spacer(Modifier.height(20.dp))
            }
            HorizontalDivider(thickness = 0.5.dp, color = AppColors.divider)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Clipping with radius 21 on a 42dp-high box, matched by the 21dp border shape,
                // gives the button fully rounded ends.
                Box(
                    modifier = ClipUtil.clip(
                        Modifier
                            .weight(1f)
                            .height(42.dp),
                        21
                    )
                        .border(1.dp, FilterComponents.borderColor, RoundedCornerShape(21.dp))
                        .clickable(onClick = remember { FilterClickAction(selectedStoreId, selectedInspectorId, finishDate, filterDraft, 0) }),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "重置",
                        color = AppColors.textPrimary,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
                // The confirm button shares the row equally with reset through weight(1f) and is
                // set apart by its filled primary background instead of a border.
                Box(
                    modifier = ClipUtil.clip(
                        Modifier
                            .weight(1f)
                            .height(42.dp),
                        21
                    )
                        .background(AppColors.primary)
                        .clickable(onClick = remember(navigator) { ActionClickHandler(navigator, selectedStoreId, selectedInspectorId, finishDate, filterDraft, 2) }),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "确定",
                        color = AppColors.onPrimary,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }
    }
}
