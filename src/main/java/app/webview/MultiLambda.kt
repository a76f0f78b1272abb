package app.webview

import android.content.Context
/* OUT(imports of the kinds left out):
import android.content.Intent
*/
import android.net.Uri
/* OUT(imports of the kinds left out):
import android.os.Parcel
import android.view.ScaleGestureDetector
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.InfiniteTransitionKt
import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.animation.core.SuspendAnimationKt
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TransitionKt
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.foundation.contextmenu.ContextMenuAreaKt
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.style.StyleOuterNode
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.selection.Selection
import androidx.compose.foundation.text.selection.SelectionContainerKt
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.SelectionManagerKt
import androidx.compose.foundation.text.selection.SelectionManager_androidKt
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.composer.gapbuffer.changelist.Operations
import androidx.compose.runtime.internal.composableLambdaInstance
*/
import androidx.compose.runtime.snapshots.SnapshotStateList
/* OUT(imports of the kinds left out):
import androidx.compose.runtime.snapshots.`SnapshotStateList$Companion$CREATOR$1`
*/
import androidx.compose.ui.geometry.Offset
/* OUT(imports of the kinds left out):
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.font.TypefaceRequestCache
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.EditProcessor
import androidx.compose.ui.tooling.animation.PreviewAnimationClock
import androidx.compose.ui.tooling.animation.search.SearchInfo
import async.CoroutineScopeHandle
import callbacks.HostCallback
import callbacks.HostObserver
*/
import com.normedor.jcs.model.ChatConversationVO
import com.normedor.jcs.model.VehicleOrderPageItem
/* OUT(imports of the kinds left out):
import app.order.CleanupDisposable
import components.ListItemContentFactory
import dispatch.HandlerDispatcher
import functions.ComposeFunction1
import functions.ComposeFunction2
import functions.ComposeNodeFactory
import hosts.ListenerHost
import imageview.ZoomImageScaleType
import imageview.ZoomableImageView
*/
import kotlin.jvm.internal.Ref
/* OUT(imports of the kinds left out):
import logging.AppLogger
import nav.RouteNavigator
import screens.ListItemRow
import tasks.PendingRunnable
import zoom.ZoomController
import zoom.ZoomScaleListener
import zoom.ZoomTouchListener
*/
import androidx.navigation.NavController

// 按 kind 分派的合并 lambda，primary / secondary 保存捕获的参数
class MultiLambda : (Any?) -> Any? {
    /**
     * Each kind fixes its own meaning for primary and secondary, and the casts in invoke assume
     * that pairing. A kind built with mismatched values throws ClassCastException when invoked.
     */
    @JvmField val kind: Int
    @JvmField val primary: Any?
    @JvmField val secondary: Any?

    /* OUT(kinds 1 to 21 and the kind-14 constructor: library lambda bodies of Compose animation, foundation, runtime, ui text and tooling, partly internal; the libraries run their own):
    constructor(selectionManager: SelectionManager, context: Context) {
        // The argument order is swapped on storage: context goes to primary and selectionManager
        // to secondary. Branch 14 reads them in that same swapped way.
        kind = 14
        primary = context
        secondary = selectionManager
    }
    */

    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
when (kind) {
    /* PENDING(app/webview/CameraActions.kt, logging/AppLogger.kt: the app's own, nowhere in the tree; nothing in the app creates kind 0):
    0 -> {
        val ctx = primary as Context
        val state = secondary as FileChooserState
        val uris = value as List<Uri>
        for (uri in uris) {
            // A URI that cannot be persisted is logged and skipped. The loop keeps going, and
            // every URI, including any that failed, is still sent to the chooser below.
            try {
                ctx.contentResolver.takePersistableUriPermission(
                    uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            } catch (e: Throwable) {
                AppLogger.log(e)
            }
        }
        // This runs for an empty list too, so the chooser always receives a result.
        CameraActions.sendFileChooserResult(state, uris)
        return kotlin.Unit
    }
    */
    /* OUT(kinds 1 to 21 and the kind-14 constructor: library lambda bodies of Compose animation, foundation, runtime, ui text and tooling, partly internal; the libraries run their own):
    1 -> {
        return InfiniteTransitionKt.b(
            primary as InfiniteTransition,
            secondary as InfiniteTransition.TransitionAnimationState<*, *>,
            value as DisposableEffectScope
        )
    }
    2 -> {
        return SuspendAnimationKt.c(
            primary as ComposeFunction2,
            secondary as TwoWayConverter<*, *>,
            value as AnimationScope<*, *>
        )
    }
    3 -> {
        return Transition.b(
            primary as CoroutineScopeHandle,
            secondary as Transition<*>,
            value as DisposableEffectScope
        )
    }
    4 -> {
        return TransitionKt.c(
            primary as SeekableTransitionState<*>,
            secondary as CoroutineScopeHandle,
            value as DisposableEffectScope
        )
    }
    5 -> {
        return TransitionKt.f(
            primary as Transition<*>,
            secondary as Transition<*>,
            value as DisposableEffectScope
        )
    }
    6 -> {
        return TransitionKt.i(
            primary as Transition<*>,
            secondary as Transition<*>.DeferredAnimation<*, *>,
            value as DisposableEffectScope
        )
    }
    7 -> {
        val scope = secondary as CoroutineScopeHandle
        val block = value as ComposeNodeFactory
        // Unlike the other branches, primary is passed without a cast.
        return TransitionKt.b(primary, scope, block)
    }
    8 -> {
        return TransitionKt.h(
            primary as Transition<*>,
            secondary as Transition<*>.TransitionAnimationState<*, *>,
            value as DisposableEffectScope
        )
    }
    9 -> {
        return ContextMenuAreaKt.c(
            primary as ComposeNodeFactory,
            secondary as ContextMenuState,
            value as Offset
        )
    }
    10 -> {
        return StyleOuterNode.a(
            primary as Ref.ObjectRef<*>,
            secondary as StyleOuterNode,
            value as TraversableNode
        )
    }
    11 -> {
        return SelectionContainerKt.l(
            primary as CoroutineScopeHandle,
            secondary as Clipboard,
            value as AnnotatedString
        )
    }
    12 -> {
        return SelectionManager.b(
            primary as SelectionManager,
            secondary as ComposeFunction1,
            value as Selection?
        )
    }
    13 -> {
        return SelectionManagerKt.b(
            primary as SelectionManager,
            secondary as ContextMenuState,
            value as ContextMenuScope
        )
    }
    14 -> {
        return SelectionManager_androidKt.h(
            secondary as SelectionManager,
            primary as Context,
            value as TextContextMenuBuilderScope
        )
    }
    15 -> {
        // This Operations is the gapbuffer one from the imports. Branch 16 uses the linkbuffer
        // class of the same name, so it spells out the full package.
        return Operations.a(primary as Operations, secondary as String, value)
    }
    16 -> {
        return androidx.compose.runtime.composer.linkbuffer.changelist.Operations.a(
            primary as androidx.compose.runtime.composer.linkbuffer.changelist.Operations,
            secondary as String,
            value
        )
    }
    17 -> {
        // value may be null here.
        return `SnapshotStateList$Companion$CREATOR$1`.a(
            primary as Parcel,
            secondary as ClassLoader?,
            value as Int?
        )
    }
    18 -> {
        return FontFamilyResolverImpl.c(
            primary as FontFamilyResolverImpl,
            secondary as TypefaceRequest,
            value as ComposeFunction1
        )
    }
    19 -> {
        return TypefaceRequestCache.a(
            primary as TypefaceRequestCache,
            secondary as TypefaceRequest,
            value as TypefaceResult
        )
    }
    20 -> {
        return EditProcessor.a(
            primary as EditCommand,
            secondary as EditProcessor,
            value as EditCommand
        )
    }
    21 -> {
        return PreviewAnimationClock.a(
            primary as SearchInfo,
            secondary as PreviewAnimationClock,
            value
        )
    }
    */
    22 -> {
        val item = primary as VehicleOrderPageItem
        val navigator = secondary as NavController
        val vo = value as ChatConversationVO
        // Without an order id nothing is navigated, but the branch still returns Unit.
        val orderId = item.id?.toString()
        if (orderId != null) {
            val conversationId = vo.id
            // The conversation's values take priority, and the order item fills in when they are
            // null.
            val reviewerName = vo.reviewerName ?: item.reviewerName
            // A missing orderNo is still sent, as an empty "orderNo=" parameter.
            val orderNo = item.orderNo ?: ""
            val orderStatus = vo.orderStatus ?: item.orderStatus
            // 拼接聊天详情页的查询参数
            val params = buildList {
                // Only userName is percent-encoded. The other values are inserted as they are.
                add("conversationId=$conversationId")
                add("orderId=$orderId")
                // A null or blank name leaves the parameter out entirely.
                if (!reviewerName.isNullOrBlank()) {
                    add("userName=" + Uri.encode(reviewerName))
                }
                add("orderNo=$orderNo")
                if (orderStatus != null) {
                    add("orderStatus=$orderStatus")
                }
            }
            // The query follows a "#/" route, so the parameters sit after the hash. Example:
            // conversationId 7, orderId 12, no name, orderNo null and status 2 give
            // "…chatDetail?conversationId=7&orderId=12&orderNo=&orderStatus=2".
            val url = "https://app-host.example/app/#/pages/company/chatTab/chatDetail?" +
                params.joinToString("&")
            navigator.navigate(
                "h5_webview/" + Uri.encode(url) + "/" + Uri.encode("联系复核"),
            )
        }
        return kotlin.Unit
    }
    /* PENDING(hosts/ListenerHost.kt, callbacks/HostCallback.kt, callbacks/HostObserver.kt, components/ListItemContentFactory.kt, screens/ListItemRow.kt: nowhere in the tree; nothing in the app creates kinds 23 to 25):
    23 -> {
        val host = primary as ListenerHost
        val callback = secondary as HostCallback
        // Registration happens as soon as this branch runs. Host and callback are then handed to
        // the returned CleanupDisposable with tag 1.
        host.addCallback(callback)
        return CleanupDisposable(1, host, callback)
    }
    24 -> {
        val host = primary as ListenerHost
        val observer = secondary as HostObserver
        // Same pattern as kind 23, using an observer and tag 2.
        host.addObserver(observer)
        return CleanupDisposable(2, host, observer)
    }
    25 -> {
        val items = primary as List<*>
        val state = secondary as MutableState<*>
        val scope = value as LazyListScope
        // The item count is the list size at the moment of invocation, and no key function is
        // given.
        scope.items(
            items.size,
            null,
            ListItemContentFactory(items, 5),
            composableLambdaInstance(802480018, true, ListItemRow(items, state, 0))
        )
        return kotlin.Unit
    }
    */
    // Kind 26; it stands as the else branch while the app's else branch below is pending.
    else -> {
        val points = primary as SnapshotStateList<Offset>
        val pointsRef = secondary as Ref.ObjectRef<*>
        val offset = value as Offset
        // Both lists are reset to the single offset. pointsRef.element is read on each use, so
        // whichever list the ref holds right now is the one reset.
        points.clear()
        points.add(offset)
        (pointsRef.element as SnapshotStateList<Offset>).clear()
        (pointsRef.element as SnapshotStateList<Offset>).add(offset)
        return kotlin.Unit
    }
    /* PENDING(the else branch below, which waits for the app's zoom and imageview files, nowhere in the tree: until it comes in, kind 27 would follow the live else branch; nothing in the app creates kind 27):
    27 -> {
        val points = primary as SnapshotStateList<*>
        val state = secondary as MutableState<*>
        return CleanupDisposable(5, points, state)
    }
    */
    /* OUT(kotlinx-coroutines-android's HandlerContext body (kotlinx/coroutines/android/HandlerDispatcher.kt: dispatch/HandlerDispatcher, tasks/PendingRunnable), which nothing in the app creates: kind 28):
    28 -> {
        val dispatcher = primary as HandlerDispatcher
        val runnable = secondary as PendingRunnable
        // Handler.removeCallbacks does nothing if the runnable is not queued.
        dispatcher.handler.removeCallbacks(runnable)
        return kotlin.Unit
    }
    */
    /* PENDING(zoom/ZoomController.kt, zoom/ZoomScaleListener.kt, zoom/ZoomTouchListener.kt, imageview/ZoomableImageView.kt, imageview/ZoomImageScaleType.kt: the app's own zoomable image view, nowhere in the tree; nothing in the app creates the kinds past 28):
    else -> {
        // Every kind outside 0..28 falls through to this branch.
        val zoomController = primary as ZoomController
        val viewState = secondary as MutableState<Any?>
        val context = value as Context
        val detector = ScaleGestureDetector(context, ZoomScaleListener(zoomController))
        val imageView = ZoomableImageView(context)
        imageView.setScaleType(ZoomImageScaleType.FILL_START)
        imageView.setOnTouchListener(ZoomTouchListener(imageView, zoomController, detector))
        // The view is stored in state before it is returned, so the state and the caller hold the
        // same instance.
        viewState.value = imageView
        return imageView
    }
    */
}
    }
}
typealias OrderItemResultCallback = MultiLambda
