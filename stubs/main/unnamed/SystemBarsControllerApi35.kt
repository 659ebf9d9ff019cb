package unnamed

import android.view.Window

// Stand-in for androidx.core's system-bar controller on API 35 (edge-to-edge enforced; same appearance calls as 30).
class SystemBarsControllerApi35(window: Window, compat: InsetsControllerCompat) : SystemBarsControllerApi30(window, compat)
