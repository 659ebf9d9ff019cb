package unnamed

import android.view.Window

// Stand-in for androidx.core's per-API system-bar appearance controller (light status / navigation bar icons).
abstract class SystemBarsController(@JvmField val window: Window, @JvmField val compat: InsetsControllerCompat) {
    abstract fun setLightStatusBars(light: Boolean)

    abstract fun setLightNavigationBars(light: Boolean)

    @Suppress("DEPRECATION")
    protected fun setFlag(flag: Int, on: Boolean) {
        val decor = window.decorView
        decor.systemUiVisibility = if (on) decor.systemUiVisibility or flag else decor.systemUiVisibility and flag.inv()
    }
}
