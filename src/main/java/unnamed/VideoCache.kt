package unnamed

/** A DLNA renderer found by discovery: [deviceId] is the origin of its description URL. */
class VideoCache(
    @JvmField val deviceId: String,
    @JvmField val name: String,
    @JvmField val controlUrl: String,
)
