/*
 * Registers the two tab routes on a NavGraphBuilder that arrives untyped, so it can serve as the
 * tab NavHost's builder block.
 */
package app.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

/** 标签页导航图：kind 1 注册工单与我的两个标签，页面内容用外层导航控制器。 */
class NavGraphLambda(
    val navController: NavHostController,
    val tabNavController: NavHostController,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Any argument other than a NavGraphBuilder throws ClassCastException here.
        val graph = p1 as NavGraphBuilder
        // These route strings must match the tabs and start destination in MainTabsScreen.
        graph.composable("work_order") { AppRouteContent(navController, 0)(this, it) }
        graph.composable("mine") { AppRouteContent(navController, 12)(this, it) }
        return Unit
    }
}
