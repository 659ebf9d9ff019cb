package unnamed

import com.draneren.app.data.model.PlayHistory

/**
 * The play-history list. isSyncing is the pull-to-refresh flag; hasError is raised by a failed
 * load with nothing to show.
 */
data class HistoryState(
    val items: List<PlayHistory> = emptyList(),
    val isLoading: Boolean = false,
    val isSyncing: Boolean = false,
    val isLoadingMore: Boolean = false,
    val hasMore: Boolean = false,
    val hasError: Boolean = false
) {
    val entries: List<PlayHistory>
        get() = items

    val isRefreshing: Boolean
        get() = isSyncing

    val endReached: Boolean
        get() = !hasMore

    companion object {
        /** copy with a default mask: bit n set keeps field n as it is. */
        @Suppress("UNCHECKED_CAST")
        fun copyWith(
            state: HistoryState, entries: Any?, isLoading: Boolean, isLoadingMore: Boolean,
            hasError: Boolean, endReached: Boolean, isRefreshing: Boolean, mask: Int
        ): HistoryState = HistoryState(
            items = if (mask and 1 != 0) state.items else entries as List<PlayHistory>,
            isLoading = if (mask and 2 != 0) state.isLoading else isLoading,
            isLoadingMore = if (mask and 4 != 0) state.isLoadingMore else isLoadingMore,
            hasError = if (mask and 8 != 0) state.hasError else hasError,
            hasMore = if (mask and 16 != 0) state.hasMore else !endReached,
            isSyncing = if (mask and 32 != 0) state.isSyncing else isRefreshing
        )
    }
}
