package androidx.compose.material3.internal

import adapterconfig.AdapterBuilder
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.SystemClock
import android.os.Trace
import android.util.Log
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.composer.gapbuffer.SlotReader
import androidx.compose.runtime.composer.gapbuffer.changelist.ChangeList
import androidx.compose.ui.focus.a_2
import androidx.core.content.FileProvider
import appcontext.ContextHelper
import app.basicinfo.BasicInfoScreen
import basicinfo.BasicInfoViewModel
import cameraadapter.CameraFactoryBridge
import camerafactory.CameraFactoryHolder
import com.bumptech.glide.h_2
import component.AppComponentHolder
import coordination.CameraPipeHolder
import coordination.DeviceCoordinator
import ob.CoroutineLauncher
import coroutines.TaskScope
import app.datepicker.DatePickerState
import datepicker.YearMonthPickerState
import executor.ExecutorWrapper
import function.ComposeNodeFactory
import camera.CameraStateDispatcher
import camera.SurfaceNodeHandler
import java.io.File
import java.util.Locale
import launcher.ResultLauncher
import lazyvalue.LazyValueHolder
import metadata.CameraMetadataHolder
import permission.PermissionChecker
import app.camera2.CameraPhotoViewModel
import app.camera2.PagerScrollCoroutine
import pipe.CameraInteropConfig
import pipe.CameraPipeFactory
import pipe.CameraPipeInstance
import pipe.CameraPipeParams
import pipe.ThreadPoolConfig
import settings.CameraSettings
import strings.StringUtils

/**
 * Runs one of several captured blocks, chosen by [a], on the captured values [b] to [e].
 */
internal class o_2 : ComposeNodeFactory {
    /**
     * Selects the branch in invoke; any value other than 0 to 7 runs the last branch.
     */
    @JvmField
    val a: Int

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
        // This constructor stores third in e and fourth in d, the reverse of the other
        // constructor, so each branch reads its arguments by field, not by constructor position.
        a = selector
        b = first
        c = second
        e = third
        d = fourth
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (a) {
            0 -> {
                BasicTooltipKt.a(
                    b as ComposeNodeFactory,
                    c as TooltipState,
                    d as TaskScope,
                    e as MutableState<String>
                )
            }
            1 -> {
                GapComposer.f(
                    b as GapComposer,
                    c as ChangeList,
                    d as SlotReader,
                    e as MovableContentStateReference
                )
            }
            2 -> {
                val datePickerState = b as DatePickerState
                val viewModel = c as BasicInfoViewModel
                val _showBottomSheet = e as MutableState<Boolean>
                val _sheetState = d as MutableState<String?>

                val localDate = datePickerState.selectedDate().date
                // Month and day are padded to two digits, so month 3 and day 7 become "03" and
                // "07".
                val dateStr =
                    "${localDate.year}-${StringUtils.padStart(2, "${localDate.monthValue}")}-${StringUtils.padStart(
                        2,
                        "${localDate.dayOfMonth}"
                    )}"
                // The sheet is hidden before any field is updated. A sheet key not listed below
                // updates nothing.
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
                // The key is cleared afterwards, so a later pick updates no field until a key is
                // set again.
                _sheetState.value = null
                Unit
            }
            3 -> {
                val _viewModel = b as BasicInfoViewModel
                val date = c as String
                val _showDatePicker = d as MutableState<Boolean>
                val _activeDateTarget = e as MutableState<String?>
                // The current target is passed as it stands, including null, and it is not cleared
                // here.
                _viewModel.updateField(_activeDateTarget.value, date)
                BasicInfoScreen.setState(_showDatePicker, false)
                Unit
            }
            4 -> {
                val context = b as Context
                val cameraLauncher = c as ResultLauncher
                val permissionLauncher = d as ResultLauncher
                val tempPhotoPath = e as MutableState<Uri?>

                val hasPermission = PermissionChecker.checkSelfPermission(
                    context,
                    Manifest.permission.CAMERA,
                ) == PackageManager.PERMISSION_GRANTED

                // The result of mkdirs is ignored, so an existing directory is simply reused.
                val photoDir = File(context.cacheDir, "basic_info_photos").apply { mkdirs() }
                val photoFile = File(photoDir, a_2.l("photo_", System.currentTimeMillis(), ".jpg"))
                // The authority must match the provider declared as the package name plus
                // ".fileprovider", or no Uri can be built for the file.
                val photoUri: Uri = FileProvider.getUriForFile(
                    context,
                    "${context.packageName}.fileprovider",
                    photoFile,
                )
                // The Uri is stored before either launch, so it is set whether the camera starts
                // now or the permission request comes first.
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

                // A month of 5 is padded to "05", giving year, dash, "05".
                val dateStr = "${date.year}-${StringUtils.padStart(2, "${date.month}")}"
                _showDatePicker.value = false
                // Only the production date target is written. Any other target is still cleared
                // below.
                if (_activeDateTarget.value == "productionDate") {
                    _viewModel.updateMonthField(
                        "productionDate",
                        dateStr
                    )
                }
                _activeDateTarget.value = null
                Unit
            }
            6 -> {
                val context = b as Context
                val appComponent = c as AppComponentHolder
                val cameraFactoryHolder = d as CameraFactoryHolder
                val surfaceHandler = e as SurfaceNodeHandler
                Trace.beginSection("CameraFactoryAdapter#appComponent")
                val startNanos = SystemClock.elapsedRealtimeNanos()
                val cameraPipe = (cameraFactoryHolder.cameraPipe as LazyValueHolder).value as CameraPipeInstance
                val cameraCoordinator = cameraFactoryHolder.cameraCoordinator as DeviceCoordinator
                val cameraMetadata = cameraFactoryHolder.cameraMetadata as CameraMetadataHolder
                val result = CameraFactoryBridge(
                    AdapterBuilder().also {
                        it.context = context
                        it.appComponent = appComponent
                        it.cameraPipe = cameraPipe
                        it.camera2InteropCallbacks = surfaceHandler
                        it.cameraCoordinator = cameraCoordinator
                        it.cameraMetadata = cameraMetadata
                    }
                )
                if (h_2.v(3, "CXCP")) {
                    Log.d(
                        "CXCP",
                        "Created CameraFactoryAdapter in " + String.format(
                            null as Locale?,
                            "%.3f ms",
                            (SystemClock.elapsedRealtimeNanos() - startNanos) / 1E06
                        ),
                    )
                }
                Trace.endSection()
                result
            }
            7 -> {
                val surfaceHandler = b as CameraPipeHolder
                val context = c as Context
                val appComponent = d as AppComponentHolder
                val cameraConfig = e as CameraSettings
                // The finally block closes the trace section even when pipe creation throws.
                try {
                    Trace.beginSection("Create CameraPipe")
                    val startNanos = SystemClock.elapsedRealtimeNanos()
                    val appContext: Context = ContextHelper.getPersistentApplicationContext(context)
                    val threadConfig = ThreadPoolConfig(ExecutorWrapper(appComponent.executor), 119)
                    val surfaceNodeHandler = surfaceHandler.surfaceNodeHandler
                    val cameraPipe = CameraPipeFactory.create(
                        CameraPipeParams(
                            appContext,
                            threadConfig,
                            CameraInteropConfig(
                                surfaceNodeHandler.state as CameraStateDispatcher,
                                surfaceNodeHandler.holder as SurfaceNodeHandler,
                                cameraConfig,
                            ),
                        ),
                    )
                    if (h_2.v(3, "CXCP")) {
                        Log.d(
                            "CXCP",
                            "Created CameraPipe in " + String.format(
                                null as Locale?,
                                "%.3f ms",
                                (SystemClock.elapsedRealtimeNanos() - startNanos) / 1E06
                            ),
                        )
                    }
                    cameraPipe
                } finally {
                    Trace.endSection()
                }
            }
            else -> {
                val viewModel = b as CameraPhotoViewModel
                val photoPaths = c as List<*>
                val coroutineScope = d as TaskScope
                val pagerState = e as PagerState
                val pageIndex = viewModel.pageIndex
                // The index advances only while a later page exists. With 3 photos, index 1
                // becomes 2, and index 2 stays as it is. An empty list never advances.
                if (pageIndex.intValue < photoPaths.size - 1) {
                    pageIndex.intValue = pageIndex.intValue + 1
                    CoroutineLauncher.launchTask(
                        coroutineScope,
                        null,
                        null,
                        PagerScrollCoroutine(pagerState, viewModel, null, 1),
                        3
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
        // Here third goes to d and fourth to e, unlike the constructor above.
        a = selector
        b = first
        c = second
        d = third
        e = fourth
    }
}
