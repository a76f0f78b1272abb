/*
 * Fills a lazy list with an optional header item, one item per order, an optional footer item and
 * a trailing item. The per-order composable gets the order list, the navigation controller and
 * every content lambda, so what a row shows is decided in OrderItemContent rather than here.
 */
package app.order

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import app.webview.CallbackAdapter
import com.normedor.jcs.model.VehicleOrderPageItem

class OrderLazyListBuilder(
    val showHeader: Boolean,
    val items: List<VehicleOrderPageItem>,
    val showFooter: Boolean,
    val loadingMore: Boolean,
    val navController: b6.j0_2,
    val headerContent: (Any?) -> Any?,
    val statusContent: (Any?) -> Any?,
    val actionContent: (Any?) -> Any?,
    val detailContent: (Any?) -> Any?,
    val photoContent: (Any?) -> Any?,
    val checkContent: (Any?) -> Any?,
    val footerContent: (Any?) -> Any?,
    val extraContent: (Any?) -> Any?,
    val rowContent: (Any?) -> Any?,
    val badgeContent: (Any?) -> Any?,
    val tagContent: (Any?) -> Any?,
    val noteContent: (Any?) -> Any?,
    val signContent: (Any?) -> Any?,
    val mediaContent: (Any?) -> Any?,
    val summaryContent: (Any?) -> Any?,
    val trailerContent: (Any?) -> Any?,
    val emptyContent: (Any?) -> Any?,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        val scope = p1 as LazyListScope

        // The header, footer and trailing items pass a null key and content type, so they are
        // placed by position alone.
        if (showHeader) {
            scope.item(null, null, ScreenLambdasB.contentTwo)
        }

        val keySource = androidx.compose.ui.text.font.a_2(20)
        val itemList = items
        val count = itemList.size
        val key = CallbackAdapter(2, keySource, itemList)
        val contentType = GridItemKeyFactory(itemList, 1)
        val itemContent = OrderItemContent(
            itemList,
            navController,
            headerContent,
            statusContent,
            actionContent,
            detailContent,
            photoContent,
            checkContent,
            footerContent,
            extraContent,
            rowContent,
            badgeContent,
            tagContent,
            noteContent,
            signContent,
            mediaContent,
            summaryContent,
            trailerContent,
            emptyContent
        )
        // The count is the list size, so the key, content-type and content lambdas, all built over
        // itemList, are only asked for indices inside it.
        scope.items(
            count,
            key,
            contentType,
            composableLambdaInstance(802480018, true, itemContent),
        )

        if (showFooter) {
            scope.item(null, null, ScreenLambdasB.contentThree)
        }

        // With three orders and loadingMore false, the list ends with the trailing item; while
        // more is loading, or when there are no orders, that item is left out.
        if (!loadingMore && itemList.isNotEmpty()) {
            scope.item(null, null, ScreenLambdasB.contentFour)
        }

        return Unit
    }
}
