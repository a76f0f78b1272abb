package app.order

import android.net.Uri
import androidx.compose.runtime.internal.composableLambdaInstance
import app.navigation.AppRouteContent
import app.navigation.RouteConfigurator
import com.normedor.jcs.model.VehicleOrderPageItem
import routeargs.RouteArgumentConfig

/**
 * Kinds 0 to 3 open an order page in the h5_webview route; any other kind registers every
 * destination on the graph passed in.
 */
class OrderNavGraphBuilder(
    val navController: b6.j0_2,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val order = p1 as VehicleOrderPageItem
                // An order without an id is ignored and no navigation happens.
                val id = order.id?.toString()
                if (id != null) {
                    // A missing vehicle type becomes 0 and a missing order number becomes an empty
                    // title.
                    val type = order.vehicleType ?: 0
                    val title = order.orderNo.orEmpty()
                    val url = com.bumptech.glide.g_2.n(type, id, title)
                    // Both segments are Uri-encoded because the url holds '/', '?' and '#', which
                    // would otherwise split the "h5_webview/{url}/{title}" pattern into the wrong
                    // arguments.
                    b6.j0_2.p(
                        navController,
                        "h5_webview/${Uri.encode(url)}/${Uri.encode("深度检测")}",
                        null,
                        6
                    )
                }
            }
            // Same as kind 0; only the page title in the second segment differs.
            1 -> {
                val order = p1 as VehicleOrderPageItem
                val id = order.id?.toString()
                if (id != null) {
                    val type = order.vehicleType ?: 0
                    val title = order.orderNo.orEmpty()
                    val url = com.bumptech.glide.g_2.n(type, id, title)
                    b6.j0_2.p(
                        navController,
                        "h5_webview/${Uri.encode(url)}/${Uri.encode("修改报告")}",
                        null,
                        6
                    )
                }
            }
            // Kinds 2 and 3 are identical and open the service detail page.
            2 -> {
                val order = p1 as VehicleOrderPageItem
                val id = order.id?.toString()
                if (id != null) {
                    b6.j0_2.p(
                        navController,
                        "h5_webview/${
                            Uri.encode("https://company.example/app/#/pages/service/detail?id=$id")
                        }/${Uri.encode("工单详情")}",
                        null,
                        6
                    )
                }
            }
            3 -> {
                val order = p1 as VehicleOrderPageItem
                val id = order.id?.toString()
                if (id != null) {
                    b6.j0_2.p(
                        navController,
                        "h5_webview/${
                            Uri.encode("https://company.example/app/#/pages/service/detail?id=$id")
                        }/${Uri.encode("工单详情")}",
                        null,
                        6
                    )
                }
            }
            else -> {
                // p1 must be the graph builder here; any other type throws ClassCastException.
                val graph = p1 as b6.h0_2
                val controller = navController
                // Each route gets its own composableLambdaInstance key; keep new keys distinct
                // from the ones already used.
                com.bumptech.glide.e_2.n(graph, "main_tabs", null, null, null, null, null,
                    composableLambdaInstance(-1821502359, true, AppRouteContent(controller, 15)), 254
                )
                com.bumptech.glide.e_2.n(graph, "login", null, null, null, null, null,
                    composableLambdaInstance(-421473070, true, AppRouteContent(controller, 2)), 254
                )
                com.bumptech.glide.e_2.n(graph, "change_password", null, null, null, null, null,
                    composableLambdaInstance(-1173022223, true, AppRouteContent(controller, 6)), 254
                )
                com.bumptech.glide.e_2.n(graph, "privacy_policy", null, null, null, null, null,
                    composableLambdaInstance(-1924571376, true, AppRouteContent(controller, 11)), 254
                )
                // Argument names in the list must match the brace placeholders in the route
                // string, here "url" and "title".
                com.bumptech.glide.e_2.n(graph, "h5_webview/{url}/{title}",
                    listOf(b6.f_2.e("url", RouteConfigurator(15)), b6.f_2.e("title", RouteConfigurator(16))),
                    null, null, null, null,
                    composableLambdaInstance(1618846767, true, AppRouteContent(controller, 13)), 252
                )
                com.bumptech.glide.e_2.n(graph, "report_viewer/{url}",
                    listOf(b6.f_2.e("url", RouteConfigurator(17))),
                    null, null, null, null,
                    composableLambdaInstance(867297614, true, AppRouteContent(controller, 14)), 252
                )
                com.bumptech.glide.e_2.n(graph, "detection_list/{orderId}/{positionName}",
                    listOf(b6.f_2.e("orderId", RouteConfigurator(18)),
                        b6.f_2.e("positionName", RouteArgumentConfig(26))),
                    null, null, null, null,
                    composableLambdaInstance(115748461, true, AppRouteContent(controller, 1)), 252
                )
                // This route and camera_photo fill the four slots that other routes leave null,
                // and they pass 132 instead of 252.
                com.bumptech.glide.e_2.n(graph, "detection_detail/{orderId}/{itemId}/{itemName}/{traceRequired}",
                    listOf(b6.f_2.e("orderId", RouteArgumentConfig(27)),
                        b6.f_2.e("itemId", RouteArgumentConfig(28)),
                        b6.f_2.e("itemName", RouteArgumentConfig(29)),
                        b6.f_2.e("traceRequired", RouteConfigurator(0))),
                    RouteConfigurator(1), RouteConfigurator(2), RouteConfigurator(3), RouteConfigurator(4),
                    composableLambdaInstance(-635800692, true, AppRouteContent(controller, 3)), 132
                )
                com.bumptech.glide.e_2.n(graph, "standard_photo/{orderId}",
                    listOf(b6.f_2.e("orderId", RouteConfigurator(5))),
                    null, null, null, null,
                    composableLambdaInstance(-1387349845, true, AppRouteContent(controller, 4)), 252
                )
                com.bumptech.glide.e_2.n(graph, "camera_photo/{orderId}/{initialIndex}",
                    listOf(b6.f_2.e("orderId", RouteConfigurator(6)),
                        b6.f_2.e("initialIndex", RouteConfigurator(7))),
                    RouteConfigurator(8), RouteConfigurator(9), RouteConfigurator(10), RouteConfigurator(11),
                    composableLambdaInstance(-2138898998, true, AppRouteContent(controller, 5)), 132
                )
                com.bumptech.glide.e_2.n(graph, "basic_info/{orderId}",
                    listOf(b6.f_2.e("orderId", RouteConfigurator(12))),
                    null, null, null, null,
                    composableLambdaInstance(1682634590, true, AppRouteContent(controller, 7)), 252
                )
                com.bumptech.glide.e_2.n(graph, "image_editor/{imagePath}",
                    listOf(b6.f_2.e("imagePath", RouteConfigurator(13))),
                    null, null, null, null,
                    composableLambdaInstance(931085437, true, AppRouteContent(controller, 8)), 252
                )
                // Routes without placeholders pass no argument list and use 254.
                com.bumptech.glide.e_2.n(graph, "work_order_filter", null, null, null, null, null,
                    composableLambdaInstance(179536284, true, AppRouteContent(controller, 9)), 254
                )
                com.bumptech.glide.e_2.n(graph, "pdf_viewer/{url}",
                    listOf(b6.f_2.e("url", RouteConfigurator(14))),
                    null, null, null, null,
                    composableLambdaInstance(-572012869, true, AppRouteContent(controller, 10)), 252
                )
            }
        }
        return Unit
    }
}
