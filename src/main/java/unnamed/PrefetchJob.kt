package unnamed

/** Fetches a video's detail ahead of its screen and keeps it in VideoDetailCache's memory. */
class PrefetchJob(
    private val videoId: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        VideoDetailCache.remember(videoId, VideoRepository.getDetail(videoId))
    }
}
