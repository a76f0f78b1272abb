/*
 * Renders a cascading province, city and district picker as side-by-side scrollable columns inside
 * a fixed 300 dp row, each column under its own label. Selection lives in three MutableState
 * objects owned by the caller: clicking a row writes its level and clears every level below it,
 * and rows read those states during composition, so a click recomposes them with the new
 * highlight. The city and district lists are drawn as passed, and an empty list shows a hint
 * instead. The district column is left out entirely when showDistrictSection is false.
 */
package app.editor

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors

internal class AreaPickerContent(
    private val showDistrictSection: Boolean,
    private val provinces: List<String>,
    private val selectedProvince: MutableState<String?>,
    private val selectedCity: MutableState<String?>,
    private val selectedRegion: MutableState<String>,
    private val cities: List<String>,
    private val districts: List<String>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Every visible column has weight 1f, so three columns split the width into thirds and two
        // columns split it into halves.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(300.dp),
            horizontalArrangement = Arrangement.spacedBy(0.dp),
            verticalAlignment = Alignment.Top
        ) {
            // 省列表
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "省",
                    color = AppColors.LabelText,
                    fontSize = 13.sp,
                    modifier = Modifier.padding(bottom = 4.dp)
                )
                // The LazyColumn scrolls on its own when its list is taller than the space left
                // under the header.
                LazyColumn {
                    // Items are keyed by their own name, and LazyColumn rejects duplicate keys, so
                    // no list here may contain the same name twice.
                    items(
                        provinces,
                        key = { it }
                    ) { province ->
                        val isSelected = selectedProvince!!.value == province
                        // Because clickable comes before padding in the chain, the whole padded
                        // row is the touch target, not only the text.
                        Text(
                            text = province,
                            color =
                                if (isSelected) AppColors.Highlight else AppColors.LabelText,
                            fontSize = 14.sp,
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    selectedProvince.value = province
                                    // A new province invalidates the previous city and district.
                                    // For example, picking another province after choosing a city
                                    // and district leaves selectedCity null and selectedRegion
                                    // empty.
                                    selectedCity.value = null
                                    selectedRegion.value = ""
                                }
                                .padding(
                                    horizontal = 12.dp,
                                    vertical = 10.dp
                                )
                        )
                    }
                }
            }

            // 市列表
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "市",
                    color = AppColors.LabelText,
                    fontSize = 13.sp,
                    modifier = Modifier.padding(bottom = 4.dp)
                )
                // An empty city list is treated as no province chosen yet, so a hint asking for a
                // province is shown instead of a blank column.
                if (cities.isEmpty()) {
                    Text(
                        text = "请先选择省",
                        color = AppColors.LabelText,
                        fontSize = 12.sp,
                        modifier = Modifier.padding(8.dp)
                    )
                } else {
                    LazyColumn {
                        items(
                            cities,
                            key = { it }
                        ) { city ->
                            val isSelected = selectedCity!!.value == city
                            Text(
                                text = city,
                                color =
                                    if (isSelected) AppColors.Highlight else AppColors.LabelText,
                                fontSize = 14.sp,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable {
                                        // Changing the city keeps the province but clears the
                                        // district that belonged to the previous city.
                                        selectedCity.value = city
                                        selectedRegion.value = ""
                                    }
                                    .padding(
                                        horizontal = 12.dp,
                                        vertical = 10.dp
                                    )
                            )
                        }
                    }
                }
            }

            // 区列表
            if (showDistrictSection) {
                // When this is false the column is never composed, so in this class selectedRegion
                // is only changed by the resets in the province and city clicks.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "区",
                        color = AppColors.LabelText,
                        fontSize = 13.sp,
                        modifier = Modifier.padding(bottom = 4.dp)
                    )
                    // This follows the same empty-list rule as the city column, and here the hint
                    // asks for a city first.
                    if (districts.isEmpty()) {
                        Text(
                            text = "请先选择市",
                            color = AppColors.LabelText,
                            fontSize = 12.sp,
                            modifier = Modifier.padding(8.dp)
                        )
                    } else {
                        LazyColumn {
                            items(
                                districts,
                                key = { it }
                            ) { district ->
                                val isSelected = selectedRegion!!.value == district
                                Text(
                                    text = district,
                                    color =
                                        if (isSelected) AppColors.Highlight else AppColors.LabelText,
                                    fontSize = 14.sp,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .clickable {
                                            // The district is the last level, so nothing below it
                                            // needs resetting.
                                            selectedRegion.value = district
                                        }
                                        .padding(
                                            horizontal = 12.dp,
                                            vertical = 10.dp
                                        )
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
