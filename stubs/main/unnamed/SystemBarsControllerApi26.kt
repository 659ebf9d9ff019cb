package unnamed

import android.view.View
import android.view.Window

// Stand-in for androidx.core's system-bar controller on API 26-29: both bars through the decor's UI flags.
open class SystemBarsControllerApi26(window: Window, compat: InsetsControllerCompat) : SystemBarsControllerBase(window, compat) {
    @Suppress("DEPRECATION")
    override fun setLightNavigationBars(light: Boolean) = setFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, light)
}
