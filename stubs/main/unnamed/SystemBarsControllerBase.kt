package unnamed

import android.view.View
import android.view.Window

// Stand-in for androidx.core's system-bar controller before API 26: status-bar icons through the decor's UI flags.
open class SystemBarsControllerBase(window: Window, compat: InsetsControllerCompat) : SystemBarsController(window, compat) {
    @Suppress("DEPRECATION")
    override fun setLightStatusBars(light: Boolean) = setFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, light)

    /** The platform has light navigation-bar icons only from API 26. */
    override fun setLightNavigationBars(light: Boolean) {}
}
