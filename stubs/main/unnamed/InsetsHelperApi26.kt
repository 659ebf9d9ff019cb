package unnamed

// Stand-in for androidx.activity's edge-to-edge on API 26-27 (as before 26; light navigation icons come from the bar controller).
open class InsetsHelperApi26 : InsetsHelperBase()
