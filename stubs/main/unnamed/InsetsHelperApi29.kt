package unnamed

import android.view.View
import android.view.Window

// Stand-in for androidx.activity's edge-to-edge on API 29: the system no longer forces contrast scrims behind the bars.
open class InsetsHelperApi29 : InsetsHelperApi28() {
    override fun setUp(statusBarStyle: ImageSize, navigationBarStyle: ImageSize, window: Window, view: View, statusBarDark: Boolean, navigationBarDark: Boolean) {
        super.setUp(statusBarStyle, navigationBarStyle, window, view, statusBarDark, navigationBarDark)
        window.isStatusBarContrastEnforced = false
        window.isNavigationBarContrastEnforced = navigationBarStyle.lightScrim != 0
    }
}
