/*
 * Computes window bounds and density from WindowManager.currentWindowMetrics. The activity path
 * takes bounds from the shared WindowMetricsCalculators.calculator and density from the supplied
 * helper, while the context path reads both directly and ignores the helper.
 */
package window

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.WindowManager
import app.window.RectWrapper
import metrics.WindowMetricsResult

class WindowMetricsApi30 : WindowMetricsCalculator, WindowMetricsProvider {
    override fun getWindowBounds(activity: Activity): Rect {
        return activity.getSystemService(WindowManager::class.java).currentWindowMetrics.bounds
    }

    override fun computeMetricsForActivity(
        activity: Activity,
        densityCompatHelper: DensityCompatHelper
    ): WindowMetricsResult {
        // Bounds come from whichever calculator is shared, not necessarily this instance, and are
        // then wrapped in a RectWrapper.
        val windowBounds = WindowMetricsCalculators.calculator.getWindowBounds(activity)
        return WindowMetricsResult(
            bounds = RectWrapper(windowBounds),
            density = densityCompatHelper.getDensity2(activity)
        )
    }

    override fun computeMetricsForContext(
        context: Context,
        densityCompatHelper: DensityCompatHelper
    ): WindowMetricsResult {
        val windowManager = context.getSystemService(WindowManager::class.java)
        // Density comes from the context's resources, so densityCompatHelper is not consulted
        // here.
        return WindowMetricsResult(
            bounds = windowManager.currentWindowMetrics.bounds,
            density = context.resources.displayMetrics.density
        )
    }

    companion object {
        /**
         * The class holds no state, so both shared instances behave the same.
         */
        @JvmField
        val instance = WindowMetricsApi30()

        @JvmField
        val alternateInstance = WindowMetricsApi30()
    }
}
