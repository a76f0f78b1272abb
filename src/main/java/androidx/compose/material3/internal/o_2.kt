/*
 * Packs an integer kind and four captured values into one no-argument function object, so a single
 * class can stand in for many different lambdas. Each constructor stores the kind in a and the
 * first two values in b and c, while the constructor overload picked by the static argument types
 * decides whether the third and fourth values go to d or e. invoke switches on a and casts the
 * fields to the types that kind expects. It then either forwards them to libraryLambda with a
 * class and method name, or runs an inline body that updates view-model fields, Compose state, the
 * camera or a pager.
 */
package androidx.compose.material3.internal

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.compat.libraryLambda
import app.basicinfo.BasicInfoScreen
import app.basicinfo.BasicInfoViewModel
import kotlinx.coroutines.CoroutineScope as TaskScope
import kotlinx.coroutines.launch
import app.picker.date.DatePickerState
import app.picker.date.YearMonthPickerState
import java.io.File
import app.camera2.CameraPhotoViewModel
import app.camera2.PagerScrollCoroutine

/**
 * Runs one of several captured blocks, chosen by [a], on the captured values [b] to [e].
 */
internal class o_2 : () -> Any? {
    /**
     * Picks the branch in invoke: 0 to 7 are explicit, and any other value runs the pager branch.
     */
    @JvmField
    val a: Int

    /**
     * The fields b, c, d and e are untyped, so each branch casts them, and a value of the wrong
     * type throws ClassCastException only when invoke runs.
     */
    @JvmField
    val b: Any?

    @JvmField
    val c: Any?

    @JvmField
    val e: Any?

    @JvmField
    val d: Any?

    constructor(
        first: Any?,
        second: Any?,
        third: MutableState<*>,
        fourth: MutableState<*>,
        selector: Int
    ) {
        // When third and fourth are both statically MutableState, this overload is the most
        // specific, so third goes to e and fourth to d, the reverse of the other constructors;
        // kinds 2 and 5 read their visibility flag from e to match.
        a = selector
        b = first
        c = second
        e = third
        d = fourth
    }

    /** The other order: third in d, fourth in e (kind 4 gets the permission launcher as third). */
    constructor(first: Any?, second: Any?, third: Any?, fourth: MutableState<*>, selector: Int) {
        a = selector
        b = first
        c = second
        d = third
        e = fourth
    }

    /**
     * The casts to generic MutableState types cannot be checked at runtime, so a wrongly typed
     * value fails only where it is later used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (a) {
            // Kinds 0 and 1 are private lambda bodies of material3's tooltip and the Compose runtime.
            0 -> libraryLambda("androidx.compose.material3.internal.BasicTooltipKt", "TooltipPopup\$lambda\$9\$lambda\$8", b, c, d, e)
            1 -> libraryLambda("androidx.compose.runtime.GapComposer", "insertMovableContentGuarded\$lambda\$0\$0\$0\$0", b, c, d, e)
            2 -> {
                val datePickerState = b as DatePickerState
                val viewModel = c as BasicInfoViewModel
                val _showBottomSheet = e as MutableState<Boolean>
                val _sheetState = d as MutableState<String?>

                val localDate = datePickerState.selectedDate().date
                // Month and day are padded to two digits, so month 3 and day 7 become "03" and
                // "07".
                val dateStr =
                    "${localDate.year}-${"${localDate.monthValue}".padStart(2, '0')}-${"${localDate.dayOfMonth}".padStart(2, '0')}"
                // The sheet is hidden even when the target key matches none of the cases below, in
                // which case the picked date is dropped.
                _showBottomSheet.value = false
                when (_sheetState.value) {
                    "registerDate" -> viewModel.updateField(
                        "registerDate",
                        dateStr
                    )

                    "annualInspectionValidUntil" -> viewModel.updateField(
                        "annualInspectionValidUntil", dateStr
                    )

                    "compulsoryEndTime" -> viewModel.updateField(
                        "compulsoryEndTime",
                        dateStr
                    )
                }
                // Clearing the target afterwards means a later pick cannot write into the previous
                // field.
                _sheetState.value = null
                Unit
            }
            3 -> {
                val _viewModel = b as BasicInfoViewModel
                val date = c as String
                val _showDatePicker = d as MutableState<Boolean>
                val _activeDateTarget = e as MutableState<String?>
                // The active target is passed as it stands, including null.
                _viewModel.updateField(_activeDateTarget.value, date)
                BasicInfoScreen.setState(_showDatePicker, false)
                Unit
            }
            4 -> {
                val context = b as Context
                val cameraLauncher = c as ActivityResultLauncher<Any?>
                val permissionLauncher = d as ActivityResultLauncher<Any?>
                val tempPhotoPath = e as MutableState<Uri?>

                val hasPermission = ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.CAMERA,
                ) == PackageManager.PERMISSION_GRANTED

                // mkdirs returns false when the directory already exists, and that result is
                // ignored.
                val photoDir = File(context.cacheDir, "basic_info_photos").apply { mkdirs() }
                // A millisecond timestamp gives each capture a new file name.
                val photoFile = File(photoDir, "photo_" + System.currentTimeMillis() + ".jpg")
                // The authority must match a FileProvider declared in the manifest, and a file
                // outside its configured paths makes this call throw IllegalArgumentException.
                val photoUri: Uri = FileProvider.getUriForFile(
                    context,
                    "${context.packageName}.fileprovider",
                    photoFile,
                )
                // The URI is stored before either launcher runs, so it is set even when only the
                // permission request is launched.
                tempPhotoPath.value = photoUri

                if (hasPermission) cameraLauncher.launch(photoUri)
                else permissionLauncher.launch(Manifest.permission.CAMERA)
                Unit
            }
            5 -> {
                val date = (b as YearMonthPickerState).selectedYearMonth()
                val _viewModel = c as BasicInfoViewModel
                val _showDatePicker = e as MutableState<Boolean>
                val _activeDateTarget = d as MutableState<String?>

                // Only year and padded month are kept: month 3 gives "-03".
                val dateStr = "${date.year}-${"${date.month}".padStart(2, '0')}"
                _showDatePicker.value = false
                // Any target other than "productionDate" closes the picker without writing
                // anything.
                if (_activeDateTarget.value == "productionDate") {
                    _viewModel.updateMonthField(
                        "productionDate",
                        dateStr
                    )
                }
                _activeDateTarget.value = null
                Unit
            }
            // Kinds 6 and 7 are private lambda bodies of CameraX's camera2 adapter: the app
            // component of CameraFactoryAdapter, and CameraFactoryProvider's CameraPipe.
            6 -> libraryLambda("androidx.camera.camera2.adapter.CameraFactoryAdapter", "appComponent_delegate\$lambda\$0", b, c, d, e)
            7 -> libraryLambda("androidx.camera.camera2.adapter.CameraFactoryProvider", "newInstance\$lambda\$0", b, c, d, e)
            else -> {
                val viewModel = b as CameraPhotoViewModel
                val photoPaths = c as List<*>
                val coroutineScope = d as TaskScope
                val pagerState = e as PagerState
                val pageIndex = viewModel.pageIndex
                // This advances only when another page follows: with 3 photos, index 1 moves to 2,
                // but index 2 stays.
                if (pageIndex.intValue < photoPaths.size - 1) {
                    pageIndex.intValue = pageIndex.intValue + 1
                    coroutineScope.launch(
                        block = PagerScrollCoroutine(pagerState, viewModel, null, 1)
                    )
                }
                Unit
            }
        }
    }

    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        selector: Int
    ) {
        // Used when the values are not statically MutableState, as with the pager branch's view
        // model, list, scope and pager state. Third goes to d and fourth to e.
        a = selector
        b = first
        c = second
        d = third
        e = fourth
    }
}
