// SuspendLambda is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package androidx.lifecycle

// PENDING(app/webview/ActivityCallback.kt): import app.webview.ActivityCallback
// PENDING(app/webview/StateCallback.kt): import app.webview.StateCallback

import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList


// PENDING(app/order/OrderViewModel.kt): import app.order.OrderViewModel
// PENDING(app/order/OrderViewModel.kt): import app.order.LoadNextPageAction

// PENDING(app/camera/jobs/ClosableHandle.kt): import app.camera.jobs.ClosableHandle
// PENDING(app/camera/jobs/ResultCallback.kt): import app.camera.jobs.ResultCallback

import app.compat.librarySuspendBody
import com.normedor.jcs.MainActivity
import com.normedor.jcs.R

import java.io.File

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// PENDING(l9/PrivacyButtonAction.kt): import l9.PrivacyButtonAction
// PENDING(l9/PrivacyDialogDismissListener.kt): import l9.PrivacyDialogDismissListener
// PENDING(l9/PrivacyDialogShowListener.kt): import l9.PrivacyDialogShowListener

// PENDING(changepassword/TextViewModel.kt): import changepassword.TextViewModel

// PENDING(app/camera2/PagerScreenState.kt): import app.camera2.PagerScreenState

// PENDING(app/login/LoginState.kt): import app.login.LoginState

/** Suspend lambda whose body is chosen by [caseId]. */
class t_2 : SuspendLambda, Function2<Any?, Continuation<Any?>, Any?> {

    /**
     * Chooses the body run by create and invokeSuspend. It is fixed at construction, and create
     * copies it into every new instance.
     */
    @JvmField
    val caseId: Int
    /**
     * Mutable because create fills it in after construction for cases 0, 7 and 11, where it holds
     * the coroutine's receiver value.
     */
    @JvmField
    var firstArg: Any?
    @JvmField
    val secondArg: Any?

    constructor(firstArg: Any?, secondArg: Any?, completion: Continuation<Any?>?, caseId: Int)
        : super(2, completion) {
        this.caseId = caseId
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    /**
     * Leaves firstArg null; create sets it straight after construction.
     */
    constructor(secondArg: Any?, completion: Continuation<Any?>?, caseId: Int)
        : super(2, completion) {
        this.caseId = caseId
        this.firstArg = null
        this.secondArg = secondArg
    }

    constructor(completion: Continuation<Any?>?, firstArg: Any?, secondArg: Any?, caseId: Int)
        : super(2, completion) {
        this.caseId = caseId
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        val task = when (caseId) {
            // These bodies receive the coroutine's receiver as their first argument.
            0, 7, 11 -> t_2(secondArg, continuation, caseId).also { it.firstArg = value }
            17, 18 -> t_2(continuation, firstArg, secondArg, caseId)
            else -> t_2(firstArg, secondArg, continuation, caseId)
        }
        return task as Continuation<Unit>
    }

    /**
     * None of the bodies suspends, so invokeSuspend always finishes here. Cases 6, 8, 11 and 16
     * pass their result back to the caller; every other case returns Unit whatever its body
     * returned.
     */
    override fun invoke(p1: Any?, p2: Continuation<Any?>): Any? {
        return when (caseId) {
            6, 8, 11, 16 -> (create(p1, p2) as t_2).invokeSuspend(Result.success(Unit))
            else -> {
                (create(p1, p2) as t_2).invokeSuspend(Result.success(Unit))
                Unit
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseId) {
            // LifecycleCoroutineScopeImpl.register: observes the lifecycle, or cancels once destroyed
            0 -> return librarySuspendBody("androidx.lifecycle.LifecycleCoroutineScopeImpl\$register\$1", firstArg, completion, secondArg)
            // PENDING(app/order/OrderViewModel.kt): 1 -> {
            // PENDING(app/order/OrderViewModel.kt):     if ((firstArg as State<Boolean>).value) {
            // PENDING(app/order/OrderViewModel.kt):         val viewModel = secondArg as OrderViewModel
            // PENDING(app/order/OrderViewModel.kt):         // Skips the load while refreshing, while a load is already running, once the
            // PENDING(app/order/OrderViewModel.kt):         // end is reached, or on the last page. For example, currentPage 3 and
            // PENDING(app/order/OrderViewModel.kt):         // pageCount 3 loads nothing.
            // PENDING(app/order/OrderViewModel.kt):         if (!viewModel.isRefreshing.value && !viewModel.isLoadingMore.value &&
            // PENDING(app/order/OrderViewModel.kt):             !viewModel.isEndReached.value &&
            // PENDING(app/order/OrderViewModel.kt):             viewModel.currentPage.intValue < viewModel.pageCount.intValue
            // PENDING(app/order/OrderViewModel.kt):         ) {
            // PENDING(app/order/OrderViewModel.kt):             // The id is taken after the increment, so each launched load gets a
            // PENDING(app/order/OrderViewModel.kt):             // distinct value.
            // PENDING(app/order/OrderViewModel.kt):             viewModel.requestId++
            // PENDING(app/order/OrderViewModel.kt):             val reqId = viewModel.requestId
            // PENDING(app/order/OrderViewModel.kt):             // The flag is set before launching, so a repeat trigger hits the
            // PENDING(app/order/OrderViewModel.kt):             // isLoadingMore guard above.
            // PENDING(app/order/OrderViewModel.kt):             viewModel.setLoadingMore(true)
            // PENDING(app/order/OrderViewModel.kt):             viewModel.loadJob = viewModel.viewModelScope.launch(
            // PENDING(app/order/OrderViewModel.kt):                 block = LoadNextPageAction(viewModel, reqId, null) as suspend CoroutineScope.() -> Unit
            // PENDING(app/order/OrderViewModel.kt):             )
            // PENDING(app/order/OrderViewModel.kt):         }
            // PENDING(app/order/OrderViewModel.kt):     }
            // PENDING(app/order/OrderViewModel.kt):     return Unit
            // PENDING(app/order/OrderViewModel.kt): }
            // PENDING(app/order/OrderViewModel.kt): 2 -> {
            // PENDING(app/order/OrderViewModel.kt):     val viewModel = firstArg as OrderViewModel
            // PENDING(app/order/OrderViewModel.kt):     val selectedItem = secondArg as MutableState<Any?>

            // PENDING(app/order/OrderViewModel.kt):     val currentDialogVisible = viewModel.dialogVisible.value
            // PENDING(app/order/OrderViewModel.kt):     // The selection survives while the dialog is shown and is cleared only once it is
            // PENDING(app/order/OrderViewModel.kt):     // hidden.
            // PENDING(app/order/OrderViewModel.kt):     if (!currentDialogVisible) {
            // PENDING(app/order/OrderViewModel.kt):         selectedItem.value = null
            // PENDING(app/order/OrderViewModel.kt):     }

            // PENDING(app/order/OrderViewModel.kt):     return Unit
            // PENDING(app/order/OrderViewModel.kt): }
            // AudioRestrictionControllerImpl (CameraX): tells one new listener the current mode
            3 -> return librarySuspendBody("androidx.camera.camera2.pipe.compat.AudioRestrictionControllerImpl\$addListener\$1\$1", null, completion, firstArg, secondArg)
            // AudioRestrictionControllerImpl (CameraX): tells every listener the new mode
            4 -> return librarySuspendBody("androidx.camera.camera2.pipe.compat.AudioRestrictionControllerImpl\$updateListenersMode\$1", null, completion, firstArg, secondArg)
            // PENDING(app/camera/jobs/ClosableHandle.kt): 5 -> {
            // PENDING(app/camera/jobs/ClosableHandle.kt):     val handle = firstArg as ClosableHandle?
            // PENDING(app/camera/jobs/ClosableHandle.kt):     val callback = secondArg as ResultCallback?

            // PENDING(app/camera/jobs/ClosableHandle.kt):     handle?.close()
            // PENDING(app/camera/jobs/ClosableHandle.kt):     callback?.invoke(null)

            // PENDING(app/camera/jobs/ClosableHandle.kt):     return Unit
            // PENDING(app/camera/jobs/ClosableHandle.kt): }
            // Camera2MetadataCache (CameraX): the camera metadata of the camera id
            6 -> return librarySuspendBody("androidx.camera.camera2.pipe.compat.Camera2MetadataCache\$getCameraMetadata\$3", null, completion, firstArg, secondArg)
            // PruningProcessingQueue (CameraX): gathers the waiting items and prunes them
            7 -> return librarySuspendBody("androidx.camera.camera2.pipe.core.PruningProcessingQueue\$processingLoop\$2\$1\$1", firstArg, completion, secondArg)
            8 -> {
                val context = firstArg as Context
                val uri = secondArg as Uri
                return try {
                    // openAssetFileDescriptor may return null. A length of -1 is the
                    // unknown-length marker, and both cases yield null.
                    val fd = context.contentResolver.openAssetFileDescriptor(uri, "r")
                    if (fd != null) {
                        try {
                            val len = fd.length
                            if (len != -1L) len else null
                        } finally {
                            // Closed even when reading the length throws.
                            fd.close()
                        }
                    } else null
                } catch (e: Exception) {
                    // Any failure, such as a missing provider or a denied permission, yields null
                    // instead of propagating.
                    e.printStackTrace()
                    null
                }
            }
            // PENDING(l9/PrivacyButtonAction.kt): 9 -> {
            // PENDING(l9/PrivacyButtonAction.kt):     val activity = firstArg as MainActivity
            // PENDING(l9/PrivacyButtonAction.kt):     val showPrivacyDialog = secondArg as MutableState<Any?>
            // PENDING(l9/PrivacyButtonAction.kt):     val onAgreed = StateCallback(showPrivacyDialog, 18)

            // PENDING(l9/PrivacyButtonAction.kt):     val webView = WebView(activity)
            // PENDING(l9/PrivacyButtonAction.kt):     // The page is a bundled raw resource, rendered with JavaScript off.
            // PENDING(l9/PrivacyButtonAction.kt):     webView.settings.javaScriptEnabled = false
            // PENDING(l9/PrivacyButtonAction.kt):     webView.settings.defaultFontSize = 14
            // PENDING(l9/PrivacyButtonAction.kt):     webView.settings.defaultFixedFontSize = 14
            // PENDING(l9/PrivacyButtonAction.kt):     val htmlContent = activity.resources.openRawResource(R.raw.privacy_policy)
            // PENDING(l9/PrivacyButtonAction.kt):         .bufferedReader()
            // PENDING(l9/PrivacyButtonAction.kt):         .use { it.readText() }
            // PENDING(l9/PrivacyButtonAction.kt):     webView.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null)
            // PENDING(l9/PrivacyButtonAction.kt):     val scrollView = ScrollView(activity).apply {
            // PENDING(l9/PrivacyButtonAction.kt):         setPadding(activity.dpToPx(20), 0, activity.dpToPx(20), 0)
            // PENDING(l9/PrivacyButtonAction.kt):         addView(
            // PENDING(l9/PrivacyButtonAction.kt):             webView,
            // PENDING(l9/PrivacyButtonAction.kt):             ViewGroup.LayoutParams(
            // PENDING(l9/PrivacyButtonAction.kt):                 ViewGroup.LayoutParams.MATCH_PARENT,
            // PENDING(l9/PrivacyButtonAction.kt):                 ViewGroup.LayoutParams.WRAP_CONTENT
            // PENDING(l9/PrivacyButtonAction.kt):             )
            // PENDING(l9/PrivacyButtonAction.kt):         )
            // PENDING(l9/PrivacyButtonAction.kt):         // A height of 0 with weight 1 gives the scroll view only the space left
            // PENDING(l9/PrivacyButtonAction.kt):         // between the title and the button row. The buttons therefore stay visible
            // PENDING(l9/PrivacyButtonAction.kt):         // inside the fixed-height window.
            // PENDING(l9/PrivacyButtonAction.kt):         layoutParams = LinearLayout.LayoutParams(
            // PENDING(l9/PrivacyButtonAction.kt):             ViewGroup.LayoutParams.MATCH_PARENT,
            // PENDING(l9/PrivacyButtonAction.kt):             0,
            // PENDING(l9/PrivacyButtonAction.kt):             1f
            // PENDING(l9/PrivacyButtonAction.kt):         )
            // PENDING(l9/PrivacyButtonAction.kt):     }
            // PENDING(l9/PrivacyButtonAction.kt):     val dialogLayout = LinearLayout(activity).apply {
            // PENDING(l9/PrivacyButtonAction.kt):         orientation = LinearLayout.VERTICAL
            // PENDING(l9/PrivacyButtonAction.kt):         background = activity.createRoundedBackground(
            // PENDING(l9/PrivacyButtonAction.kt):             Color.WHITE,
            // PENDING(l9/PrivacyButtonAction.kt):             activity.dpToPx(12),
            // PENDING(l9/PrivacyButtonAction.kt):             null
            // PENDING(l9/PrivacyButtonAction.kt):         )
            // PENDING(l9/PrivacyButtonAction.kt):         addView(TextView(activity).apply {
            // PENDING(l9/PrivacyButtonAction.kt):             layoutParams = LinearLayout.LayoutParams(
            // PENDING(l9/PrivacyButtonAction.kt):                 ViewGroup.LayoutParams.MATCH_PARENT,
            // PENDING(l9/PrivacyButtonAction.kt):                 ViewGroup.LayoutParams.WRAP_CONTENT
            // PENDING(l9/PrivacyButtonAction.kt):             ).apply {
            // PENDING(l9/PrivacyButtonAction.kt):                 topMargin = activity.dpToPx(22)
            // PENDING(l9/PrivacyButtonAction.kt):                 bottomMargin = activity.dpToPx(12)
            // PENDING(l9/PrivacyButtonAction.kt):                 marginStart = activity.dpToPx(20)
            // PENDING(l9/PrivacyButtonAction.kt):                 marginEnd = activity.dpToPx(20)
            // PENDING(l9/PrivacyButtonAction.kt):             }
            // PENDING(l9/PrivacyButtonAction.kt):             gravity = Gravity.CENTER
            // PENDING(l9/PrivacyButtonAction.kt):             includeFontPadding = false
            // PENDING(l9/PrivacyButtonAction.kt):             text = activity.getString(R.string.privacy_dialog_title)
            // PENDING(l9/PrivacyButtonAction.kt):             setTextColor(activity.getColor(R.color.textPrimary))
            // PENDING(l9/PrivacyButtonAction.kt):             setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            // PENDING(l9/PrivacyButtonAction.kt):             setTypeface(typeface, Typeface.BOLD)
            // PENDING(l9/PrivacyButtonAction.kt):         })
            // PENDING(l9/PrivacyButtonAction.kt):         addView(
            // PENDING(l9/PrivacyButtonAction.kt):             scrollView
            // PENDING(l9/PrivacyButtonAction.kt):         )
            // PENDING(l9/PrivacyButtonAction.kt):         addView(LinearLayout(activity).apply {
            // PENDING(l9/PrivacyButtonAction.kt):             orientation = LinearLayout.HORIZONTAL
            // PENDING(l9/PrivacyButtonAction.kt):             gravity = Gravity.CENTER
            // PENDING(l9/PrivacyButtonAction.kt):             setPadding(
            // PENDING(l9/PrivacyButtonAction.kt):                 activity.dpToPx(16),
            // PENDING(l9/PrivacyButtonAction.kt):                 activity.dpToPx(12),
            // PENDING(l9/PrivacyButtonAction.kt):                 activity.dpToPx(16),
            // PENDING(l9/PrivacyButtonAction.kt):                 activity.dpToPx(18)
            // PENDING(l9/PrivacyButtonAction.kt):             )
            // PENDING(l9/PrivacyButtonAction.kt):             addView(
            // PENDING(l9/PrivacyButtonAction.kt):                 activity.createTextButton(
            // PENDING(l9/PrivacyButtonAction.kt):                     text = activity.getString(R.string.privacy_dialog_disagree),
            // PENDING(l9/PrivacyButtonAction.kt):                     textColor = activity.getColor(R.color.textSecondary),
            // PENDING(l9/PrivacyButtonAction.kt):                     background = activity.createRoundedBackground(
            // PENDING(l9/PrivacyButtonAction.kt):                         Color.TRANSPARENT,
            // PENDING(l9/PrivacyButtonAction.kt):                         activity.dpToPx(18),
            // PENDING(l9/PrivacyButtonAction.kt):                         activity.getColor(R.color.divider)
            // PENDING(l9/PrivacyButtonAction.kt):                     ),
            // PENDING(l9/PrivacyButtonAction.kt):                     weight = 0.9f,
            // PENDING(l9/PrivacyButtonAction.kt):                     leftMargin = activity.dpToPx(8),
            // PENDING(l9/PrivacyButtonAction.kt):                     textSize = 11f,
            // PENDING(l9/PrivacyButtonAction.kt):                     onClick = PrivacyButtonAction(activity, 0)
            // PENDING(l9/PrivacyButtonAction.kt):                 )
            // PENDING(l9/PrivacyButtonAction.kt):             )
            // PENDING(l9/PrivacyButtonAction.kt):             addView(activity.createTextButton(
            // PENDING(l9/PrivacyButtonAction.kt):                 text = activity.getString(R.string.privacy_dialog_view_detail),
            // PENDING(l9/PrivacyButtonAction.kt):                 textColor = activity.getColor(R.color.colorPrimary),
            // PENDING(l9/PrivacyButtonAction.kt):                 background = activity.createRoundedBackground(
            // PENDING(l9/PrivacyButtonAction.kt):                         Color.TRANSPARENT,
            // PENDING(l9/PrivacyButtonAction.kt):                         activity.dpToPx(18),
            // PENDING(l9/PrivacyButtonAction.kt):                         activity.getColor(R.color.white)
            // PENDING(l9/PrivacyButtonAction.kt):                 ),
            // PENDING(l9/PrivacyButtonAction.kt):                 weight = 1.25f,
            // PENDING(l9/PrivacyButtonAction.kt):                 leftMargin = activity.dpToPx(8),
            // PENDING(l9/PrivacyButtonAction.kt):                 textSize = 10f,
            // PENDING(l9/PrivacyButtonAction.kt):                 onClick = PrivacyButtonAction(activity, 1)
            // PENDING(l9/PrivacyButtonAction.kt):             ))
            // PENDING(l9/PrivacyButtonAction.kt):             addView(
            // PENDING(l9/PrivacyButtonAction.kt):                 activity.createTextButton(
            // PENDING(l9/PrivacyButtonAction.kt):                     text = activity.getString(R.string.privacy_dialog_agree),
            // PENDING(l9/PrivacyButtonAction.kt):                     textColor = Color.WHITE,
            // PENDING(l9/PrivacyButtonAction.kt):                     background = activity.createRoundedBackground(
            // PENDING(l9/PrivacyButtonAction.kt):                         activity.getColor(R.color.colorPrimary),
            // PENDING(l9/PrivacyButtonAction.kt):                         activity.dpToPx(18),
            // PENDING(l9/PrivacyButtonAction.kt):                         null
            // PENDING(l9/PrivacyButtonAction.kt):                     ),
            // PENDING(l9/PrivacyButtonAction.kt):                     weight = 1.05f,
            // PENDING(l9/PrivacyButtonAction.kt):                     leftMargin = 0,
            // PENDING(l9/PrivacyButtonAction.kt):                     textSize = 11f,
            // PENDING(l9/PrivacyButtonAction.kt):                     onClick = ActivityCallback(25, activity, onAgreed)
            // PENDING(l9/PrivacyButtonAction.kt):                 )
            // PENDING(l9/PrivacyButtonAction.kt):             )
            // PENDING(l9/PrivacyButtonAction.kt):         })
            // PENDING(l9/PrivacyButtonAction.kt):     }
            // PENDING(l9/PrivacyButtonAction.kt):     val dialog = AlertDialog.Builder(activity)
            // PENDING(l9/PrivacyButtonAction.kt):         .setView(dialogLayout)
            // PENDING(l9/PrivacyButtonAction.kt):         .setCancelable(false)
            // PENDING(l9/PrivacyButtonAction.kt):         .create().apply {
            // PENDING(l9/PrivacyButtonAction.kt):             setOnShowListener(PrivacyDialogShowListener(activity, this))
            // PENDING(l9/PrivacyButtonAction.kt):             setOnDismissListener(PrivacyDialogDismissListener(activity, this))
            // PENDING(l9/PrivacyButtonAction.kt):             setCanceledOnTouchOutside(false)
            // PENDING(l9/PrivacyButtonAction.kt):             // The window layout is set after show(). The dialog takes 88% of the width
            // PENDING(l9/PrivacyButtonAction.kt):             // and 44% of the height: on 1080x2400 that is 950x1056.
            // PENDING(l9/PrivacyButtonAction.kt):             show()
            // PENDING(l9/PrivacyButtonAction.kt):             window?.apply {
            // PENDING(l9/PrivacyButtonAction.kt):                 // The window background is transparent so the layout's rounded corners
            // PENDING(l9/PrivacyButtonAction.kt):                 // show.
            // PENDING(l9/PrivacyButtonAction.kt):                 setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // PENDING(l9/PrivacyButtonAction.kt):                 val metrics = activity.resources.displayMetrics
            // PENDING(l9/PrivacyButtonAction.kt):                 setLayout(
            // PENDING(l9/PrivacyButtonAction.kt):                     (metrics.widthPixels * 0.88).toInt(),
            // PENDING(l9/PrivacyButtonAction.kt):                     (metrics.heightPixels * 0.44).toInt()
            // PENDING(l9/PrivacyButtonAction.kt):                 )
            // PENDING(l9/PrivacyButtonAction.kt):             }
            // PENDING(l9/PrivacyButtonAction.kt):         }
            // PENDING(l9/PrivacyButtonAction.kt):     return Unit
            // PENDING(l9/PrivacyButtonAction.kt): }
            // PENDING(changepassword/TextViewModel.kt): 10 -> {
            // PENDING(changepassword/TextViewModel.kt):     val vm = firstArg as TextViewModel
            // PENDING(changepassword/TextViewModel.kt):     val callback = secondArg as () -> Unit

            // PENDING(changepassword/TextViewModel.kt):     if (vm.text.value != null) {
            // PENDING(changepassword/TextViewModel.kt):         // Runs only when the text is non-null.
            // PENDING(changepassword/TextViewModel.kt):         callback()
            // PENDING(changepassword/TextViewModel.kt):     }
            // PENDING(changepassword/TextViewModel.kt):     return Unit
            // PENDING(changepassword/TextViewModel.kt): }
            // kotlinx.coroutines runInterruptible: runs the decode block interruptibly
            11 -> return librarySuspendBody("kotlinx.coroutines.InterruptibleKt\$runInterruptible\$2", firstArg, completion, secondArg)
            12 -> {
                val file = firstArg as File
                val pageBitmaps = secondArg as SnapshotStateList<Bitmap>
                val parcelFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
                val renderer = PdfRenderer(parcelFileDescriptor)
                // A file with no pages adds nothing. Pages are appended in order, so the list
                // fills while rendering goes on.
                for (i in 0 until renderer.pageCount) {
                    val page = renderer.openPage(i)
                    // Each page is rendered at twice its size. A 612x792 page gives 1224x1584
                    // ARGB_8888, about 7.8 MB per page.
                    val bitmap = Bitmap.createBitmap(
                        (page.width * 2f).toInt(),
                        (page.height * 2f).toInt(),
                        Bitmap.Config.ARGB_8888
                    )
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    pageBitmaps.add(bitmap)
                    // PdfRenderer allows one open page at a time, so each page is closed before
                    // the next openPage.
                    page.close()
                }
                // The renderer is closed before the descriptor it reads from.
                renderer.close()
                parcelFileDescriptor.close()
                return Unit
            }
            // PipeCameraPresenceSource (CameraX): refreshes the camera list from the hardware
            13 -> return librarySuspendBody("androidx.camera.camera2.adapter.PipeCameraPresenceSource\$fetchData\$1\$1", null, completion, firstArg, secondArg)
            // PENDING(app/camera2/PagerScreenState.kt): 14 -> {
            // PENDING(app/camera2/PagerScreenState.kt):     val screenState = firstArg as PagerScreenState
            // PENDING(app/camera2/PagerScreenState.kt):     val pagerState = secondArg as PagerState

            // PENDING(app/camera2/PagerScreenState.kt):     val currentPage = pagerState.currentPage
            // PENDING(app/camera2/PagerScreenState.kt):     screenState.currentPage.intValue = currentPage
            // PENDING(app/camera2/PagerScreenState.kt):     return Unit
            // PENDING(app/camera2/PagerScreenState.kt): }
            // PENDING(app/login/LoginState.kt): 15 -> {
            // PENDING(app/login/LoginState.kt):     val vm = firstArg as LoginState
            // PENDING(app/login/LoginState.kt):     val saveCredentials = secondArg as () -> Unit

            // PENDING(app/login/LoginState.kt):     if (vm.shouldSave.value) {
            // PENDING(app/login/LoginState.kt):         saveCredentials()
            // PENDING(app/login/LoginState.kt):     }
            // PENDING(app/login/LoginState.kt):     return Unit
            // PENDING(app/login/LoginState.kt): }
            // LowLightBoostControl (CameraX): true when the merged frame rate exceeds 30
            16 -> return librarySuspendBody("androidx.camera.camera2.impl.LowLightBoostControl\$onSessionConfigChanged\$1", null, completion, firstArg, secondArg)
            // State3AControl (CameraX): takes the template type of the running use cases
            17 -> return librarySuspendBody("androidx.camera.camera2.impl.State3AControl\$onRunningUseCasesChanged\$\$inlined\$confineLaunch\$1", null, completion, firstArg, secondArg)
            // State3AControl (CameraX): submits the current flash, AE, AF and AWB modes
            18 -> return librarySuspendBody("androidx.camera.camera2.impl.State3AControl\$update\$\$inlined\$confineLaunch\$1", null, completion, firstArg, secondArg)
            // UseCaseSurfaceManager (CameraX): reports the closed surface to the session config adapter
            else -> return librarySuspendBody("androidx.camera.camera2.impl.UseCaseSurfaceManager\$setupAsync\$1\$4", null, completion, firstArg, secondArg)
        }
    }
}
