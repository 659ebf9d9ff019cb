package unnamed

// Stand-in for Media3's Download: a download's request, state (0 queued, 2 downloading, 3 completed, 4 failed) and bytes.
class ItemEntry(
    @JvmField val request: DownloadRequest,
    @JvmField val status: Int,
    @JvmField val startTimeMs: Long,
    @JvmField val updateTimeMs: Long,
    @JvmField val contentLength: Long,
    @JvmField val failureReason: Int,
    bytes: Long,
) {
    class Progress(@JvmField val bytes: Long)

    @JvmField
    val progress = Progress(bytes)

    /** CacheSpeedSampler's name for the request. */
    val info: DownloadRequest get() = request
}
