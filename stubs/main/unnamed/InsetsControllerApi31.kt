package unnamed

import android.app.Activity

// Stand-in for androidx.core's splash screen installer on API 31+, where the platform itself draws the splash screen
// and ends it at the first frame.
class InsetsControllerApi31(activity: Activity) : SplashScreenCompat(activity)
