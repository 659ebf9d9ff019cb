package unnamed

import android.view.View
import android.view.Window
import android.view.WindowManager

// Stand-in for androidx.activity's edge-to-edge on API 30+: the window stops fitting the system windows; cutouts always drawn into.
open class InsetsHelperApi30 : InsetsHelperApi29() {
    override fun layOutBehindBars(window: Window, view: View) {
        window.setDecorFitsSystemWindows(false)
    }

    override fun apply(window: Window) {
        val attributes = window.attributes
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
        window.attributes = attributes
    }
}
