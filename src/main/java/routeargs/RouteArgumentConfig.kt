package routeargs

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/** 导航参数配置：kinds 26 to 29 declare a String argument, as RouteConfigurator's StringType kinds do. */
class RouteArgumentConfig(private val index: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        (p1 as NavArgumentBuilder).type = NavType.StringType
        return Unit
    }
}
