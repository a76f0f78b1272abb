/*
 * Builds the basic-information form section as a composable block run inside a column: a photo
 * grid, text rows, read-only picker rows, a radio row and two date rows. Displayed values are read
 * from viewModel.info, while each row's change or click handler is a small callback object built
 * from the viewModel, the NavController or the caller's MutableState holders, plus an integer
 * selector. The holders are owned by the caller and shared across handlers; for example, vinState
 * and drivingLicenseHomeState go to both the photo updater and the model-recognition action. The
 * registration date adds a local unknown toggle that decides whether its picker row appears.
 */
package app.basicinfo

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.editor.DateFieldResetAction
import theme.AppColors
import app.vehicle.RecognizeModelAction
import app.webview.NavigateAction
import com.normedor.jcs.R

/**
 * Holds the dependencies that the section's handlers need, so the composable body only wires them
 * together; this class passes the state holders on and never reads or writes them itself.
 */
class BasicInfoSectionContent(
    private val viewModel: BasicInfoViewModel,
    private val picker: NavController,
    private val nameplateState: MutableState<String?>,
    private val drivingLicenseHomeState: MutableState<String?>,
    private val drivingLicenseSubState: MutableState<Boolean>,
    private val vinState: MutableState<Boolean>,
    private val vehicleTypeState: MutableState<String?>,
    private val modelState: MutableState<String?>,
    private val ownershipState: MutableState<List<String>>,
    private val useNatureState: MutableState<Boolean>,
    private val registrationDateState: MutableState<String?>,
    private val registrationDatePicked: MutableState<Boolean>,
    private val factoryDateState: MutableState<String?>,
    private val factoryDatePicked: MutableState<Boolean>
) {
    /**
     * Because this is a ColumnScope extension operator, a caller needs both an instance and a
     * ColumnScope receiver, for example with(content) { invoke() } inside a Column lambda.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        // Inside this extension the bare this is the ColumnScope, so the label names the class
        // receiver; every row below uses this local alias.
        val viewModel = this@BasicInfoSectionContent.viewModel

        // Each Triple pairs a photo key, the current URL from info and a display label; adding a
        // photo goes only to the caller's state holders, while removal goes through the viewModel.
        BasicInfoScreen.PhotoGrid(
            photos = listOf(
                Triple("nameplate", viewModel.info.nameplatePhotoUrl, "铭牌"),
                Triple("drivingLicenseHome", viewModel.info.drivingLicenseHomePageUrl, "行驶证主页"),
                Triple("drivingLicenseSub", viewModel.info.drivingLicenseSubPageUrl, "行驶证副页")
            ),
            onAdd = remember {
                // Plain remember with no key creates this updater once and keeps it while the
                // section stays composed, so it keeps the holder references it was first given.
                UrlFieldUpdater(
                    nameplateState,
                    drivingLicenseHomeState,
                    drivingLicenseSubState,
                    vinState
                )
            },
            onRemove = remember(viewModel) { BasicInfoFieldCallback(viewModel, 14) }
        )

        Spacer(modifier = Modifier.height(13.dp))

        // Text rows share one pattern: the value comes from info and edits go to a
        // BasicInfoFieldCallback keyed on viewModel, so a new viewModel yields a fresh callback;
        // the callbacks differ only by their integer argument.
        BasicInfoScreen.FormRow(
            label = "下单人",
            required = true,
            value = viewModel.info.customerName,
            placeholder = "请输入下单人",
            onTextChange = remember(viewModel) { BasicInfoFieldCallback(viewModel, 15) }
        )

        // Here icon2 receives KeyboardType.Phone, so this row's keyboard differs from the other
        // text rows, which leave it out.
        BasicInfoScreen.FormRow(
            label = "下单电话",
            required = true,
            value = viewModel.info.customerPhone,
            placeholder = "请输入下单电话",
            onTextChange = remember(viewModel) { BasicInfoFieldCallback(viewModel, 16) },
            icon2 = KeyboardType.Phone
        )

        // This row both edits text and offers a menu action; the recognition action has no
        // remember key, so it is built once, and it gets the licence photo, vehicle type and VIN
        // holders rather than the viewModel.
        BasicInfoScreen.FormRow(
            label = "VIN码",
            required = true,
            value = viewModel.info.vin,
            placeholder = "请输入VIN码",
            menu = "识别车型",
            onMenuClick = remember {
                RecognizeModelAction(
                    drivingLicenseHomeState,
                    drivingLicenseSubState,
                    vehicleTypeState,
                    vinState,
                    1
                )
            },
            onTextChange = remember(viewModel) { BasicInfoFieldCallback(viewModel, 1) }
        )

        BasicInfoScreen.FormRow(
            label = "车牌号",
            required = false,
            value = viewModel.info.licensePlate,
            placeholder = "请输入车牌号",
            onTextChange = remember(viewModel) { BasicInfoFieldCallback(viewModel, 2) }
        )

        // Read-only rows act on click instead of typing; here the click hands the NavController to
        // NavigateAction, which is rebuilt only when picker changes.
        BasicInfoScreen.FormRow(
            label = "车辆款型",
            required = true,
            value = viewModel.info.vehicleModel,
            placeholder = "请选择车辆款型",
            isReadonly = true,
            onClick = remember(picker) { NavigateAction(picker, 9) }
        )

        BasicInfoScreen.FormRow(
            label = "车辆颜色",
            required = false,
            value = viewModel.info.exteriorColor,
            placeholder = "请输入车辆颜色",
            onTextChange = remember(viewModel) { BasicInfoFieldCallback(viewModel, 4) }
        )

        // Vehicle type and use nature use the same SelectOptionAction shape with the same holders,
        // differing only in the trailing selector, 0 or 1.
        BasicInfoScreen.FormRow(
            label = "车辆类型",
            required = true,
            value = viewModel.info.vehicleType,
            placeholder = "请选择车辆类型",
            isReadonly = true,
            onClick = remember(viewModel) {
                SelectOptionAction(
                    viewModel,
                    modelState,
                    ownershipState,
                    useNatureState,
                    0
                )
            }
        )

        BasicInfoScreen.FormRow(
            label = "使用性质",
            required = true,
            value = viewModel.info.useNature,
            placeholder = "请选择使用性质",
            isReadonly = true,
            onClick = remember(viewModel) {
                SelectOptionAction(
                    viewModel,
                    modelState,
                    ownershipState,
                    useNatureState,
                    1
                )
            }
        )

        // Each option string fills both parts of its pair, so an option "A" becomes Pair("A",
        // "A"); the list is rebuilt on every recomposition.
        val ownershipOptions = viewModel.ownerNatureOptions
        val radioOptions = ownershipOptions.map { option -> Pair(option, option) }
        BasicInfoScreen.InlineRadioFormRow(
            label = "车主性质",
            required = true,
            options = radioOptions,
            selectedValue = viewModel.info.ownerNature,
            onSelectionChange = remember(viewModel) { BasicInfoFieldCallback(viewModel, 7) }
        )

        // The flag is derived from info only on first composition: a blank registerDate starts it
        // as true, a non-blank one as false, and later changes to registerDate do not re-derive
        // it.
        val unknownRegDate = remember {
            mutableStateOf(viewModel.info.registerDate.isBlank())
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 14.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "注册日期",
                modifier = Modifier.width(90.dp),
                color = BasicInfoScreen.textColor,
                fontSize = 12.sp
            )
            // Tapping the icon or its label runs ToggleFieldAction with the shared flag; because
            // the icon reads unknownRegDate.value, a toggle recomposes this row and the date row
            // beneath it.
            Row(
                modifier = Modifier.clickable(
                    onClick = remember(viewModel) { ToggleFieldAction(viewModel, unknownRegDate, 3) }
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Color.Unspecified turns off tinting, so the checked and unchecked drawables keep
                // their own colors.
                Icon(
                    painter = painterResource(
                        if (unknownRegDate.value) R.drawable.ic_radio_checked
                        else R.drawable.ic_radio_unchecked
                    ),
                    contentDescription = "未知",
                    modifier = Modifier.size(14.dp),
                    tint = Color.Unspecified
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(text = "未知", color = AppColors.secondaryText, fontSize = 12.sp)
            }
        }

        // A false flag shows the picker row; a true flag replaces it with a 12dp spacer. A
        // remember inside a branch is dropped when the branch leaves composition, so toggling to
        // unknown and back builds a new DateFieldResetAction.
        if (!unknownRegDate.value) {
            BasicInfoScreen.FormRow(
                label = "",
                required = false,
                value = viewModel.info.registerDate,
                placeholder = "请选择注册日期",
                isReadonly = true,
                onClick = remember {
                    DateFieldResetAction(
                        registrationDateState,
                        registrationDatePicked,
                        5
                    )
                }
            )
        } else {
            Spacer(modifier = Modifier.height(12.dp))
        }

        // The factory date is read from the nested registrationCertificateInfo rather than from
        // info's top level, and its reset action uses its own date and picked holders.
        BasicInfoScreen.FormRow(
            label = "出厂日期",
            required = true,
            value = viewModel.info.registrationCertificateInfo.productionDate,
            placeholder = "请选择出厂年月",
            isReadonly = true,
            onClick = remember {
                DateFieldResetAction(
                    factoryDateState,
                    factoryDatePicked,
                    7
                )
            }
        )
    }
}
