package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** A paged video list (the favourites, filtered by query); pages of pageSize. */
class VideoListViewModel(val query: String = "") : ViewModel() {

    val uiState = MutableStateFlow(VideoListUiState(isLoading = true))
    val pageSize = 20
    var page = 1
    var generation = 0

    init {
        load(true)
    }

    /** refresh starts over from page 1 and drops any older load's answer; otherwise the next page. */
    fun load(refresh: Boolean) {
        val loadGeneration = if (refresh) ++generation else generation
        viewModelScope.launch(block = VideoListFetchContinuation(refresh, this, loadGeneration, null, 1) as suspend CoroutineScope.() -> Unit)
    }
}
