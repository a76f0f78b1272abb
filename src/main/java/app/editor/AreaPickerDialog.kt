/*
 * Shows a three-level province, city and district picker in a Material dialog and hands the chosen
 * nodes back through onConfirm. Three remembered selections drive everything. The city list is
 * read from the selected province's children and the district list from the selected city's
 * children, so each click narrows the next level. Picking a higher level resets the lower ones, so
 * the three values always form one path down the tree. The dialog never hides itself: the caller
 * must set show to false from onDismiss or onConfirm.
 */
package app.editor

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.normedor.jcs.model.AreaNode
import theme.AppColors

/**
 * 省、市、县区三级联动地区选择弹窗
 *
 * @param show 是否显示弹窗
 * @param title 标题参数，弹窗内未使用
 * @param areaTree 省级地区列表（AreaNode 树）
 * @param isSearchEnable 是否启用搜索
 * @param onDismiss 关闭回调
 * @param onConfirm 确认回调，参数为选中的省、市、县区
 */
@Composable
@Suppress("ktlint")
fun AreaPickerDialog(
    show: Boolean,
    title: String = "选择地区",
    areaTree: List<AreaNode>,
    isSearchEnable: Boolean = false,
    onDismiss: () -> Unit,
    onConfirm: (province: AreaNode?, city: AreaNode?, district: AreaNode?) -> Unit,
) {
    // When hidden or when there is no province data, nothing is composed. The remembered
    // selections below then leave the composition, so reopening starts with nothing selected. With
    // an empty tree the dialog never appears and neither callback fires.
    if (!show || areaTree.isEmpty()) return

    // 省、市、县区选中状态
    var selectedProvince by remember { mutableStateOf<AreaNode?>(null) }
    var selectedCity by remember { mutableStateOf<AreaNode?>(null) }
    var selectedDistrict by remember { mutableStateOf<AreaNode?>(null) }

    // 选中省、市的下级列表
    val provinceChildren = selectedProvince?.children ?: emptyList<AreaNode>()
    // Both lists are recomputed on every recomposition from the current selection. A missing
    // selection or null children gives an empty list, which hides the level that would list them.
    val cityChildren = selectedCity?.children ?: emptyList<AreaNode>()

    // Tapping outside or pressing back calls onDismiss, just like the cancel button, and no
    // selection is passed back in that case.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = {
            Text(
                text = "选择地区",
                color = AppColors.textPrimary,
                fontWeight = FontWeight.Bold,
            )
        },
        text = {
            Column {
                // 当前选中路径提示
                if (selectedProvince != null) {
                    // The path label appears only once a province is picked. For example, province
                    // A with city B and no district shows "A / B".
                    Text(
                        text =
                            buildString {
                                // The non-null assertions are needed because delegated state vars
                                // cannot be smart-cast. Each one is guarded by the null check just
                                // before it.
                                append(selectedProvince!!.name)
                                if (selectedCity != null) {
                                    append(" / ${selectedCity!!.name}")
                                }
                                if (selectedDistrict != null) {
                                    append(" / ${selectedDistrict!!.name}")
                                }
                            },
                        color = AppColors.accent,
                        fontSize = 14.sp,
                        modifier = Modifier.padding(bottom = 12.dp),
                    )
                }

                // 第一级 — 省/直辖市（始终显示）
                LazyColumn(modifier = Modifier.fillMaxWidth()) {
                    // Province rows are always listed, and a row is highlighted when its id
                    // matches the selected province's id.
                    items(areaTree) { node ->
                        val isActive =
                            selectedProvince?.id == node.id
                        Box(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .background(
                                        if (isActive) {
                                            // Active rows get the accent color at 10% opacity.
                                            // Background and clickable come before padding, so the
                                            // whole padded row is tinted and tappable.
                                            AppColors.accent.copy(alpha = 0.1f)
                                        } else {
                                            Color.Transparent
                                        },
                                    ).clickable {
                                        // Lower levels are cleared only when a different province
                                        // is picked, so this check must run before the assignment
                                        // below. Re-tapping the current province keeps its city
                                        // and district.
                                        if (selectedProvince?.id != node.id) {
                                            selectedCity = null
                                            selectedDistrict = null
                                        }
                                        selectedProvince = node
                                    }.padding(horizontal = 8.dp, vertical = 10.dp),
                        ) {
                            Text(
                                text = node.name ?: "",
                                color =
                                    if (isActive) AppColors.accent else AppColors.textPrimary,
                                fontSize = 13.sp,
                                fontWeight = if (isActive) FontWeight.Medium else FontWeight.Normal,
                            )
                        }
                    }
                }

                // 第二级 — 市
                if (provinceChildren.isNotEmpty()) {
                    // The city heading and list appear only when the selected province has
                    // children. A province without cities can therefore be confirmed with city and
                    // district left null.
                    Text(
                        text = "选择市级地区",
                        modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
                        color = AppColors.textPrimary,
                        fontWeight = FontWeight.Bold,
                    )

                    LazyColumn(modifier = Modifier.fillMaxWidth()) {
                        items(provinceChildren) { node ->
                            val isActive =
                                selectedCity?.id == node.id
                            Box(
                                modifier =
                                    Modifier
                                        .fillMaxWidth()
                                        .background(
                                            if (isActive) {
                                                AppColors.accent.copy(alpha = 0.1f)
                                            } else {
                                                Color.Transparent
                                            },
                                        ).clickable {
                                            // Picking any city, including the one already
                                            // selected, clears the district, because a district
                                            // belongs to the list of the city it was picked from.
                                            selectedCity = node
                                            selectedDistrict = null
                                        }.padding(horizontal = 8.dp, vertical = 10.dp),
                            ) {
                                Text(
                                    text = node.name ?: "",
                                    color =
                                        if (isActive) AppColors.accent else AppColors.textPrimary,
                                    fontSize = 13.sp,
                                    fontWeight = if (isActive) FontWeight.Medium else FontWeight.Normal,
                                )
                            }
                        }
                    }

                    // 第三级 district
                    if (cityChildren.isNotEmpty()) {
                        // The district block is nested inside the city block, so it shows only
                        // when the province has children and the selected city has children too.
                        Text(
                            text = "选择县区",
                            modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
                            color = AppColors.textPrimary,
                            fontWeight = FontWeight.Bold,
                        )

                        LazyColumn(modifier = Modifier.fillMaxWidth()) {
                            items(cityChildren) { node ->
                                val isActive =
                                    selectedDistrict?.id == node.id
                                Box(
                                    modifier =
                                        Modifier
                                            .fillMaxWidth()
                                            .background(
                                                if (isActive) {
                                                    AppColors.accent.copy(alpha = 0.1f)
                                                } else {
                                                    Color.Transparent
                                                },
                                            ).clickable {
                                                // District is the last level, so picking one leaves
                                                // the province and city untouched.
                                                selectedDistrict = node
                                            }.padding(horizontal = 8.dp, vertical = 10.dp),
                                ) {
                                    Text(
                                        text = node.name ?: "",
                                        color =
                                            if (isActive) AppColors.accent else AppColors.textPrimary,
                                        fontSize = 13.sp,
                                        fontWeight = if (isActive) FontWeight.Medium else FontWeight.Normal,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        },
        confirmButton = {
            TextButton(
                onClick = {
                    onConfirm(
                        selectedProvince,
                        selectedCity,
                        selectedDistrict,
                    )
                },
                enabled = selectedProvince != null,
            ) {
                // Confirm is enabled once a province is chosen and sends the current three
                // selections, where city and district may be null. The label reads 自动 instead of
                // 确定 when isSearchEnable is true.
                Text(
                    text =
                        if (isSearchEnable) {
                            "自动"
                        } else {
                            "确定"
                        },
                    color = AppColors.accent,
                    fontWeight = FontWeight.Bold,
                )
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                // Cancel calls the same onDismiss as an outside tap and leaves the selections as
                // they are until the dialog leaves the composition.
                Text(text = "取消", color = AppColors.textPrimary)
            }
        },
    )
}
