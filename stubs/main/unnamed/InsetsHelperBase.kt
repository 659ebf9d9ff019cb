package unnamed

import android.view.View
import android.view.Window

// Stand-in for androidx.activity's edge-to-edge before API 26: layout flags and the status / navigation bar colours.
open class InsetsHelperBase : InsetsApplier {
    @Suppress("DEPRECATION")
    override fun setUp(statusBarStyle: ImageSize, navigationBarStyle: ImageSize, window: Window, view: View, statusBarDark: Boolean, navigationBarDark: Boolean) {
        layOutBehindBars(window, view)
        window.statusBarColor = statusBarStyle.scrim(statusBarDark)
        window.navigationBarColor = navigationBarStyle.scrim(navigationBarDark)
    }

    @Suppress("DEPRECATION")
    protected open fun layOutBehindBars(window: Window, view: View) {
        view.systemUiVisibility = view.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
    }

    /** There is no display cutout before API 28. */
    override fun apply(window: Window) {}
}
