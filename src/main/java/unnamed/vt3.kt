package unnamed

/** CoroutineTask's name for UpdateAvailable: b version code, d download URL, f SHA-256. */
typealias vt3 = UpdateAvailable

val vt3.b: Int get() = versionCode
val vt3.d: String get() = downloadUrl
val vt3.f: String get() = sha256
