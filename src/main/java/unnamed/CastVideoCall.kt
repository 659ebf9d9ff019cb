package unnamed

/** CoroutineTask kind 3's cast call: [url] with [title] to [device] (kind 2). */
class CastVideoCall(
    val url: String,
    val title: String,
    val device: VideoCache,
    completion: Continuation?,
    val kind: Int,
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = DlnaClient.cast(device, url, title)
}
