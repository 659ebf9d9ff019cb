package unnamed

// Stand-in for androidx.activity's edge-to-edge on API 35 (edge-to-edge is the platform default; same calls as 30).
class InsetsHelperApi35 : InsetsHelperApi30()
