/*
 * Renders the vehicle basic-info section as a stack of form rows bound to the view model's
 * formData. Picker rows only set one of the caller's sheet visibility flags to true. Text rows
 * push edits through updateField, and the origin row uses updateOption. Below the rows, a single
 * key-photo slot either opens the key camera or shows the image with a remove badge. A
 * three-column grid then lists the other photos with a trailing add cell. The caller owns every
 * MutableState flag and reacts to it; this composable never resets one to false.
 */
package app.basicinfo

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import app.ui.roundedClip

/**
 * Declared on ColumnScope so the rows stack inside the caller's column. The context is used to
 * build Coil image requests, and all four camera flags are passed on to the grid builder.
 */
@Composable
fun ColumnScope.BasicInfoSectionCard(
    viewModel: BasicInfoViewModel,
    context: Context,
    powerSourceSheetVisible: MutableState<Boolean>,
    gearboxSheetVisible: MutableState<Boolean>,
    emissionSheetVisible: MutableState<Boolean>,
    showCameraPlate: MutableState<Boolean>,
    showCameraColor: MutableState<Boolean>,
    showCameraKey: MutableState<Boolean>,
    showCameraVin: MutableState<Boolean>
) {
    // Every row below reads from this one form object during the current composition.
    val form = viewModel.formData

    // Picker rows pass no onValueChange, so the chosen value can only reach this row through
    // formData after the sheet updates the view model.
    FormRow(
        label = "能源类型",
        required = true,
        value = form.energyType,
        placeholder = "请选择能源类型",
        showArrow = true,
        onClick = { powerSourceSheetVisible.value = true }
    )

    FormRow(
        label = "变速箱",
        required = true,
        value = form.gearbox,
        placeholder = "请选择变速箱",
        showArrow = true,
        onClick = { gearboxSheetVisible.value = true }
    )

    // Displacement uses the default keyboard, unlike seat count, mileage and key count, which
    // request a numeric keyboard.
    FormRow(
        label = "排量",
        value = form.displacement,
        placeholder = "请输入排量",
        required = true,
        onValueChange = { viewModel.updateField("displacement", it) }
    )

    FormRow(
        label = "排放标准",
        required = false,
        value = form.emissionStandard,
        placeholder = "请选择排放标准",
        showArrow = true,
        onClick = { emissionSheetVisible.value = true }
    )

    FormRow(
        label = "座位数",
        required = true,
        value = form.seatCount,
        placeholder = "请输入座位数",
        rightLabel = "座",
        keyboardType = KeyboardType.Number,
        onValueChange = { viewModel.updateField("seatCount", it) }
    )

    // The selection is read from the nested registrationCertificateInfo but written through
    // updateOption under the key originType.
    FormOptionRow(
        label = "国产/进口",
        required = true,
        options = viewModel.originOptions,
        selectedValue = form.registrationCertificateInfo.originType,
        onValueChange = { viewModel.updateOption("originType", it) }
    )

    FormRow(
        label = "表显里程",
        required = true,
        value = form.odometerMileage,
        placeholder = "请输入表显里程",
        rightLabel = "公里",
        keyboardType = KeyboardType.Number,
        onValueChange = { viewModel.updateField("odometerMileage", it) }
    )

    FormRow(
        label = "钥匙数量",
        required = false,
        value = form.keyCount,
        placeholder = "请输入钥匙数量",
        rightLabel = "把",
        keyboardType = KeyboardType.Number,
        onValueChange = { viewModel.updateField("keyCount", it) }
    )

    Text("钥匙照片",
        color = textColor, fontSize = 12.sp, modifier = androidx.compose.ui.Modifier.padding(start = 14.dp, top = 10.dp))
    Spacer(Modifier.height(4.dp))
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top, modifier = androidx.compose.ui.Modifier.padding(horizontal = 14.dp)) {
        val keyPhotoUrl = form.keyPhotoUrl
        // Three slots per row: screen width minus the horizontal padding and the two gaps between slots
        val slotWidth = ((LocalContext.current.resources.displayMetrics.widthPixels /
            LocalContext.current.resources.displayMetrics.density).dp - 14.dp * 2 - 7.dp * 2) / 3
        // For example, a 1080 px wide screen at density 3 is 360 dp wide. Subtracting 28 dp of
        // padding and 14 dp of gaps leaves 318 dp, so each slot is 106 dp wide. Because the aspect
        // ratio is width over height, that slot is about 86.7 dp tall.
        Box(
            modifier = Modifier
                .width(slotWidth)
                .aspectRatio(1.2222222f)
                .roundedClip(7.dp)
                .background(photoSlotBackground)
                .clickable { showCameraKey.value = true },
            contentAlignment = Alignment.Center
        ) {
            // A blank URL means there is no key photo. The slot's own clickable stays active when
            // a photo is shown, so tapping the image opens the key camera again, and only the
            // corner badge removes the photo.
            if (keyPhotoUrl.isNotBlank()) {
                AsyncImage(
                    model = ImageRequest.Builder(context).data(keyPhotoUrl).crossfade(true).build(),
                    contentDescription = "钥匙照片",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
                // The badge sits at the top-end corner and has its own clickable, which takes the
                // tap so that removing the photo does not also fire the slot's camera click.
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .size(16.dp)
                        .clip(RoundedCornerShape(bottomStart = 7.dp))
                        .background(Color.Black.copy(alpha = 0.5f))
                        .clickable { viewModel.removeKeyPhoto() },
                    contentAlignment = Alignment.Center
                ) {
                    Text("×", color = Color.White, fontSize = 10.sp)
                }
            } else {
                Text("+", color = addIconColor, fontSize = 18.sp)
            }
        }
    }

    Text("其他照片",
        color = textColor, fontSize = 14.sp, modifier = androidx.compose.ui.Modifier.padding(start = 14.dp, top = 10.dp))
    Spacer(Modifier.height(4.dp))

    // otherPhotoUrl is used as a list of URL strings, and an empty string marks the add cell.
    val registrationPhotos = form.otherPhotoUrl
    // Existing photos plus an empty slot for adding, at most nine cells
    val filledList = (registrationPhotos.map { it } + "").take(9)

    // For example, 4 photos give 5 cells, the last being the empty add slot. With 9 or more
    // photos, take(9) drops the appended empty string, so no add cell appears. The 350 dp cap
    // gives the lazy grid a bounded height inside the column, and extra rows scroll within the
    // grid.
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = androidx.compose.ui.Modifier
            .fillMaxWidth()
            .heightIn(max = 350.dp)
            .padding(horizontal = 14.dp),
        verticalArrangement = Arrangement.spacedBy(7.dp),
        horizontalArrangement = Arrangement.spacedBy(7.dp),
        content = RegistrationGridBuilder(filledList.map { GridImageItem("otherPhoto", it, "其他照片") }, showCameraColor, showCameraKey, showCameraVin, showCameraPlate, context, viewModel)
    )
}
