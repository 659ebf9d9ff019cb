/*
 * Holds a history screen's state in a StateFlow and starts a fresh sync as soon as it is created.
 * startSync launches loadHistoryPage with an incrementing sync number. syncHistory and removeItem
 * each run one server call on the IO dispatcher. runCatching turns any thrown exception into null,
 * so an exception counts as a failure, just like a response flagged as failed. Local items change
 * only after success, so the list stays as it was when the server call fails.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HistorySyncViewModel : ViewModel() {

    val state = MutableStateFlow(
        HistoryState(
            items = emptyList(),
            isLoading = true,
            isSyncing = false,
            isLoadingMore = false,
            hasMore = false,
            hasError = false
        )
    )
    val uiState = state

    var page = 1
    var syncCount = 0
    var query = ""

    init {
        startSync(true)
    }

    fun startSync(fresh: Boolean) {
        // The counter is incremented before it is read, so the first sync, started from init, gets
        // number 1.
        val syncNumber = ++syncCount
        viewModelScope.launch { loadHistoryPage(fresh, syncNumber) }
    }

    suspend fun syncHistory(): Boolean {
        val response = runCatching {
            withContext(Dispatchers.IO) { HistoryApi.clearAll() }
        }.getOrNull()
        val personalSuccess = response != null && !isFailedResponse(response)

        if (personalSuccess) {
            // hasMore is cleared along with the items, so no further page is offered after a full
            // clear.
            state.update { it.copy(items = emptyList(), hasMore = false) }
        }

        return personalSuccess
    }

    suspend fun removeItem(videoId: Int): Boolean {
        val response = runCatching {
            withContext(Dispatchers.IO) { HistoryApi.remove(videoId) }
        }.getOrNull()
        val serverSuccess = response != null && !isFailedResponse(response)

        if (serverSuccess) {
            state.update { current ->
                val withoutRemoved = current.items.filter { it.videoId != videoId }
                current.copy(items = withoutRemoved)
            }
        }

        return serverSuccess
    }
}
