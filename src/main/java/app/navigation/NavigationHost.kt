/*
 * Sets up two levels of navigation: the app-wide NavHost starts at main_tabs, and the tabs screen
 * nests a second NavHost with its own controller. The bottom bar reads the inner back stack to
 * mark its selection and sends taps to the inner controller. A saved-state key on the outer entry
 * can also switch to the work-order tab.
 */
@file:JvmName("NavigationHost")

package app.navigation

import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.order.OrderNavGraphBuilder

/** 应用导航宿主：起始页为主标签页，其余路由由 OrderNavGraphBuilder 注册。 */
@Composable
fun AppNavigation(navController: NavHostController, modifier: Modifier) {
    // The builder object is cast to the receiver-lambda type that NavHost takes. The cast is
    // unchecked, so a wrong type fails only when NavHost runs it.
    @Suppress("UNCHECKED_CAST")
    NavHost(navController, "main_tabs", modifier,
        builder = OrderNavGraphBuilder(navController, 4) as NavGraphBuilder.() -> Unit)
}

/** 主标签页：工单、我的。 */
@Suppress("UNCHECKED_CAST")
@Composable
fun MainTabsScreen(navController: NavHostController) {
    // Being remembered, the tab back stack lasts across recompositions while this screen stays
    // composed.
    val tabNavController = rememberNavController()
    // Because this is observed as state, the bar recomposes and its selection moves whenever the
    // tab destination changes.
    val current by tabNavController.currentBackStackEntryAsState()
    // The H5 page's popToHomePage names a work-order status on this entry: the 工单 tab shows it.
    val tabsHandle = navController.currentBackStackEntry?.savedStateHandle
    // Keyed on the handle, so collection restarts only when the outer entry changes. A null handle
    // collects nothing.
    LaunchedEffect(tabsHandle) {
        // The flow starts at null, so only a status written to this key can trigger navigation.
        tabsHandle?.getStateFlow<String?>("switchToWorkOrderStatus", null)?.collect {
            // Nothing happens when the tab is already shown, which avoids a duplicate entry. The
            // status text itself is not read here.
            if (it != null && tabNavController.currentDestination?.route != "work_order") {
                // RouteConfigurator kind 19 gives the same options as a tap on the bar.
                tabNavController.navigate("work_order", RouteConfigurator(19) as NavOptionsBuilder.() -> Unit)
            }
        }
    }
    // The Scaffold's innerPadding leaves room for the bottom bar.
    Scaffold(
        bottomBar = {
            NavigationBar {
                // Each triple is (route, label, icon). A route must match one registered by
                // NavGraphLambda.
                for ((route, label, icon) in listOf(
                    Triple("work_order", "\u5de5\u5355", Icons.AutoMirrored.Filled.List),
                    Triple("mine", "\u6211\u7684", Icons.Filled.Person),
                )) {
                    // The exact route is compared, so before the first entry exists neither item
                    // shows as selected.
                    NavigationBarItem(
                        selected = current?.destination?.route == route,
                        onClick = { tabNavController.navigate(route, RouteConfigurator(19) as NavOptionsBuilder.() -> Unit) },
                        icon = { Icon(icon as ImageVector, contentDescription = null) },
                        label = { Text(label) },
                    )
                }
            }
        }
    ) { innerPadding ->
        // Applying the padding and then consuming the same insets keeps nested content from
        // adding those insets a second time.
        NavHost(
            tabNavController, "work_order",
            Modifier.padding(innerPadding).consumeWindowInsets(innerPadding),
            builder = NavGraphLambda(navController, tabNavController, 1) as NavGraphBuilder.() -> Unit
        )
    }
}
