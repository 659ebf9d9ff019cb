package unnamed

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

/** The play-history list's view model and state, as the page loads name them. */
typealias PlayHistoryViewModel = HistorySyncViewModel
typealias PlayHistoryUiState = HistoryState

/** The number of the latest history load; an answer for another number is dropped. */
val HistorySyncViewModel.generation: Int
    get() = syncCount

/** Loads a history page: page 1 afresh when fresh, else the next page appended. */
suspend fun HistorySyncViewModel.loadHistoryPage(fresh: Boolean, syncNumber: Int) {
    coroutineScope {
        (VideoListFetchContinuation(fresh, this@loadHistoryPage, syncNumber, null, 2) as suspend CoroutineScope.() -> Unit).invoke(this)
    }
}

/** Pull-to-refresh: reloads page 1 in place, dropping any older load's answer. */
fun HistorySyncViewModel.pullToRefresh() {
    val syncNumber = ++syncCount
    viewModelScope.launch(block = ResolutionReportContinuation(this, syncNumber, null, 2) as suspend CoroutineScope.() -> Unit)
}
