package unnamed

import android.view.View

// Stand-in for androidx.core's WindowInsetsControllerCompat: the system-bar controller of a window's decor view.
class InsetsControllerCompat(@JvmField val view: View)
