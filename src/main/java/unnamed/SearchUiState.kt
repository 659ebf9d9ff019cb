package unnamed

import com.draneren.app.data.model.Video

/**
 * Search results and keyword history. hasSearched tells an empty result from a search not yet run;
 * isError is raised by a failed search with nothing to show.
 */
data class SearchUiState(
    val videos: List<Video> = emptyList(),
    val history: List<String> = emptyList(),
    val suggestions: List<String> = emptyList(),
    val isLoading: Boolean = false,
    val hasSearched: Boolean = false,
    val isError: Boolean = false,
    val isLoadingMore: Boolean = false,
    val endReached: Boolean = false
) {
    val items: List<Video>
        get() = videos

    val isRefreshing: Boolean
        get() = isLoading

    companion object {
        /** copy with a default mask: bit n set keeps field n as it is. */
        @Suppress("UNCHECKED_CAST")
        fun copyWith(
            state: SearchUiState, videos: Any?, history: Any?, suggestions: Any?, isLoading: Boolean,
            hasSearched: Boolean, isError: Boolean, isLoadingMore: Boolean, endReached: Boolean, mask: Int
        ): SearchUiState = SearchUiState(
            if (mask and 1 != 0) state.videos else videos as List<Video>,
            if (mask and 2 != 0) state.history else history as List<String>,
            if (mask and 4 != 0) state.suggestions else suggestions as List<String>,
            if (mask and 8 != 0) state.isLoading else isLoading,
            if (mask and 16 != 0) state.hasSearched else hasSearched,
            if (mask and 32 != 0) state.isError else isError,
            if (mask and 64 != 0) state.isLoadingMore else isLoadingMore,
            if (mask and 128 != 0) state.endReached else endReached
        )
    }
}
