package unnamed

import android.view.Window
import android.view.WindowManager

// Stand-in for androidx.activity's edge-to-edge on API 28: short-edge cutouts are drawn into.
open class InsetsHelperApi28 : InsetsHelperApi26() {
    override fun apply(window: Window) {
        val attributes = window.attributes
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        window.attributes = attributes
    }
}
