package unnamed

import com.draneren.app.data.model.Video

/**
 * A paged video list. isError is raised by a failed load with nothing to show; a failure with
 * videos shown keeps them.
 */
data class VideoListUiState(
    val videos: List<Video> = emptyList(),
    val isLoading: Boolean = false,
    val isLoadingMore: Boolean = false,
    val isError: Boolean = false,
    val endReached: Boolean = false,
    val error: String? = null
) {
    companion object {
        /** copy with a default mask: bit n set keeps field n as it is. */
        @Suppress("UNCHECKED_CAST")
        fun copyWith(
            state: VideoListUiState, videos: Any?, isLoading: Boolean, isLoadingMore: Boolean,
            isError: Boolean, endReached: Boolean, error: String?, mask: Int
        ): VideoListUiState = VideoListUiState(
            if (mask and 1 != 0) state.videos else videos as List<Video>,
            if (mask and 2 != 0) state.isLoading else isLoading,
            if (mask and 4 != 0) state.isLoadingMore else isLoadingMore,
            if (mask and 8 != 0) state.isError else isError,
            if (mask and 16 != 0) state.endReached else endReached,
            if (mask and 32 != 0) state.error else error
        )
    }
}
