package app.webview

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
/* OUT(imports of the kinds left out):
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
import androidx.compose.foundation.lazy.layout.LazyLayoutKt
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.lazy.layout.PrefetchScheduler
import androidx.compose.foundation.text.CoreTextFieldKt
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionStateKt
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt
import androidx.compose.foundation.text.input.internal.selection.TextToolbarState
import androidx.compose.material3.internal.AnchoredDraggableState
import androidx.compose.runtime.DisposableEffectScope
*/
import androidx.compose.runtime.MutableState
/* OUT(imports of the kinds left out):
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputService
import async.CoroutineLaunchers
import async.DeferredResult
*/
import com.google.gson.Gson
/* OUT(imports of the kinds left out):
import components.ListItemContent
import components.ListItemContentFactory
import errors.CodedException
import functions.ComposeFunction1
import functions.ComposeFunction2
import functions.ComposeNodeFactory
import nav.RouteNavigator
import photos.TrackedPhotoUploadResult
import app.editor.EditorLoadTask
import camera.RetryState
import camera.ScopeState
import camera.ViewState
*/
import java.util.concurrent.CancellationException

/**
 * Works like MultiLambda, but with up to four captured values. kind decides how first through
 * fourth are read in invoke.
 */
class ReportLambda : (Any?) -> Any? {
    @JvmField val kind: Int
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val fourth: Any?

    constructor(
        first: Any?,
        second: Any?,
        fourth: Any?,
        third: Any?,
        kind: Int
    ) {
        // The parameter order is first, second, fourth, third, kind. Callers must pass fourth
        // before third.
        this.kind = kind
        this.first = first
        this.second = second
        this.fourth = fourth
        this.third = third
    }

    constructor(
        bridge: WebBridge,
        webViewState: MutableState<Any?>,
        url: String,
        loadState: MutableState<Any?>) {
        kind = 0
        first = bridge
        second = webViewState
        third = url
        fourth = loadState
    }

/* OUT(kind 8: nothing in the app creates it; its classes are nowhere in the tree):
    /**
     * navigator goes into fourth and state into second. Branch 8 reads them from those same
     * fields.
     */
    constructor(photos: TrackedPhotoUploadResult, navigator: RouteNavigator, routeId: String, state: MutableState<Any?>) {
        kind = 8
        first = photos
        fourth = navigator
        third = routeId
        second = state
    }
*/

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val bridge = first as WebBridge
                val webViewState = second as MutableState<WebView?>
                val url = third as String
                val loadState = fourth as MutableState<Any?>
                val context = value as Context

                // Built inside the factory from the supplied Context, so each invocation creates a
                // new WebView.
                val webView = WebView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    setBackgroundColor(android.graphics.Color.WHITE)
                    settings.apply {
                        javaScriptEnabled = true
                        domStorageEnabled = true
                        // 允许文件访问
                        allowFileAccess = true
                        databaseEnabled = true
                        useWideViewPort = true
                        loadWithOverviewMode = true
                        builtInZoomControls = true
                        displayZoomControls = false
                        // 兼容模式混合内容：允许 HTTP 图片等被动内容，不加载 HTTP 脚本
                        mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                    }
                    // 设置 WebViewClient 来处理加载（使用默认实现，不拦截）
                    webViewClient = WebViewClient()
                    // 添加 JavaScript 接口
                    addJavascriptInterface(bridge, "nativeBridge")
                    // 使用自定义的 ReportWebViewClient
                    webViewClient = ReportWebViewClient(bridge, loadState)
                }
                // The state gets the view before loading starts, so it is available while the page
                // loads.
                webViewState.value = webView
                android.util.Log.d("ReportViewer", "开始加载 url=$url")
                webView.loadUrl(url)
                webView
            }
/* OUT(kinds 1 to 5: library lambda bodies of Compose; nothing in the app creates them):
            1 -> {
                val prefetchState = first as LazyLayoutPrefetchState
                val itemContentFactory = second as LazyLayoutItemContentFactory
                val subcomposeLayoutState = fourth as SubcomposeLayoutState
                val prefetchScheduler = third as PrefetchScheduler
                val disposableEffectScope = value as DisposableEffectScope
                LazyLayoutKt.e(
                    prefetchState,
                    itemContentFactory,
                    subcomposeLayoutState,
                    prefetchScheduler,
                    disposableEffectScope
                )
            }
            2 -> {
                val textFieldState = first as LegacyTextFieldState
                val textInputService = second as TextInputService
                val imeOptions = third as ImeOptions
                val textFieldValue = fourth as TextFieldValue
                val disposableEffectScope = value as DisposableEffectScope
                // The fourth field (the TextFieldValue) goes before the third (the ImeOptions) in
                // this call.
                CoreTextFieldKt.j(
                    textFieldState,
                    textInputService,
                    textFieldValue,
                    imeOptions,
                    disposableEffectScope
                )
            }
            3 -> {
                val valueState = first as State<TextFieldValue>
                val contextMenuState = second as ContextMenuState
                val selectionState = third as TextFieldSelectionState
                val onAction = fourth as ComposeFunction2
                val contextMenuScope = value as ContextMenuScope
                // onAction is passed before selectionState, which differs from the field order.
                TextFieldSelectionStateKt.b(
                    valueState,
                    contextMenuState,
                    onAction,
                    selectionState,
                    contextMenuScope
                )
            }
            4 -> {
                val firstFactory = first as ComposeNodeFactory
                val secondFactory = second as ComposeNodeFactory
                val toolbarState = third as TextToolbarState
                val selectionState = fourth as TextFieldSelectionState
                val textContextMenuSession = value as TextContextMenuSession
                // selectionState is passed before toolbarState, which differs from the field
                // order.
                TextFieldSelectionState_androidKt.g(
                    firstFactory,
                    secondFactory,
                    selectionState,
                    toolbarState,
                    textContextMenuSession
                )
            }
            5 -> {
                val firstFunction = first as ComposeFunction1
                val firstFactory = second as ComposeNodeFactory
                val lastFunction = third as ComposeFunction1
                val secondFactory = fourth as ComposeNodeFactory
                // The fourth-field factory is passed before the third-field function. value is
                // passed through without a cast.
                AnchoredDraggableState.Companion.b(
                    firstFunction,
                    firstFactory,
                    secondFactory,
                    lastFunction,
                value
                )
            }
*/
/* OUT(kinds 6 to 8 and else: nothing in the app creates them; their classes are nowhere in the tree):
            6 -> {
                val items = first as List<*>
                // selectedIndex may be null.
                val selectedIndex = second as Int?
                val otherItems = fourth as List<*>
                val onClick = third as ComposeFunction1
                val lazyListScope = value as LazyListScope
                lazyListScope.items(
                    items.size,
                    null,
                    ListItemContentFactory(items, 2),
                    composableLambdaInstance(802480018, true, ListItemContent(items, selectedIndex, otherItems, onClick))
                )
                Unit
            }

            7 -> {
                val items = first as List<*>
                val firstState = second as MutableState<*>
                val secondState = fourth as MutableState<*>
                val thirdState = third as MutableState<*>
                val lazyListScope = value as LazyListScope
                lazyListScope.items(
                    items.size,
                    null,
                    ListItemContentFactory(items, 3),
                    composableLambdaInstance(802480018, true, ListItemContent(items, firstState, secondState, thirdState))
                )
                Unit
            }

            8 -> {
                val photos = first as TrackedPhotoUploadResult
                val navigator = fourth as RouteNavigator
                val routeId = third as String
                val state = second as MutableState<Int?>
                val idx = value as Int
                // The state is cleared before navigating away.
                state.value = null
                // The photo list is serialized to JSON and stored on the current back stack entry
                // under "photos_json". If there is no entry, or it has no saved state, nothing is
                // stored, but navigation still happens.
                val jsonArray = com.google.gson.Gson().toJson(photos.photos())
                navigator.backStackEntry()?.savedStateHandle()?.set("photos_json", jsonArray)
                // Example: routeId "r1" and idx 2 give "camera_photo/r1/2".
                RouteNavigator.navigateTo(navigator, "camera_photo/$routeId/$idx", null, 6)
                Unit
            }

            else -> {
                val viewState = first as ViewState
                val result = second as DeferredResult
                val scopeState = fourth as ScopeState
                val retryState = third as RetryState
                val error = value as Throwable?
                if (error is CodedException && error.code == 3) {
                    CoroutineLaunchers.launch(
                        viewState.host.scope,
                        null,
                        null,
                        EditorLoadTask(viewState, retryState, scopeState, null),
                        3
                    )
                } else {
                    val deferred = scopeState.deferred
                    if (error != null) {
                        // Cancellation is checked first so that it cancels the deferred rather
                        // than completing it with an error.
                        if (error is CancellationException) {
                            deferred.cancel(error)
                        } else {
                            deferred.completeExceptionally(error)
                        }
                    } else {
                        // A null error means success, and the deferred completes with the result's
                        // value.
                        deferred.complete(result.completedValue())
                    }
                }
                Unit
            }
*/
            // Only kind 0, the report page's WebView, is in the build (the others are OUT above).
            else -> throw IllegalArgumentException("ReportLambda kind $kind")
        }
    }
}
