package unnamed

import android.view.View
import android.view.Window

// Stand-in for androidx.activity's edge-to-edge implementation per API level.
interface InsetsApplier {
    /** Lays the window out behind the system bars with the bar scrims of the current mode. */
    fun setUp(statusBarStyle: ImageSize, navigationBarStyle: ImageSize, window: Window, view: View, statusBarDark: Boolean, navigationBarDark: Boolean)

    /** Lets the window draw into the display cutout where the API allows it. */
    fun apply(window: Window)
}
