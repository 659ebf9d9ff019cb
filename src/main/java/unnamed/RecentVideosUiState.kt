package unnamed

import com.draneren.app.data.model.Video

/** The recent videos list: videos in sortOrder ("recent" or "title") and the load flags. */
data class RecentVideosUiState(
    @JvmField val videos: List<Video> = emptyList(),
    val loading: Boolean = false,
    val isRefreshing: Boolean = false,
    val hasMore: Boolean = false,
    val isLoadingMore: Boolean = false,
    @JvmField val sortOrder: String = "recent"
) {
    val items: List<Video>
        get() = videos

    val endReached: Boolean
        get() = !hasMore
}

/** The same state as the load-more trigger reads it. */
typealias RecentVideosState = RecentVideosUiState
