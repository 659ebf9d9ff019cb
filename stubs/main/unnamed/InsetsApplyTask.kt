package unnamed

import android.app.Activity
import android.view.View

// Stand-in for androidx.activity's edge-to-edge set-up (kind 1): applies the bar styles for the current dark mode.
class InsetsApplyTask(
    @JvmField val applier: InsetsApplier,
    @JvmField val statusBarStyle: ImageSize,
    @JvmField val navigationBarStyle: ImageSize,
    @JvmField val activity: Activity,
    @JvmField val view: View,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        val resources = view.resources
        applier.setUp(statusBarStyle, navigationBarStyle, activity.window, view,
            statusBarStyle.isDark(resources), navigationBarStyle.isDark(resources))
    }
}
