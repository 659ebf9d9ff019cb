package unnamed

import com.draneren.app.data.model.Video

/** One category's videos; selectedIndex indexes CategoryViewModel.categories. */
data class CategoryUiState(
    val selectedIndex: Int = 0,
    val videos: List<Video> = emptyList(),
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val isError: Boolean = false
) {
    companion object {
        /** copy with a default mask: bit n set keeps field n as it is. */
        @Suppress("UNCHECKED_CAST")
        fun copyWith(
            state: CategoryUiState, selectedIndex: Int, videos: Any?, isLoading: Boolean,
            isRefreshing: Boolean, isError: Boolean, mask: Int
        ): CategoryUiState = CategoryUiState(
            if (mask and 1 != 0) state.selectedIndex else selectedIndex,
            if (mask and 2 != 0) state.videos else videos as List<Video>,
            if (mask and 4 != 0) state.isLoading else isLoading,
            if (mask and 8 != 0) state.isRefreshing else isRefreshing,
            if (mask and 16 != 0) state.isError else isError
        )
    }
}
