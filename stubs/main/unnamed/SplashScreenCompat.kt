package unnamed

import android.app.Activity

// Stand-in for androidx.core's splash screen installer (before API 31): installed once per activity, before onCreate.
open class SplashScreenCompat(@JvmField val activity: Activity) {
    @JvmField
    var installed = false

    open fun install() {
        installed = true
    }
}
