// SuspendLambda is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package androidx.lifecycle

import app.webview.DialogStateAction
import app.webview.WebViewAction

import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.pdf.PdfRenderer
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.util.Log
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

/* OUT(imports of the CameraX and coil kinds, which stay out; app/camera/jobs/CameraEventListener.kt nowhere in the tree):
import b0.CameraEvent
*/

import app.order.OrderViewModel
import app.order.LoadNextPageAction

/* OUT(imports of the CameraX and coil kinds, which stay out; app/camera/jobs/CameraEventDispatcher.kt; app/camera/jobs/CameraEventListener.kt; app/camera/jobs/ClosableHandle.kt; app/camera/jobs/NameResolver.kt; app/camera/jobs/ResultCallback.kt nowhere in the tree):
import app.camera.jobs.CameraEventDispatcher
import app.camera.jobs.CameraEventListener
import app.camera.jobs.ClosableHandle
import app.camera.jobs.NameResolver
import app.camera.jobs.ResultCallback
*/

import coil.decode.BitmapFactoryDecoder

/* OUT(imports of the CameraX and coil kinds, which stay out; com/bumptech/glide/f_2.kt nowhere in the tree):
import com.bumptech.glide.f_2
*/
import com.bumptech.glide.g_2
import com.normedor.jcs.MainActivity
import com.normedor.jcs.R

/* OUT(imports of the CameraX and coil kinds, which stay out; d0/PruningProcessingQueue.kt nowhere in the tree):
import d0.PruningProcessingQueue
*/

/* OUT(imports of the CameraX and coil kinds, which stay out; g2/ResultSink.kt nowhere in the tree):
import g2.ResultSink
*/

/* OUT(imports of the CameraX and coil kinds, which stay out; i0/CameraIdentifier.kt; i0/CameraUnavailableException.kt; i0/CameraUseCase.kt nowhere in the tree):
import i0.CameraIdentifier
import i0.CameraUnavailableException
import i0.CameraUseCase
*/

/* OUT(imports of the CameraX and coil kinds, which stay out; i4/CameraPresenceSource.kt nowhere in the tree):
import i4.CameraPresenceSource
*/

import java.io.File
import java.util.concurrent.CancellationException

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import l9.PrivacyButtonAction
import l9.PrivacyDialogDismissListener
import l9.PrivacyDialogShowListener

/* OUT(imports of the CameraX and coil kinds, which stay out; o0/OutputSurface.kt; o0/SessionConfigBuilder.kt; o0/SessionConfiguration.kt nowhere in the tree):
import o0.OutputSurface
import o0.SessionConfigBuilder
import o0.SessionConfiguration
*/

/* PENDING(changepassword/TextViewModel.kt: the app's own, nowhere in the tree; ChangePasswordViewModel has no text; nothing in the app creates kind 10):
import changepassword.TextViewModel
*/

/* OUT(imports of the CameraX and coil kinds, which stay out; ob/d0_2.kt; ob/f2.kt nowhere in the tree):
import ob.d0_2
import ob.f2
*/

/* OUT(import of the CameraX kind 18, which stays out; app/detection/CompletionCallback.kt nowhere in the tree):
import app.detection.CompletionCallback
*/

/* OUT(imports of the CameraX and coil kinds, which stay out; t/SessionConfigAdapter.kt nowhere in the tree):
import t.SessionConfigAdapter
*/

/* PENDING(app/camera2/PagerScreenState.kt: the app's own, nowhere in the tree; nothing in the app creates kind 14):
import app.camera2.PagerScreenState
*/

/* PENDING(app/login/LoginState.kt: the app's own, nowhere in the tree; LoginViewModel has no shouldSave; nothing in the app creates kind 15):
import app.login.LoginState
*/

/* OUT(imports of the CameraX and coil kinds, which stay out; camera/CaptureControl.kt; camera/CaptureMode.kt; camera/RequestPriority.kt nowhere in the tree):
import camera.CaptureControl
import camera.CaptureMode
import camera.RequestPriority
*/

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
            0 -> {
                val scope = firstArg as CoroutineScope
                val lifecycleScope = secondArg as LifecycleCoroutineScopeImpl
                val lifecycle = lifecycleScope.lifecycle
                // States are ordered with DESTROYED below INITIALIZED, so only a destroyed
                // lifecycle reaches the else branch. There the scope is cancelled instead of being
                // registered as an observer.
                if (lifecycle.currentState >= Lifecycle.State.INITIALIZED) {
                    lifecycle.addObserver(lifecycleScope)
                } else {
                    scope.coroutineContext.cancel(null)
                }
                return Unit
            }
            1 -> {
                /* PENDING(app/order/OrderViewModel.kt: the app's own view model has no members isRefreshing, isLoadingMore, isEndReached, currentPage, pageCount, setLoadingMore (its loadMore() does this job); LoadNextPageAction takes no third argument; nothing in the app creates kind 1):
                if ((firstArg as State<Boolean>).value) {
                    val viewModel = secondArg as OrderViewModel
                */
                    // Skips the load while refreshing, while a load is already running, once the
                    // end is reached, or on the last page. For example, currentPage 3 and
                    // pageCount 3 loads nothing.
                    /* PENDING(app/order/OrderViewModel.kt: the app's own view model has no members isRefreshing, isLoadingMore, isEndReached, currentPage, pageCount, setLoadingMore (its loadMore() does this job); LoadNextPageAction takes no third argument; nothing in the app creates kind 1):
                    if (!viewModel.isRefreshing.value && !viewModel.isLoadingMore.value &&
                        !viewModel.isEndReached.value &&
                        viewModel.currentPage.intValue < viewModel.pageCount.intValue
                    ) {
                    */
                        // The id is taken after the increment, so each launched load gets a
                        // distinct value.
                        /* PENDING(app/order/OrderViewModel.kt: the app's own view model has no members isRefreshing, isLoadingMore, isEndReached, currentPage, pageCount, setLoadingMore (its loadMore() does this job); LoadNextPageAction takes no third argument; nothing in the app creates kind 1):
                        viewModel.requestId++
                        val reqId = viewModel.requestId
                        */
                        // The flag is set before launching, so a repeat trigger hits the
                        // isLoadingMore guard above.
                        /* PENDING(app/order/OrderViewModel.kt: the app's own view model has no members isRefreshing, isLoadingMore, isEndReached, currentPage, pageCount, setLoadingMore (its loadMore() does this job); LoadNextPageAction takes no third argument; nothing in the app creates kind 1):
                        viewModel.setLoadingMore(true)
                        viewModel.loadJob = viewModel.viewModelScope.launch(
                            block = LoadNextPageAction(viewModel, reqId, null) as suspend CoroutineScope.() -> Unit
                        )
                    }
                }
                        */
                return Unit
            }
            2 -> {
                val viewModel = firstArg as OrderViewModel
                val selectedItem = secondArg as MutableState<Any?>

                val currentDialogVisible = viewModel.dialogVisible.value
                // The selection survives while the dialog is shown and is cleared only once it is
                // hidden.
                if (!currentDialogVisible) {
                    selectedItem.value = null
                }

                return Unit
            }
            3 -> {
                /* OUT(kind 3: CameraX camera-pipe's lambda body over app/camera/jobs/CameraEventListener.kt, nowhere in the tree; nothing in the app creates it):
                val listener = firstArg as CameraEventListener
                val event = secondArg as CameraEvent
                */

                /* OUT(kind 3: CameraX camera-pipe's lambda body over app/camera/jobs/CameraEventListener.kt, nowhere in the tree; nothing in the app creates it):
                listener.onEvent(event.payload)
                */

                return Unit
            }
            4 -> {
                /* OUT(kind 4: CameraX camera-pipe's lambda body over app/camera/jobs/CameraEventDispatcher.kt, nowhere in the tree; nothing in the app creates it):
                val dispatcher = firstArg as CameraEventDispatcher
                val event = secondArg as CameraEvent
                */

                // Observers are called in iteration order, and all of them get the same payload.
                /* OUT(kind 4: CameraX camera-pipe's lambda body over app/camera/jobs/CameraEventDispatcher.kt, nowhere in the tree; nothing in the app creates it):
                val it = dispatcher.observers.iterator()
                while (it.hasNext()) {
                    it.next().onEvent(event.payload)
                }
                */

                return Unit
            }
            5 -> {
                /* OUT(kind 5: CameraX camera-pipe's lambda body over app/camera/jobs/ClosableHandle.kt, nowhere in the tree; nothing in the app creates it):
                val handle = firstArg as ClosableHandle?
                val callback = secondArg as ResultCallback?
                */

                /* OUT(kind 5: CameraX camera-pipe's lambda body over app/camera/jobs/ClosableHandle.kt, nowhere in the tree; nothing in the app creates it):
                handle?.close()
                callback?.invoke(null)
                */

                return Unit
            }
            6 -> {
                /* OUT(kind 6: CameraX camera-pipe's lambda body over app/camera/jobs/NameResolver.kt, nowhere in the tree; nothing in the app creates it):
                val resolver = firstArg as NameResolver
                */
                // Returned to the caller through invoke.
                /* OUT(kind 6: CameraX camera-pipe's lambda body over app/camera/jobs/NameResolver.kt, nowhere in the tree; nothing in the app creates it):
                return resolver.resolve(secondArg as String)
                */
            }
            7 -> {
                /* OUT(kind 7: CameraX camera-pipe's lambda body over d0/PruningProcessingQueue.kt, nowhere in the tree; nothing in the app creates it):
                val item = firstArg
                val processingQueue = secondArg as PruningProcessingQueue<Any?>
                val queue = processingQueue.queue
                */
                // The triggering item goes first, followed by channel items in arrival order, so
                // the batch keeps the order they came in.
                /* OUT(kind 7: CameraX camera-pipe's lambda body over d0/PruningProcessingQueue.kt, nowhere in the tree; nothing in the app creates it):
                queue.addLast(item)
                */
                // Drain whatever else is already waiting in the channel.
                /* OUT(kind 7: CameraX camera-pipe's lambda body over d0/PruningProcessingQueue.kt, nowhere in the tree; nothing in the app creates it):
                val channel = processingQueue.channel
                var received = channel.tryReceive()
                */
                // tryReceive never suspends. The loop stops at the first failure, whether the
                // channel is empty or closed.
                /* OUT(kind 7: CameraX camera-pipe's lambda body over d0/PruningProcessingQueue.kt, nowhere in the tree; nothing in the app creates it):
                while (received.isSuccess) {
                    queue.addLast(received.getOrThrow())
                    received = channel.tryReceive()
                }
                Log.d("CXCP", "PruningProcessingQueue: Pruning $queue")
                */
                // prune sees the whole gathered batch at once.
                /* OUT(kind 7: CameraX camera-pipe's lambda body over d0/PruningProcessingQueue.kt, nowhere in the tree; nothing in the app creates it):
                processingQueue.prune(queue)
                */
                return Unit
            }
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
            9 -> {
                val activity = firstArg as MainActivity
                val showPrivacyDialog = secondArg as MutableState<Any?>
                val onAgreed = DialogStateAction(showPrivacyDialog, 18)

                val webView = WebView(activity)
                // The page is a bundled raw resource, rendered with JavaScript off.
                webView.settings.javaScriptEnabled = false
                webView.settings.defaultFontSize = 14
                webView.settings.defaultFixedFontSize = 14
                val htmlContent = activity.resources.openRawResource(R.raw.privacy_policy)
                    .bufferedReader()
                    .use { it.readText() }
                webView.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null)
                val scrollView = ScrollView(activity).apply {
                    setPadding(activity.dpToPx(20), 0, activity.dpToPx(20), 0)
                    addView(
                        webView,
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    )
                    // A height of 0 with weight 1 gives the scroll view only the space left
                    // between the title and the button row. The buttons therefore stay visible
                    // inside the fixed-height window.
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        0,
                        1f
                    )
                }
                val dialogLayout = LinearLayout(activity).apply {
                    orientation = LinearLayout.VERTICAL
                    background = activity.createRoundedBackground(
                        Color.WHITE,
                        activity.dpToPx(12),
                        null
                    )
                    addView(TextView(activity).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            topMargin = activity.dpToPx(22)
                            bottomMargin = activity.dpToPx(12)
                            marginStart = activity.dpToPx(20)
                            marginEnd = activity.dpToPx(20)
                        }
                        gravity = Gravity.CENTER
                        includeFontPadding = false
                        text = activity.getString(R.string.privacy_dialog_title)
                        setTextColor(activity.getColor(R.color.textPrimary))
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                        setTypeface(typeface, Typeface.BOLD)
                    })
                    addView(
                        scrollView
                    )
                    addView(LinearLayout(activity).apply {
                        orientation = LinearLayout.HORIZONTAL
                        gravity = Gravity.CENTER
                        setPadding(
                            activity.dpToPx(16),
                            activity.dpToPx(12),
                            activity.dpToPx(16),
                            activity.dpToPx(18)
                        )
                        addView(
                            activity.createTextButton(
                                text = activity.getString(R.string.privacy_dialog_disagree),
                                textColor = activity.getColor(R.color.textSecondary),
                                background = activity.createRoundedBackground(
                                    Color.TRANSPARENT,
                                    activity.dpToPx(18),
                                    activity.getColor(R.color.divider)
                                ),
                                weight = 0.9f,
                                leftMargin = activity.dpToPx(8),
                                textSize = 11f,
                                onClick = PrivacyButtonAction(activity, 0)
                            )
                        )
                        addView(activity.createTextButton(
                            text = activity.getString(R.string.privacy_dialog_view_detail),
                            textColor = activity.getColor(R.color.colorPrimary),
                            background = activity.createRoundedBackground(
                                    Color.TRANSPARENT,
                                    activity.dpToPx(18),
                                    activity.getColor(R.color.white)
                            ),
                            weight = 1.25f,
                            leftMargin = activity.dpToPx(8),
                            textSize = 10f,
                            onClick = PrivacyButtonAction(activity, 1)
                        ))
                        addView(
                            activity.createTextButton(
                                text = activity.getString(R.string.privacy_dialog_agree),
                                textColor = Color.WHITE,
                                background = activity.createRoundedBackground(
                                    activity.getColor(R.color.colorPrimary),
                                    activity.dpToPx(18),
                                    null
                                ),
                                weight = 1.05f,
                                leftMargin = 0,
                                textSize = 11f,
                                onClick = WebViewAction(25, activity, onAgreed) as () -> Unit
                            )
                        )
                    })
                }
                val dialog = AlertDialog.Builder(activity)
                    .setView(dialogLayout)
                    .setCancelable(false)
                    .create().apply {
                        setOnShowListener(PrivacyDialogShowListener(activity, this))
                        setOnDismissListener(PrivacyDialogDismissListener(activity, this))
                        setCanceledOnTouchOutside(false)
                        // The window layout is set after show(). The dialog takes 88% of the width
                        // and 44% of the height: on 1080x2400 that is 950x1056.
                        show()
                        window?.apply {
                            // The window background is transparent so the layout's rounded corners
                            // show.
                            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            val metrics = activity.resources.displayMetrics
                            setLayout(
                                (metrics.widthPixels * 0.88).toInt(),
                                (metrics.heightPixels * 0.44).toInt()
                            )
                        }
                    }
                return Unit
            }
            10 -> {
                /* PENDING(changepassword/TextViewModel.kt: the app's own, nowhere in the tree; ChangePasswordViewModel has no text; nothing in the app creates kind 10):
                val vm = firstArg as TextViewModel
                val callback = secondArg as () -> Unit
                */

                /* PENDING(changepassword/TextViewModel.kt: the app's own, nowhere in the tree; ChangePasswordViewModel has no text; nothing in the app creates kind 10):
                if (vm.text.value != null) {
                */
                    // Runs only when the text is non-null.
                    /* PENDING(changepassword/TextViewModel.kt: the app's own, nowhere in the tree; ChangePasswordViewModel has no text; nothing in the app creates kind 10):
                    callback()
                }
                    */
                return Unit
            }
            11 -> {
                /* OUT(kind 11: kotlinx's runInterruptible lambda body around coil's decode, over ob/f2.kt, nowhere in the tree; nothing in the app creates it):
                val coroutineContext = (firstArg as CoroutineScope).coroutineContext
                val decodeBlock = secondArg as androidx.compose.foundation.style.c_2
                */
                // Runs the decode interruptibly; an interrupt becomes a cancellation.
                /* OUT(kind 11: kotlinx's runInterruptible lambda body around coil's decode, over ob/f2.kt, nowhere in the tree; nothing in the app creates it):
                try {
                */
                    // A state other than 0, 2 or 3 ends in an exception. State 0 goes ahead only
                    // once its compare-and-set succeeds, retrying otherwise.
                    /* OUT(kind 11: kotlinx's runInterruptible lambda body around coil's decode, over ob/f2.kt, nowhere in the tree; nothing in the app creates it):
                    val threadState = f2()
                    threadState.f = d0_2.s(d0_2.p(coroutineContext), true, threadState)
                    val stateUpdater = f2.g
                    while (true) {
                        val state = stateUpdater.get(threadState)
                        if (state != 0) {
                            if (state != 2 && state != 3) {
                                f2.l(state)
                                throw NullPointerException()
                            }
                        } else if (!stateUpdater.compareAndSet(threadState, state, 0)) {
                            continue
                        }
                        try {
                            return BitmapFactoryDecoder.a(decodeBlock.b as BitmapFactoryDecoder)
                        } finally {
                    */
                            // Runs whether the decode returns or throws.
                            /* OUT(kind 11: kotlinx's runInterruptible lambda body around coil's decode, over ob/f2.kt, nowhere in the tree; nothing in the app creates it):
                            threadState.k()
                        }
                    }
                } catch (e: InterruptedException) {
                            */
                    // The interrupt is kept as the cause.
                    /* OUT(kind 11: kotlinx's runInterruptible lambda body around coil's decode, over ob/f2.kt, nowhere in the tree; nothing in the app creates it):
                    throw CancellationException("Blocking call was interrupted due to parent cancellation")
                        .initCause(e)
                }
                    */
            }
            12 -> {
                val file = firstArg as File
                val pageBitmaps = secondArg as SnapshotStateList<Bitmap>
                val parcelFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
                try {
                    val renderer = PdfRenderer(parcelFileDescriptor)
                    try {
                        // A file with no pages adds nothing. Pages are appended in order, so the list
                        // fills while rendering goes on.
                        for (i in 0 until renderer.pageCount) {
                            val page = renderer.openPage(i)
                            try {
                                // Each page is rendered at twice its size. A 612x792 page gives 1224x1584
                                // ARGB_8888, about 7.8 MB per page.
                                val bitmap = Bitmap.createBitmap(
                                    (page.width * 2f).toInt(),
                                    (page.height * 2f).toInt(),
                                    Bitmap.Config.ARGB_8888
                                )
                                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                                pageBitmaps.add(bitmap)
                            } finally {
                                // PdfRenderer allows one open page at a time, so each page is closed before
                                // the next openPage.
                                page.close()
                            }
                        }
                    } finally {
                        // The renderer is closed before the descriptor it reads from.
                        renderer.close()
                    }
                } finally {
                    parcelFileDescriptor.close()
                }
                return Unit
            }
            13 -> {
                /* OUT(kind 13: CameraX camera-pipe's lambda body over g2/ResultSink.kt, nowhere in the tree; only app/camera/TaggedDispatcher.kt, left out for good, creates it):
                val resultSink = secondArg as ResultSink
                val presenceSource = firstArg as CameraPresenceSource
                try {
                    val systemIdList = (presenceSource.cameraManager as CameraManager).cameraIdList
                    val identifiers = ArrayList<CameraIdentifier>()
                    for (systemId in systemIdList) {
                */
                        // An ID rejected with IllegalArgumentException is logged and skipped; the
                        // rest are still published.
                        /* OUT(kind 13: CameraX camera-pipe's lambda body over g2/ResultSink.kt, nowhere in the tree; only app/camera/TaggedDispatcher.kt, left out for good, creates it):
                        var identifier: CameraIdentifier?
                        try {
                            identifier = g_2.g(systemId, null, null)
                        } catch (e: IllegalArgumentException) {
                            Log.w("PipePresenceSrc", "Could not create CameraIdentifier for system ID: $systemId", e)
                            identifier = null
                        }
                        if (identifier != null) {
                            identifiers.add(identifier)
                        }
                    }
                    Log.d("PipePresenceSrc", "[FetchData] Refreshed camera list from hardware: $identifiers")
                        */
                    // The source is updated before the sink, and on failure both get the same
                    // error.
                    /* OUT(kind 13: CameraX camera-pipe's lambda body over g2/ResultSink.kt, nowhere in the tree; only app/camera/TaggedDispatcher.kt, left out for good, creates it):
                    presenceSource.publishResult(identifiers, null)
                    resultSink.setResult(identifiers)
                } catch (e: Exception) {
                    Log.e("PipePresenceSrc", "[FetchData] Failed to refresh camera list from hardware.", e)
                    presenceSource.publishResult(results = null, error = e)
                    resultSink.setError(e)
                }
                    */
                return Unit
            }
            14 -> {
                /* PENDING(app/camera2/PagerScreenState.kt: the app's own, nowhere in the tree; nothing in the app creates kind 14):
                val screenState = firstArg as PagerScreenState
                val pagerState = secondArg as PagerState
                */

                /* PENDING(app/camera2/PagerScreenState.kt: the app's own, nowhere in the tree; nothing in the app creates kind 14):
                val currentPage = pagerState.currentPage
                screenState.currentPage.intValue = currentPage
                */
                return Unit
            }
            15 -> {
                /* PENDING(app/login/LoginState.kt: the app's own, nowhere in the tree; LoginViewModel has no shouldSave; nothing in the app creates kind 15):
                val vm = firstArg as LoginState
                val saveCredentials = secondArg as () -> Unit
                */

                /* PENDING(app/login/LoginState.kt: the app's own, nowhere in the tree; LoginViewModel has no shouldSave; nothing in the app creates kind 15):
                if (vm.shouldSave.value) {
                    saveCredentials()
                }
                */
                return Unit
            }
            16 -> {
                /* OUT(kind 16: CameraX camera-pipe's lambda body over i0/CameraUseCase.kt, nowhere in the tree; nothing in the app creates it):
                val useCases = secondArg as List<CameraUseCase>
                val builder = SessionConfigBuilder()
                */
                // Session configs are merged in list order. The result is true only when the
                // merged repeating upper frame-rate bound exceeds 30: 60 gives true, 30 gives
                // false.
                /* OUT(kind 16: CameraX camera-pipe's lambda body over i0/CameraUseCase.kt, nowhere in the tree; nothing in the app creates it):
                for (useCase in useCases) {
                    builder.add(useCase.sessionConfig)
                }
                return builder.build().repeatingConfig.frameRateRange.upper > 30
                */
            }
            17 -> {
                // An empty set leaves the template type unchanged.
                /* OUT(kind 17: CameraX camera-pipe's lambda body over t/SessionConfigAdapter.kt, nowhere in the tree; nothing in the app creates it):
                if (!(firstArg as Set<*>).isEmpty()) {
                    val activeBuckets = firstArg as Set<*>
                    val adapter = SessionConfigAdapter(activeBuckets, true)
                */
                    // An invalid builder counts as no config, which falls back to template 1.
                    /* OUT(kind 17: CameraX camera-pipe's lambda body over t/SessionConfigAdapter.kt, nowhere in the tree; nothing in the app creates it):
                    val sessionConfig = if ((adapter.builder.value as SessionConfigBuilder).isValid()) {
                        adapter.sessionConfig.value as SessionConfiguration
                    } else {
                        null
                    }
                    */
                    // -1 means no template type was set; fall back to preview.
                    /* OUT(kind 17: CameraX camera-pipe's lambda body over t/SessionConfigAdapter.kt, nowhere in the tree; nothing in the app creates it):
                    val templateType = sessionConfig?.repeatingConfig?.templateType?.takeIf { it != -1 } ?: 1
                    val control = secondArg as CaptureControl
                    var changed = false
                    */
                    // The compare and the write happen under one lock. invalidate runs outside the
                    // lock, and only on a real change.
                    /* OUT(kind 17: CameraX camera-pipe's lambda body over t/SessionConfigAdapter.kt, nowhere in the tree; nothing in the app creates it):
                    synchronized(control.lock) {
                        if (control.templateType != templateType) {
                            control.templateType = templateType
                            changed = true
                        }
                    }
                    if (changed) {
                        control.invalidate()
                    }
                }
                    */

                return Unit
            }
            18 -> {
                /* OUT(kind 18: CameraX camera-pipe's lambda body over camera/CaptureControl.kt, nowhere in the tree; nothing in the app creates it):
                val control = firstArg as CaptureControl
                val requestToken = (secondArg as Ref.LongRef).element
                val session = control.session
                */
                // Without a session the error is reported and no request is built.
                /* OUT(kind 18: CameraX camera-pipe's lambda body over camera/CaptureControl.kt, nowhere in the tree; nothing in the app creates it):
                if (session == null) {
                    control.reportError(CameraUnavailableException("Camera is not active."))
                } else {
                */
                    // A token other than the current counter means a newer request exists, and
                    // this one is dropped silently.
                    /* OUT(kind 18: CameraX camera-pipe's lambda body over camera/CaptureControl.kt, nowhere in the tree; nothing in the app creates it):
                    val isCurrent = synchronized(control.lock) { requestToken == control.requestCounter }
                    if (isCurrent) {
                        var flashMode = 0
                        var templateType = 0
                        var torchEnabled = false
                        var aeModeOverride: Int? = null
                        var afModeOverride: Int? = null
                    */
                        // All five fields are read under one lock so they form a consistent
                        // snapshot. The modes are then computed outside it.
                        /* OUT(kind 18: CameraX camera-pipe's lambda body over camera/CaptureControl.kt, nowhere in the tree; nothing in the app creates it):
                        synchronized(control.lock) {
                            flashMode = control.flashMode
                            templateType = control.templateType
                            torchEnabled = control.torchEnabled
                            aeModeOverride = control.aeModeOverride
                            afModeOverride = control.afModeOverride
                        }
                        val aeMode = control.resolveAeMode(flashMode, torchEnabled, aeModeOverride)
                        */
                        // An explicit AF mode wins; otherwise only the record template keeps mode 3.
                        /* OUT(kind 18: CameraX camera-pipe's lambda body over camera/CaptureControl.kt, nowhere in the tree; nothing in the app creates it):
                        val preferredAfMode = afModeOverride
                            ?: if (templateType == 1 || templateType != 3) 4 else 3
                        val aeEntry = Pair(CaptureRequest.CONTROL_AE_MODE, f_2.D(control.camera.metadata, aeMode))
                        val afMetadata = control.camera.metadata
                        */
                        // The preferred AF mode is used if the metadata lists it; otherwise 4 if
                        // listed, otherwise 1, otherwise 0.
                        /* OUT(kind 18: CameraX camera-pipe's lambda body over camera/CaptureControl.kt, nowhere in the tree; nothing in the app creates it):
                        val afMode = if (f_2.z(afMetadata).contains(preferredAfMode)) {
                            preferredAfMode
                        } else if (!f_2.z(afMetadata).contains(4)) {
                            if (f_2.z(afMetadata).contains(1)) 1 else 0
                        } else {
                            4
                        }
                        val afEntry = Pair(CaptureRequest.CONTROL_AF_MODE, afMode)
                        val awbMetadata = control.camera.metadata
                        val awbMode = if (f_2.A(awbMetadata).contains(1) || f_2.A(awbMetadata).contains(1)) 1 else 0
                        val parameters = mapOf(aeEntry, afEntry, Pair(CaptureRequest.CONTROL_AWB_MODE, awbMode))
                        try {
                            val submission = session.submitParameters(
                                parameters,
                                RequestPriority.DEFAULT,
                                CaptureMode.STANDARD
                            )
                        */
                            // The callbacks are copied under the lock, so later changes to the
                            // pending list do not affect this completion.
                            /* OUT(kind 18: CameraX camera-pipe's lambda body over camera/CaptureControl.kt, nowhere in the tree; nothing in the app creates it):
                            val callbacks = synchronized(control.lock) { control.pendingCallbacks.toList() }
                            submission.invokeOnCompletion(CompletionCallback(10, callbacks, control))
                        } catch (e: Exception) {
                            */
                            // A failed submission is reported, and no completion handler is
                            // attached.
                            /* OUT(kind 18: CameraX camera-pipe's lambda body over camera/CaptureControl.kt, nowhere in the tree; nothing in the app creates it):
                            control.reportError(e)
                        }
                    }
                }
                            */
                return Unit
            }
            else -> {
                // Reached by every caseId outside 0 to 18.
                /* OUT(kind 19: CameraX camera-pipe's lambda body over t/SessionConfigAdapter.kt, nowhere in the tree; nothing in the app creates it):
                val adapter = firstArg as SessionConfigAdapter
                val surface = (secondArg as OutputSurface).deferrableSurface
                adapter.handleSurface(surface)
                */
                return Unit
            }
        }
        // Reached only by the bodies that wait PENDING above.
        return Unit
    }
}
