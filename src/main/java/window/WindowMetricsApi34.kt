/*
 * Computes window bounds and density from WindowManager.currentWindowMetrics, and as a
 * DensityCompatHelper can supply density itself. The activity path uses the shared calculator for
 * bounds and the passed helper for density; the context path reads both from one window manager.
 */
package window

import android.app.Activity
import android.content.Context
import android.view.WindowManager
import app.window.RectWrapper
import metrics.WindowMetricsResult

class WindowMetricsApi34 : DensityCompatHelper, WindowMetricsProvider {
    override fun computeMetricsForActivity(
        activity: Activity,
        densityCompatHelper: DensityCompatHelper
    ): WindowMetricsResult {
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
        // A non-UI context is swapped for the application context before the window manager is
        // fetched, and both bounds and density are then read from that manager.
        val windowContext = if (context.isUiContext) {
            context
        } else {
            context.applicationContext
        }
        val windowManager = windowContext.getSystemService(WindowManager::class.java)
        return WindowMetricsResult(
            bounds = windowManager.currentWindowMetrics.bounds,
            density = windowManager.currentWindowMetrics.density
        )
    }

    /**
     * Unlike the context path, this uses the given context as is, without the UI-context check.
     */
    override fun getDensity2(context: Context): Float {
        val windowManager = context.getSystemService(WindowManager::class.java)
        return windowManager.currentWindowMetrics.density
    }

    companion object {
        /**
         * No state is held, so both instances are interchangeable.
         */
        @JvmField
        val instance = WindowMetricsApi34()

        @JvmField
        val alternateInstance = WindowMetricsApi34()
    }
}
