/*
 * Either opens a web page for an order or registers the app's navigation routes, depending on the
 * kind given at construction. Kinds 0 to 3 take a VehicleOrderPageItem and navigate to the
 * h5_webview route with a page address and a title, and do nothing when the order has no id. Any
 * other kind takes a NavGraphBuilder and declares every screen route. Each route is paired with an
 * AppRouteContent chosen by number, and its path arguments are set up by RouteConfigurator or
 * RouteArgumentConfig objects.
 */
package app.order

import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.navigation.AppRouteContent
import app.navigation.RouteConfigurator
import com.normedor.jcs.model.VehicleOrderPageItem
import routeargs.RouteArgumentConfig

/**
 * These aliases name the receiver-lambda types that navArgument() and composable() expect, so that
 * the configurator objects can be cast to them.
 */
private typealias ArgConfig = NavArgumentBuilder.() -> Unit
private typealias Enter = AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?
private typealias Exit = AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?

/** A route's content, as composable() takes it. */
private fun route(content: AppRouteContent): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    { entry -> content(this, entry) }

class OrderNavGraphBuilder(
    val navController: NavHostController,
    val kind: Int,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Kinds 0 and 1 differ only in the page title. Kinds 2 and 3 run the same code. All four
        // navigate to the h5_webview route.
        when (kind) {
            0 -> {
                val order = p1 as VehicleOrderPageItem
                // A null id ends the call without navigating. The vehicle type defaults to 0 and a
                // missing order number to an empty string before both go, with the id, to g_2.n,
                // whose result is used as the page address.
                val id = order.id?.toString()
                if (id != null) {
                    val type = order.vehicleType ?: 0
                    val title = order.orderNo.orEmpty()
                    val url = com.bumptech.glide.g_2.n(type, id, title)
                    // Uri.encode escapes '/' and other reserved characters, so the whole address
                    // fits into the single {url} segment. For example, each slash in the address
                    // becomes %2F, and the route still splits into exactly three segments.
                    navController.navigate(
                        "h5_webview/${Uri.encode(url)}/${Uri.encode("深度检测")}"
                    )
                }
            }
            1 -> {
                val order = p1 as VehicleOrderPageItem
                val id = order.id?.toString()
                if (id != null) {
                    val type = order.vehicleType ?: 0
                    val title = order.orderNo.orEmpty()
                    val url = com.bumptech.glide.g_2.n(type, id, title)
                    navController.navigate(
                        "h5_webview/${Uri.encode(url)}/${Uri.encode("修改报告")}"
                    )
                }
            }
            2 -> {
                val order = p1 as VehicleOrderPageItem
                val id = order.id?.toString()
                if (id != null) {
                    // The detail address here is built from the id alone, so the vehicle type and
                    // order number are not used.
                    navController.navigate(
                        "h5_webview/${
                            Uri.encode("https://company.example/app/#/pages/service/detail?id=$id")
                        }/${Uri.encode("工单详情")}"
                    )
                }
            }
            3 -> {
                val order = p1 as VehicleOrderPageItem
                val id = order.id?.toString()
                if (id != null) {
                    navController.navigate(
                        "h5_webview/${
                            Uri.encode("https://company.example/app/#/pages/service/detail?id=$id")
                        }/${Uri.encode("工单详情")}"
                    )
                }
            }
            else -> {
                // Brace placeholders in each route string are filled from the path on navigation.
                // The navArgument entries name the same placeholders so that the configurator
                // objects can set them up.
                val graph = p1 as NavGraphBuilder
                val controller = navController
                graph.composable("main_tabs",
                    content = route(AppRouteContent(controller, 15))
                )
                graph.composable("login",
                    content = route(AppRouteContent(controller, 2))
                )
                graph.composable("change_password",
                    content = route(AppRouteContent(controller, 6))
                )
                graph.composable("privacy_policy",
                    content = route(AppRouteContent(controller, 11))
                )
                // This is the route that kinds 0 to 3 navigate to. Its two placeholders receive
                // the encoded address and the encoded title.
                graph.composable("h5_webview/{url}/{title}",
                    listOf(navArgument("url", RouteConfigurator(15) as ArgConfig), navArgument("title", RouteConfigurator(16) as ArgConfig)),
                    content = route(AppRouteContent(controller, 13))
                )
                graph.composable("report_viewer/{url}",
                    listOf(navArgument("url", RouteConfigurator(17) as ArgConfig)),
                    content = route(AppRouteContent(controller, 14))
                )
                graph.composable("detection_list/{orderId}/{positionName}",
                    listOf(navArgument("orderId", RouteConfigurator(18) as ArgConfig),
                        navArgument("positionName", RouteArgumentConfig(26) as ArgConfig)),
                    content = route(AppRouteContent(controller, 1))
                )
                // This route and camera_photo fill the four transition slots that other routes
                // leave to their defaults.
                graph.composable("detection_detail/{orderId}/{itemId}/{itemName}/{traceRequired}",
                    listOf(navArgument("orderId", RouteArgumentConfig(27) as ArgConfig),
                        navArgument("itemId", RouteArgumentConfig(28) as ArgConfig),
                        navArgument("itemName", RouteArgumentConfig(29) as ArgConfig),
                        navArgument("traceRequired", RouteConfigurator(0) as ArgConfig)),
                    enterTransition = RouteConfigurator(1) as Enter, exitTransition = RouteConfigurator(2) as Exit,
                    popEnterTransition = RouteConfigurator(3) as Enter, popExitTransition = RouteConfigurator(4) as Exit,
                    content = route(AppRouteContent(controller, 3))
                )
                graph.composable("standard_photo/{orderId}",
                    listOf(navArgument("orderId", RouteConfigurator(5) as ArgConfig)),
                    content = route(AppRouteContent(controller, 4))
                )
                graph.composable("camera_photo/{orderId}/{initialIndex}",
                    listOf(navArgument("orderId", RouteConfigurator(6) as ArgConfig),
                        navArgument("initialIndex", RouteConfigurator(7) as ArgConfig)),
                    enterTransition = RouteConfigurator(8) as Enter, exitTransition = RouteConfigurator(9) as Exit,
                    popEnterTransition = RouteConfigurator(10) as Enter, popExitTransition = RouteConfigurator(11) as Exit,
                    content = route(AppRouteContent(controller, 5))
                )
                graph.composable("basic_info/{orderId}",
                    listOf(navArgument("orderId", RouteConfigurator(12) as ArgConfig)),
                    content = route(AppRouteContent(controller, 7))
                )
                // A file path that contains slashes has to be encoded in the same way to fit into
                // the single imagePath segment.
                graph.composable("image_editor/{imagePath}",
                    listOf(navArgument("imagePath", RouteConfigurator(13) as ArgConfig)),
                    content = route(AppRouteContent(controller, 8))
                )
                // Routes without placeholders pass no argument list.
                graph.composable("work_order_filter",
                    content = route(AppRouteContent(controller, 9))
                )
                // As with h5_webview, an address passed here must be URL-encoded, because {url}
                // covers only one path segment.
                graph.composable("pdf_viewer/{url}",
                    listOf(navArgument("url", RouteConfigurator(14) as ArgConfig)),
                    content = route(AppRouteContent(controller, 10))
                )
            }
        }
        // Every kind returns Unit, so the builder can be used wherever an (Any?) -> Any? callback
        // is expected.
        return Unit
    }
}
