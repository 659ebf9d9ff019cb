package unnamed

import com.draneren.app.data.model.HomeTab
import com.draneren.app.data.model.Video

/**
 * The browse list with its filters. "全部" (all) in area or year means no filter; selectedSort
 * indexes ListScreenViewModel.sortKeys.
 */
data class ListScreenState(
    val items: List<Video> = emptyList(),
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val isLoadingMore: Boolean = false,
    val isEmpty: Boolean = false,
    val noMoreData: Boolean = false,
    val categories: List<HomeTab> = emptyList(),
    val selectedCategoryIndex: Int = 0,
    val selectedArea: String = "\u5168\u90e8",
    val selectedYear: String = "\u5168\u90e8",
    val selectedSort: Int = 0
) {
    val endReached: Boolean
        get() = noMoreData
}
