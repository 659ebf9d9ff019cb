package unnamed

import android.view.Window
import android.view.WindowInsetsController

// Stand-in for androidx.core's system-bar controller on API 30+: the window's insets controller appearance.
open class SystemBarsControllerApi30(window: Window, compat: InsetsControllerCompat) : SystemBarsControllerApi26(window, compat) {
    /**
     * Only the insets controller's appearance changes here, whereas androidx.core's API 30
     * controller also sets or clears the decor's legacy light-bar flag.
     */
    override fun setLightStatusBars(light: Boolean) = setAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, light)

    override fun setLightNavigationBars(light: Boolean) = setAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, light)

    private fun setAppearance(mask: Int, on: Boolean) {
        window.insetsController?.setSystemBarsAppearance(if (on) mask else 0, mask)
    }
}
