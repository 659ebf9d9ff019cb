package unnamed

import android.content.Context
import android.content.res.Configuration
import android.view.View

// Stand-in for androidx.activity's hidden view that re-applies edge-to-edge when the configuration (dark mode) changes.
class InsetsProbeView(@JvmField val applyTask: InsetsApplyTask, context: Context) : View(context) {
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        applyTask.run()
    }
}
