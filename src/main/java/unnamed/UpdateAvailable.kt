package unnamed

/** An offered update: checkForUpdate's result when the server has a higher version to give. */
class UpdateAvailable(
    @JvmField val version: String,
    @JvmField val versionCode: Int,
    @JvmField val changeLog: String,
    @JvmField val downloadUrl: String,
    @JvmField val force: Boolean,
    @JvmField val sha256: String,
)
